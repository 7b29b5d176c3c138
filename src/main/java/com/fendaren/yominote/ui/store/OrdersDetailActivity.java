package com.fendaren.yominote.ui.store;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zhpan.bannerview.BannerViewPager;
import com.fendaren.yominote.base.BaseActivity;

/**
 * 订单详情
 */
public class OrdersDetailActivity extends BaseActivity {

    @BindView(2131296710)
    public ImageView mImgLeft;
    @BindView(2131297434)
    public TextView mTvTitle;
    @BindView(2131296382)
    public BannerViewPager mBannerView;
    @BindView(2131296378)
    public TextView mBannerIndicator;
    @BindView(2131297151)
    public RecyclerView mRecyclerView;
    @BindView(2131297152)
    public SwipeRefreshLayout mRefreshLayout;

    @Override
    protected int setLayout(Bundle savedInstanceState) {
        return 2131492950;
    }

    @Override
    protected void initViews() {

    }
}
