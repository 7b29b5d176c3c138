// Stand-in for ObjectBox (io.objectbox:objectbox-java) where its native library is not served (Arm Linux): objects kept in memory, built only there (pom.xml profile objectbox-standin).
package io.objectbox;

import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

/** The objects of one entity class, kept as their values by property id, in id order. */
public class Box<T> {
    private static final AtomicLong cursorHandles = new AtomicLong();

    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final TreeMap<Long, Map<Integer, Object>> objects = new TreeMap<>();
    private long lastId;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
    }

    /** Keeps the values the cursor collected; id 0 gets the next id, which is never handed out twice. */
    long store(long id, Map<Integer, Object> values) {
        if (id == 0) id = ++lastId;
        // Any nonzero id is kept and raises the sequence; the library rejects a new id at or above
        // its sequence unless ids are assignable.
        lastId = Math.max(lastId, id);
        values.put(entityInfo.getIdProperty().id, id);
        objects.put(id, values);
        // The library tells observers on a background thread rather than on the writing thread
        // used here.
        store.changed(entityInfo.getEntityClass());
        return id;
    }

    public long put(T entity) {
        Cursor<T> cursor = entityInfo.getCursorFactory().createCursor(new Transaction(), cursorHandles.incrementAndGet(), store);
        try {
            return store.write(() -> cursor.put(entity));
        } finally {
            cursor.close();
        }
    }

    public void put(Collection<T> entities) {
        store.runInTx(() -> entities.forEach(entity -> put(entity)));
    }

    @SafeVarargs
    public final void put(T... entities) {
        put(java.util.Arrays.asList(entities));
    }

    public long count() {
        // Reads take the same store lock as writes here, so they wait on a running write, while
        // the library reads from a snapshot without blocking writers.
        return store.write(objects::size);
    }

    public T get(long id) {
        return store.write(() -> objects.containsKey(id) ? read(objects.get(id)) : null);
    }

    public boolean remove(T entity) {
        return remove(entityInfo.getIdGetter().getId(entity));
    }

    public boolean remove(long id) {
        return store.write(() -> {
            boolean removed = objects.remove(id) != null;
            if (removed) store.changed(entityInfo.getEntityClass());
            return removed;
        });
    }

    public void remove(Collection<T> entities) {
        store.runInTx(() -> entities.forEach(entity -> remove(entity)));
    }

    public void removeAll() {
        store.runInTx(() -> {
            objects.clear();
            store.changed(entityInfo.getEntityClass());
        });
    }

    public boolean isEmpty() {
        return store.write(objects::isEmpty);
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this, null);
    }

    public QueryBuilder<T> query(QueryCondition<T> queryCondition) {
        return new QueryBuilder<>(this, queryCondition);
    }

    public BoxStore getStore() {
        return store;
    }

    /** The objects that match the condition (all for null), in the given order, else by id. */
    public List<T> find(QueryCondition<T> condition, Comparator<Map<Integer, Object>> order) {
        return store.write(() -> {
            List<Map<Integer, Object>> found = new ArrayList<>();
            for (Map<Integer, Object> values : objects.values()) {
                if (condition == null || condition.matches(values)) found.add(values);
            }
            if (order != null) found.sort(order);
            List<T> entities = new ArrayList<>();
            for (Map<Integer, Object> values : found) entities.add(read(values));
            return entities;
        });
    }

    private T read(Map<Integer, Object> values) {
        try {
            Constructor<T> constructor = entityInfo.getEntityClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Property<T> property : entityInfo.getAllProperties()) {
                Object value = values.get(property.id);
                Field field = field(property.name);
                if (value != null) field.set(entity, convert(value, field.getType()));
            }
            Field boxStore = field("__boxStore");
            if (boxStore != null) boxStore.set(entity, store);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + entityInfo.getEntityName(), e);
        }
    }

    private Field field(String name) {
        for (Class<?> type = entityInfo.getEntityClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // declared further up
            }
        }
        return null;
    }

    private static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number)) return value;
        Number number = (Number) value;
        if (type == Date.class) return new Date(number.longValue());
        if (type == boolean.class || type == Boolean.class) return number.longValue() != 0;
        if (type == int.class || type == Integer.class) return number.intValue();
        if (type == long.class || type == Long.class) return number.longValue();
        if (type == float.class || type == Float.class) return number.floatValue();
        if (type == double.class || type == Double.class) return number.doubleValue();
        return value;
    }
}
