/*
 * Fills OrdersHistoryFragment's recycler view, refresh layout and empty view from the fragment's
 * inflated view, and nulls them on unbind; a second unbind throws IllegalStateException.
 */
package com.fendaren.yominote.ui.store;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrdersHistoryFragment_ViewBinding implements Unbinder {
    private OrdersHistoryFragment target;

    public OrdersHistoryFragment_ViewBinding(OrdersHistoryFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // The empty view is kept as a plain View, so only its presence is checked, not its type.
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    }

    /**
     * No listeners were set, so clearing the fragment's three fields is all that is needed.
     */
    @Override
    public void unbind() {
        OrdersHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mEmptyView = null;
    }
}
