/*
 * Holds one Integer and shows it in the item_super_note_book_collect layout. The list starts as
 * [0], and updateCount replaces the whole list with a new one-element list through submitList.
 */
package app.notebook.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.fendaren.yominote.R;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter4.BaseQuickAdapter;

public final class CountAdapter extends BaseQuickAdapter<Integer, QuickViewHolder> {
    public CountAdapter() {
        super(kotlin.collections.CollectionsKt.listOf(Integer.valueOf(0)));
    }

    public final void updateCount(int newCount) {
        submitList(kotlin.collections.CollectionsKt.listOf(newCount));
    }

    @Override
    protected void onBindViewHolder(
            QuickViewHolder viewHolder, int position, Integer item) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // A null item returns early and leaves the previous text in the view.
        if (item == null) return;
        viewHolder.setText(R.id.item_super_note_collect_size, String.valueOf(item));
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new QuickViewHolder(R.layout.item_super_note_book_collect, viewGroup);
    }
}
