/*
 * Order detail screen: it gives BaseActivity the activity_store_orders_detail layout and declares
 * six views that OrdersDetailActivity_ViewBinding fills in.
 */
package com.fendaren.yominote.ui.store;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.fendaren.yominote.R;
import com.zhpan.bannerview.BannerViewPager;
import com.fendaren.yominote.base.BaseActivity;

/**
 * 订单详情
 */
public class OrdersDetailActivity extends BaseActivity {

    /**
     * The bound fields are public so the binding class can assign them directly.
     */
    @BindView(R.id.img_left)
    public ImageView mImgLeft;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.banner_view)
    public BannerViewPager mBannerView;
    @BindView(R.id.banner_indicator)
    public TextView mBannerIndicator;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    public SwipeRefreshLayout mRefreshLayout;

    /**
     * Only the layout id is returned here; view lookup happens in the binding class.
     */
    @Override
    protected int setLayout(Bundle savedInstanceState) {
        return R.layout.activity_store_orders_detail;
    }

    @Override
    protected void initViews() {

    }
}
