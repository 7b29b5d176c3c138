/*
 * Shows one list of templates in a two-column grid with pull-to-refresh, and opens a tapped
 * template in the editor. initViews reads the arguments: "_id" picks a category, and otherwise
 * "_name" gives a search keyword. With no arguments, nothing loads. loadTemplates builds the
 * request from those fields, and its callback sets the layout manager, stops the refresh spinner
 * and submits the list to the adapter. lazyLoad is empty, so loading happens only in initViews and
 * on refresh.
 */
package com.fendaren.yominote.ui.template;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseFragment;
import com.fendaren.yominote.http.api.template.TemplateListApi;
import com.fendaren.yominote.http.model.HttpData;

import app.notebook.adapter.TemplateAdapter;

import alvitor.FlutterEditorLauncher;

import java.util.List;

import com.hjq.http.EasyHttp;

import com.hjq.http.listener.OnHttpListener;

import com.chad.library.adapter4.BaseQuickAdapter;

public class TemplateListFragment extends BaseFragment {

    @BindView(R.id.list) RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout) SwipeRefreshLayout mRefreshLayout;

    private final TemplateAdapter adapter = new TemplateAdapter();
    /**
     * -1 means no category was given, and loadTemplates then queries by categoryName instead.
     */
    private long categoryId = -1;
    private String categoryName = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initViews() {
        initRecyclerView();
        Bundle b = getArguments();

        if (b != null) {
            // The default keeps -1 when only "_name" is passed, as with the search pane.
            categoryId = b.getLong("_id", categoryId);
            categoryName = b.getString("_name");
            loadTemplates();
        }

        mRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    @Override
    protected void lazyLoad() {

    }


    private void initRecyclerView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, null);
        adapter.setEmptyView(view);
        adapter.setEmptyViewEnable(true);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * The adapter parameter is ignored and the item is read from the field. The id is cast to int
     * before it is handed to the editor launcher.
     */
    private void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        TemplateListApi.Result book = this.adapter.getItem(position);
        FlutterEditorLauncher.openTemplate(requireContext(), (int) book.getId());
    }

    private void onRefresh() {
        // With neither a category nor a name there is nothing to reload, so the spinner is stopped
        // at once.
        if (categoryId == -1 && categoryName == null) {
            mRefreshLayout.setRefreshing(false);
            return;
        }

        loadTemplates();
    }

    /**
     * 加载列表
     */
    private void loadTemplates() {
        TemplateListApi listApi;

        if (categoryId == -1) {
            listApi = new TemplateListApi(categoryName);
        } else {
            listApi = new TemplateListApi(categoryId);
        }

        EasyHttp.get(this).api(listApi).request(new OnHttpListener<HttpData<List<TemplateListApi.Result>>>() {
            @Override
            public void onSucceed(HttpData<List<TemplateListApi.Result>> data) {

                if (data.getResult() == null || data.getResult().isEmpty()) {
                    // An empty result switches to one column, and submitting null clears the
                    // items. The adapter then shows the empty view enabled in initRecyclerView.
                    mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
                    mRefreshLayout.setRefreshing(false);
                    adapter.submitList(null);
                    return;
                }

                // The layout manager is replaced on every successful load, so the column count
                // follows the latest result.
                mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));

                List<TemplateListApi.Result> templates = data.getResult();
                mRefreshLayout.setRefreshing(false);
                adapter.submitList(templates);
            }

            @Override
            public void onFail(Exception e) {
                // A failure only stops the spinner and leaves the items already shown.
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.i("\u9875\u9762\u88ab\u5e72\u6389\u4e86");
    }
}
