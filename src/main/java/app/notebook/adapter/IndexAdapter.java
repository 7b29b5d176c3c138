package app.notebook.adapter;

import android.content.Context;
import android.view.ViewGroup;

import c2.QuickViewHolder;
import u7.Intrinsics;
import w1.BaseQuickAdapter;

/**
 * Starts from a list built from 0. updateCount submits a new list built from the index, replacing
 * the old list.
 */
public final class IndexAdapter extends BaseQuickAdapter<Integer, QuickViewHolder> {
    public IndexAdapter() {
        super(j7.m_2.e(Integer.valueOf(0)));
    }

    public final void updateCount(int newCount) {
        submitList(j7.m_2.e(newCount));
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder viewHolder, int i, Integer item) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        if (item == null) return;
        viewHolder.setText(2131296816, String.valueOf(item));
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new QuickViewHolder(2131493051, viewGroup);
    }
}
