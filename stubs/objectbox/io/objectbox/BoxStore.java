// Stand-in for ObjectBox (io.objectbox:objectbox-java) where its native library is not served (Arm Linux): objects kept in memory, built only there (pom.xml profile objectbox-standin).
package io.objectbox;

import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscription;
import io.objectbox.reactive.SubscriptionBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

/**
 * The boxes of one store. Writes run one at a time under the store's lock; when the outermost one ends,
 * the observers of each entity class it changed are told, on the writing thread.
 */
public class BoxStore {
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private final Map<Integer, Map<Long, List<Long>>> links = new HashMap<>();
    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    private final Set<Class<?>> changed = new LinkedHashSet<>();
    private int writeDepth;

    BoxStore(List<EntityInfo<?>> entities) {
        for (EntityInfo<?> entity : entities) boxes.put(entity.getEntityClass(), new Box<>(this, entity));
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) throw new IllegalArgumentException(entityClass + " is not a known entity");
        return box;
    }

    public void runInTx(Runnable runnable) {
        write(() -> {
            runnable.run();
            return null;
        });
    }

    /** Empties every box and the to-many links. */
    public void removeAllObjects() {
        runInTx(() -> {
            boxes.values().forEach(Box::removeAll);
            links.clear();
        });
    }

    synchronized <R> R write(Supplier<R> work) {
        writeDepth++;
        try {
            return work.get();
        } finally {
            if (--writeDepth == 0) {
                List<Class<?>> done = new ArrayList<>(changed);
                changed.clear();
                for (Subscription subscription : subscriptions) {
                    if (done.contains(subscription.data)) subscription.observer.onData(subscription.data);
                }
            }
        }
    }

    void changed(Class<?> entityClass) {
        changed.add(entityClass);
    }

    /** The target ids of each source object of a to-many relation. */
    public synchronized Map<Long, List<Long>> links(int relationId) {
        return links.computeIfAbsent(relationId, id -> new HashMap<>());
    }

    public <T> SubscriptionBuilder<Class<T>> subscribe(Class<T> forClass) {
        return new SubscriptionBuilder<>(this, forClass);
    }

    /** Tells the observer once now, as the store does when a subscription starts, then after each change. */
    @SuppressWarnings("unchecked")
    public synchronized <T> DataSubscription observe(T data, DataObserver<T> observer) {
        Subscription subscription = new Subscription(data, (DataObserver<Object>) observer);
        subscriptions.add(subscription);
        observer.onData(data);
        return subscription;
    }

    private class Subscription implements DataSubscription {
        final Object data;
        final DataObserver<Object> observer;

        Subscription(Object data, DataObserver<Object> observer) {
            this.data = data;
            this.observer = observer;
        }

        @Override
        public void cancel() {
            subscriptions.remove(this);
        }

        @Override
        public boolean isCanceled() {
            return !subscriptions.contains(this);
        }
    }
}
