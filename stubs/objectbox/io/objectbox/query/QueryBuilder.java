// Stand-in for ObjectBox (io.objectbox:objectbox-java) where its native library is not served (Arm Linux): objects kept in memory, built only there (pom.xml profile objectbox-standin).
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

/** Conditions are joined with AND; orders apply in the order given. */
public class QueryBuilder<T> {
    public enum StringOrder {
        CASE_INSENSITIVE, CASE_SENSITIVE
    }

    private final Box<T> box;
    private QueryCondition<T> condition;
    private Comparator<Map<Integer, Object>> order;

    public QueryBuilder(Box<T> box, QueryCondition<T> condition) {
        this.box = box;
        this.condition = condition;
    }

    private QueryBuilder<T> where(QueryCondition<T> next) {
        condition = condition == null ? next : condition.and(next);
        return this;
    }

    public QueryBuilder<T> and() {
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return where(property.equal(value));
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        return where(property.equal(value));
    }

    public QueryBuilder<T> greater(Property<T> property, long value) {
        return where((PropertyQueryCondition<T>) values -> {
            Long stored = property.longValue(values);
            return stored != null && stored > value;
        });
    }

    public QueryBuilder<T> between(Property<T> property, long value1, long value2) {
        return where((PropertyQueryCondition<T>) values -> {
            Long stored = property.longValue(values);
            return stored != null && stored >= value1 && stored <= value2;
        });
    }

    public QueryBuilder<T> contains(Property<T> property, String value, StringOrder order) {
        return where((PropertyQueryCondition<T>) values -> {
            Object stored = values.get(property.id);
            if (!(stored instanceof String)) return false;
            if (order == StringOrder.CASE_SENSITIVE) return ((String) stored).contains(value);
            return ((String) stored).toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
        });
    }

    public QueryBuilder<T> order(Property<T> property) {
        return sort(property, false);
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        return sort(property, true);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private QueryBuilder<T> sort(Property<T> property, boolean descending) {
        // Strings sort here in plain, case-sensitive natural order, unlike ObjectBox, which sorts
        // them case-insensitively for ASCII letters unless the CASE_SENSITIVE flag is given;
        // reversing for orderDesc also moves missing values from first to last.
        Comparator<Map<Integer, Object>> next = Comparator.comparing(values -> (Comparable) values.get(property.id),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        if (descending) next = next.reversed();
        order = order == null ? next : order.thenComparing(next);
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, condition, order);
    }
}
