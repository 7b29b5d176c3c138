// Stand-in for ObjectBox (io.objectbox:objectbox-java) where its native library is not served (Arm Linux): objects kept in memory, built only there (pom.xml profile objectbox-standin).
package io.objectbox;

import io.objectbox.query.PropertyQueryCondition;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

/** A stored field: its id in the model and its Java field name and type. */
public class Property<ENTITY> implements Serializable {
    public final EntityInfo<ENTITY> entity;
    public final int ordinal;
    public final int id;
    public final Class<?> type;
    public final String name;
    public final boolean isId;
    public final String dbName;

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false, name);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId, String dbName) {
        this.entity = entity;
        this.ordinal = ordinal;
        this.id = id;
        this.type = type;
        this.name = name;
        this.isId = isId;
        this.dbName = dbName;
    }

    /** The stored value of this property as a number (booleans and dates are stored as longs), or null. */
    public Long longValue(Map<Integer, Object> values) {
        Object value = values.get(id);
        return value instanceof Number ? ((Number) value).longValue() : null;
    }

    public PropertyQueryCondition<ENTITY> equal(boolean value) {
        return equal(value ? 1L : 0L);
    }

    public PropertyQueryCondition<ENTITY> equal(int value) {
        return equal((long) value);
    }

    public PropertyQueryCondition<ENTITY> equal(long value) {
        return values -> Objects.equals(longValue(values), value);
    }

    public PropertyQueryCondition<ENTITY> equal(String value) {
        return values -> Objects.equals(values.get(id), value);
    }
}
