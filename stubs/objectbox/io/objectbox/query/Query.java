// Stand-in for ObjectBox (io.objectbox:objectbox-java) where its native library is not served (Arm Linux): objects kept in memory, built only there (pom.xml profile objectbox-standin).
package io.objectbox.query;

import io.objectbox.Box;

import java.io.Closeable;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Runs against the box's objects as they are when find is called. */
public class Query<T> implements Closeable {
    private final Box<T> box;
    private final QueryCondition<T> condition;
    private final Comparator<Map<Integer, Object>> order;

    Query(Box<T> box, QueryCondition<T> condition, Comparator<Map<Integer, Object>> order) {
        this.box = box;
        this.condition = condition;
        this.order = order;
    }

    public List<T> find() {
        return box.find(condition, order);
    }

    /** A limit of 0 takes all objects after the offset. */
    public List<T> find(long offset, long limit) {
        List<T> all = find();
        int from = (int) Math.min(offset, all.size());
        int to = limit == 0 ? all.size() : (int) Math.min(all.size(), from + limit);
        return all.subList(from, to);
    }

    public T findFirst() {
        List<T> all = find();
        return all.isEmpty() ? null : all.get(0);
    }

    /** Removes the objects found and returns how many. */
    public long remove() {
        List<T> found = find();
        box.remove(found);
        return found.size();
    }

    @Override
    public void close() {
    }
}
