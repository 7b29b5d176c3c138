package app.notebook.adapter;

import android.view.ViewGroup;

import c2.QuickViewHolder;
import u7.Intrinsics;

/**
 * Holder for the given layout id; the parent must be non-null.
 */
public final class ItemHolder extends QuickViewHolder {
    public ItemHolder(int i, ViewGroup viewGroup) {
        super(i, viewGroup);
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
    }
}
