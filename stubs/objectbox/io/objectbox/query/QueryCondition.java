// Stand-in for ObjectBox (io.objectbox:objectbox-java) where its native library is not served (Arm Linux): objects kept in memory, built only there (pom.xml profile objectbox-standin).
package io.objectbox.query;

import java.util.Map;

public interface QueryCondition<T> {
    /** Whether a stored object, given as its values by property id, matches. */
    boolean matches(Map<Integer, Object> values);

    default QueryCondition<T> and(QueryCondition<T> other) {
        return (PropertyQueryCondition<T>) values -> matches(values) && other.matches(values);
    }
}
