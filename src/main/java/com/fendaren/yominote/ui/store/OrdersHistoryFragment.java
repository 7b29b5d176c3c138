/*
 * Shows the store order history as a list that can be refreshed and paged. initViews gets an
 * OrdersHistoryViewModel, observes its OrdersState and sets up the adapter. It maps
 * pull-to-refresh to loadOrders(true, null) and load-more to loadOrders(false, null). Each new
 * state either fills the list and ends the running animation, or shows its message as a toast. A
 * tap on the empty view starts a refresh, a tap on an item opens OrdersDetailActivity, and every
 * onResume repeats the refresh-style load.
 */
package com.fendaren.yominote.ui.store;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fendaren.yominote.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fendaren.yominote.base.BaseFragment;

import ui.decoration.EdgeSpacingDecoration;

import me.jessyan.autosize.utils.AutoSizeUtils;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.chad.library.adapter4.BaseQuickAdapter;

import adapter.OrdersAdapter;

import state.OrdersState;

import viewmodel.OrdersHistoryViewModel;

/**
 * 订单
 */
public class OrdersHistoryFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    public View mEmptyView;

    private OrdersAdapter adapter;

    private OrdersHistoryViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_orders_history;
    }

    @Override
    protected void initViews() {
        // ViewModelProvider(this) scopes the view model to this fragment.
        viewModel = new ViewModelProvider(this).get(OrdersHistoryViewModel.class);
        observeData();
        initRecyclerView();
        mEmptyView.setOnClickListener(this::onEmptyViewClick);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                viewModel.loadOrders(false, null);
            }

            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                viewModel.loadOrders(true, null);
            }
        });
    }

    /**
     * autoRefresh plays the refresh animation and calls onRefresh, so this takes the same
     * loadOrders(true, null) path as a manual pull.
     */
    private void onEmptyViewClick(View view) {
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void lazyLoad() {

    }

    private void initRecyclerView() {
        adapter = new OrdersAdapter();
        // The clicked position is not used; every item opens the same detail screen with no
        // extras.
        adapter.setOnItemClickListener(OrdersHistoryFragment::onItemClick);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The spacing arguments are converted from dp to pixels, here 10 dp and 12 dp.
        mRecyclerView.addItemDecoration(new EdgeSpacingDecoration(
                requireContext(), 0, AutoSizeUtils.dp2px(requireContext(), 10), AutoSizeUtils.dp2px(requireContext(), 12)) {
            @Override
            protected int getSpanCount() {
                return adapter.getItemCount();
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private static void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        view.getContext().startActivity(new Intent(view.getContext(), OrdersDetailActivity.class));
    }

    private void observeData() {
        // Observing with the view's lifecycle owner stops updates once the view is destroyed, so
        // the callback does not touch views that were unbound.
        viewModel.getOrdersState().observe(getViewLifecycleOwner(), this::onListStateChanged);
    }

    private void onListStateChanged(OrdersState state) {
        if (state.success) {
            // On success the empty view shows only for an empty list. Once noMore is set, the
            // footer shows that no more data is left.
            mEmptyView.setVisibility(state.orders.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.submitList(state.orders);
            // Both finish calls run because a state does not say whether it came from a refresh or
            // a load-more. Each waits 300 ms, and passing noMore lets the footer mark the end of
            // the data.
            mRefreshLayout.finishRefresh(300, true, state.noMore);
            mRefreshLayout.finishLoadMore(300, true, state.noMore);
        } else {
            showToast(state.message);
            // Both animations end as failed, and the adapter is not touched, so the current list
            // stays as it was.
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 页面重新展示时刷新列表
        viewModel.loadOrders(true,null);
    }
}
