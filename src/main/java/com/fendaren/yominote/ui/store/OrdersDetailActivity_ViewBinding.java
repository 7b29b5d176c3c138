package com.fendaren.yominote.ui.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhpan.bannerview.BannerViewPager;

/**
 * Field-only binding. There are no click listeners, so unbind() only nulls the fields.
 */
public class OrdersDetailActivity_ViewBinding implements Unbinder {
    private OrdersDetailActivity target;

    /**
     * Each lookup throws if the id is absent or the view is not of the given class. mBannerView,
     * for example, must be a BannerViewPager in the layout.
     */
    public OrdersDetailActivity_ViewBinding(OrdersDetailActivity target, View source) {
        this.target = target;

        target.mImgLeft = Utils.findRequiredViewAsType(source, 2131296710, "field 'mImgLeft'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, 2131297434, "field 'mTvTitle'", TextView.class);
        target.mBannerView = Utils.findRequiredViewAsType(source, 2131296382, "field 'mBannerView'", BannerViewPager.class);
        target.mBannerIndicator = Utils.findRequiredViewAsType(source, 2131296378, "field 'mBannerIndicator'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131297151, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131297152, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        OrdersDetailActivity target = this.target;
        // unbind() may run only once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgLeft = null;
        target.mTvTitle = null;
        target.mBannerView = null;
        target.mBannerIndicator = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
