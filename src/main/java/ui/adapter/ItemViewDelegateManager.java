/*
 * Maps integer view types to delegates: registration assigns the types, getItemViewType picks a
 * type for an item, and dispatchConvert binds an item through a matching delegate.
 */
package ui.adapter;

import android.util.SparseArray;

import com.lxj.easyadapter.ViewHolder;

import java.util.List;
import java.util.Objects;

public final class ItemViewDelegateManager<T> {
    private SparseArray<ItemViewDelegate<T>> delegates = new SparseArray<>();

    public final ItemViewDelegateManager<T> addDelegate(ItemViewDelegate<T> delegate) {
        // The next type is the current count, so delegates get 0, 1, 2 in the order they are
        // added; nothing removes entries, so keys never collide.
        int viewType = this.delegates.size();

        this.delegates.put(viewType, delegate);
        return this;
    }

    public final int getItemViewType(T item, int position) {
        // Scans from the newest delegate, so later ones win: if A (type 0) and B (type 1) both
        // accept an item, 1 is returned.
        for (int i = this.delegates.size() - 1; i >= 0; --i) {
            ItemViewDelegate<T> delegate = this.delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                int viewType = this.delegates.keyAt(i);
                return viewType;
            }
        }

        // When nothing matches, type 0 is returned, which belongs to the first delegate added.
        return 0;
    }

    public final void dispatchConvert(ViewHolder holder, T item, int position, List<? extends Object> payloads) {
        // Scans from the oldest delegate and binds only through the first one that accepts the
        // item.
        for (int i = 0; i < this.delegates.size(); i++) {
            ItemViewDelegate<T> delegate = this.delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                boolean result = payloads == null || payloads.isEmpty();
                if (result) {
                    delegate.convert(holder, item, position);
                } else {
                    delegate.convertWithPayloads(holder, item, position, payloads);
                }
                return;
            }
        }
    }

    public final int getDelegateCount() {
        return this.delegates.size();
    }

    public final ItemViewDelegate<T> getDelegate(int viewType) {
        ItemViewDelegate<T> delegate = this.delegates.get(viewType);
        // Throws a NullPointerException for a view type that was never registered.
        Objects.requireNonNull(delegate);
        return delegate;
    }
}
