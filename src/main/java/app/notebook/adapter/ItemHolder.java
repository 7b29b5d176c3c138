/*
 * A QuickViewHolder subclass that inflates the given layout into the parent; the parent's null
 * check runs only after the super call has already used it.
 */
package app.notebook.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter4.viewholder.QuickViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class ItemHolder extends QuickViewHolder {
    public ItemHolder(int layoutId, ViewGroup viewGroup) {
        super(layoutId, viewGroup);
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
    }
}
