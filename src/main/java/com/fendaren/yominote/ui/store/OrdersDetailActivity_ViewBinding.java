/*
 * Fills OrdersDetailActivity's six view fields from an inflated layout and clears them again on
 * unbind. No listeners are set, so no views are kept aside in this binder.
 */
package com.fendaren.yominote.ui.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;
import com.zhpan.bannerview.BannerViewPager;

public class OrdersDetailActivity_ViewBinding implements Unbinder {
    private OrdersDetailActivity target;

    /**
     * Each lookup throws if the id is missing from source or the view has a different type, and
     * names the field in the message. A layout change that drops one of these ids therefore fails
     * when binding runs, not at first use.
     */
    public OrdersDetailActivity_ViewBinding(OrdersDetailActivity target, View source) {
        this.target = target;

        target.mImgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'mImgLeft'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerView'", BannerViewPager.class);
        target.mBannerIndicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'mBannerIndicator'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // The stored target works as a one-shot flag: a second unbind finds null and throws
        // IllegalStateException.
        OrdersDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the activity's fields are nulled, since nothing else was set up.
        target.mImgLeft = null;
        target.mTvTitle = null;
        target.mBannerView = null;
        target.mBannerIndicator = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
