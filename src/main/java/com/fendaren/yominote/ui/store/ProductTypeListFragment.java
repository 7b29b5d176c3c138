/*
 * Shows a paged two-column grid of store products with pull-to-refresh and load-more, and opens
 * the detail screen when an item is tapped. initViews sets up the grid, its spacing, the adapter
 * and the listeners, and lazyLoad then fetches the first page with a loading dialog. Refresh
 * resets pageIndex to zero and empties the list before fetching, while load-more fetches the page
 * at the current pageIndex. Both paths go through fetchPage, whose success handler appends the
 * items, advances pageIndex and tells the refresh layout whether more data remains.
 */
package com.fendaren.yominote.ui.store;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseFragment;
import com.fendaren.yominote.http.api.store.ProductBean;
import com.fendaren.yominote.http.api.store.StoreAllProductListPostApi;
import com.fendaren.yominote.http.model.HttpCallBack;
import com.fendaren.yominote.http.model.HttpData;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import adapters.ProductAdapter;

import ui.decoration.GridSpacingDecoration;

import com.hjq.http.EasyHttp;

import com.hjq.http.request.PostRequest;

/**
 * 商品分类列表
 */
public class ProductTypeListFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    public View mEmptyView;

    private ProductAdapter adapter;
    /**
     * Index of the next page to request; it starts at zero and rises by one after each page whose
     * items are appended.
     */
    private int pageIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_type_list;
    }

    @Override
    protected void initViews() {
        adapter = new ProductAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        mRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        // Spacing is 9dp and 11dp converted to pixels; getItemCount reads the adapter each time,
        // so the decoration accounts for items added later.
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(requireContext(), AutoSizeUtils.dp2px(requireContext(), 9), AutoSizeUtils.dp2px(requireContext(), 11)) {
            @Override
            protected int getItemCount() {
                return adapter.getItemCount();
            }
        });
        mRecyclerView.setAdapter(adapter);
        mEmptyView.setOnClickListener(view -> onEmptyClick(view));
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reload();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadPage();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        fetchPage(true);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks up the bean by position in this fragment's own adapter and passes its id to the
        // detail screen.
        ProductBean data = this.adapter.getItem(position);
        ProductDetailActivity.start(requireContext(), data.getId());
    }

    private void onEmptyClick(View view) {
        // Starts the refresh animation, which calls onRefresh and therefore reload.
        mRefreshLayout.autoRefresh();
    }

    private void reload() {
        pageIndex = 0;
        // Emptying the list first makes the first page replace the old items instead of being
        // appended to them.
        adapter.submitList(new ArrayList<>());
        loadPage();
    }

    private void loadPage() {
        fetchPage(false);
    }

    private void fetchPage(boolean isShowDialog) {
        // Asks for ten items at pageIndex; a dialog is shown only for the lazy first load, because
        // refresh and load-more pass false.
        PostRequest request = EasyHttp.post(this).api(new StoreAllProductListPostApi(pageIndex, 10));
        request.request(new HttpCallBack<HttpData<StoreAllProductListPostApi.Result>>(isShowDialog ? this : null) {
            @Override
            public void onFail(Exception e) {
                // Passing false to both calls ends whichever animation is running as failed;
                // pageIndex is unchanged, so the next attempt requests the same page.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onSucceed(HttpData<StoreAllProductListPostApi.Result> data) {
                StoreAllProductListPostApi.Result result = data.getResult();
                List<ProductBean> list = result.getList();
                // A null list, or an empty page while nothing is shown yet, ends loading without
                // changing pageIndex; the empty view appears only when the adapter holds no items.
                if (list == null || (result.getList().size() == 0 && adapter.getItemCount() == 0)) {
                    mEmptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    return;
                }
                mEmptyView.setVisibility(View.GONE);
                for (ProductBean bean : result.getList()) {
                    adapter.add(bean);
                }
                // Advances only after a page was handled, so the next load-more requests the
                // following page.
                pageIndex++;
                // The third argument reports no more data once the loaded count reaches the total;
                // for example, with a total of 25, pages of 10, 10 and 5 bring the count to 25 and
                // disable load-more.
                mRefreshLayout.finishRefresh(300, true, adapter.getItemCount() >= result.getTotal());
                mRefreshLayout.finishLoadMore(300, true, adapter.getItemCount() >= result.getTotal());
            }

        });
    }

}
