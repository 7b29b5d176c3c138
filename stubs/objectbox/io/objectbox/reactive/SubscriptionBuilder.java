// Stand-in for ObjectBox (io.objectbox:objectbox-java) where its native library is not served (Arm Linux): objects kept in memory, built only there (pom.xml profile objectbox-standin).
package io.objectbox.reactive;

import io.objectbox.BoxStore;

public class SubscriptionBuilder<T> {
    private final BoxStore store;
    private final T data;

    public SubscriptionBuilder(BoxStore store, T data) {
        this.store = store;
        this.data = data;
    }

    public DataSubscription observer(DataObserver<T> observer) {
        return store.observe(data, observer);
    }
}
