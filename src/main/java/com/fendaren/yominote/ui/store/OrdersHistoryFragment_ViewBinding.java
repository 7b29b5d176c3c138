package com.fendaren.yominote.ui.store;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrdersHistoryFragment_ViewBinding implements Unbinder {
    private OrdersHistoryFragment target;

    public OrdersHistoryFragment_ViewBinding(OrdersHistoryFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131297151, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131297152, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // mEmptyView is taken as a plain View without a type check, so any view with this id fits.
        target.mEmptyView = Utils.findRequiredView(source, 2131296593, "field 'mEmptyView'");
    }

    @Override
    public void unbind() {
        OrdersHistoryFragment target = this.target;
        // unbind() may run only once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mEmptyView = null;
    }
}
