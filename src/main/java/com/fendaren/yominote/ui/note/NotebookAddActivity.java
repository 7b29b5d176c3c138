/*
 * Shows the notebook types fetched from the server and lets the user pick one to go on to choosing
 * a cover. initViews attaches the adapter before sending the request, so the success callback has
 * a list to fill. A tapped type's id and name are passed to NotebookCoverChoiceActivity for a
 * result. onActivityResult closes this screen with refresh code 2 once that page reports a created
 * notebook.
 */
package com.fendaren.yominote.ui.note;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.fendaren.yominote.R;
import com.fendaren.yominote.http.api.notebook.NotebookTypesGet;
import com.fendaren.yominote.http.model.HttpData;

import app.notebook.adapter.NotebookAdapter;
import app.notebook.adapter.NotebookAdapter.NotebookInfo;

import java.util.ArrayList;
import java.util.List;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.chad.library.adapter4.BaseQuickAdapter;

/**
 * 添加笔记本页面
 * 用于选择笔记本类型并创建新笔记本
 */
public class NotebookAddActivity extends BluetoothBaseActivity {

    @BindView(R.id.img_left)
    ImageView imgLeft;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rvBook)
    RecyclerView rvBook;

    private NotebookAdapter adapter;

    @Override
    protected int setLayout(Bundle savedInstanceState) {
        return R.layout.activity_notebook_add;
    }

    @Override
    protected void initViews() {
        setupAdapter();
        loadNotebookTypes();
    }

    /**
     * 设置适配器
     */
    private void setupAdapter() {
        adapter = new NotebookAdapter();
        rvBook.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * 笔记本项点击事件处理
     * @param adapter 适配器
     * @param view 被点击的视图
     * @param position 点击位置
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NotebookAdapter.NotebookInfo info = this.adapter.getItem(position);
        // The id is read before the bundle is built; the adapter item at the tapped position
        // supplies both the id and the display name.
        long id = info.getId();
        
        Bundle bundle = new Bundle();
        bundle.putLong("book_logic_id", id);
        bundle.putString("book_name", info.getName());
        goTargetForResult(NotebookCoverChoiceActivity.class, bundle);
    }

    /**
     * 加载笔记本类型数据
     */
    private void loadNotebookTypes() {
        NotebookTypesGet notebookTypesGet = new NotebookTypesGet();
        EasyHttp.get(this)
                .api(notebookTypesGet)
                .request(new OnHttpListener<HttpData<List<NotebookTypesGet.Result>>>() {
                    @Override
                    public void onSucceed(HttpData<List<NotebookTypesGet.Result>> data) {
                        List<NotebookInfo> list = new ArrayList<>();
                        List<NotebookTypesGet.Result> result = data.getResult();
                        // A null or empty result returns early, so the adapter keeps its current
                        // contents instead of receiving an empty list.
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        
                        // 遍历API返回的笔记本类型数据
                        for (NotebookTypesGet.Result value : result) {
                            // Each server type becomes a NotebookInfo built from id, cover and
                            // name, in that constructor order.
                            list.add(new NotebookInfo(
                                    value.getId(),
                                    value.getCover(),
                                    value.getName()
                            ));
                        }
                        adapter.submitList(list);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failed request only shows a toast; the list stays as it was and no
                        // retry is made.
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    @OnClick(R.id.img_left)
    public void onClick(View view) {
        // The id check means only img_left finishes the screen, even if other views are routed to
        // this method.
        if (view.getId() == R.id.img_left) {
            doFinish();
        }
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        // A result without an Intent is ignored.
        if (data == null) {
            return;
        }
        
        // 处理从封面选择页面返回的结果
        boolean isCreate = data.getBooleanExtra("is_create", false);
        if (isCreate) {
            // Only when the cover page sets is_create to true is refresh code 2 sent to the caller
            // and this page finished; a missing flag counts as false.
            sendRefreshResult(2);
            finish();
        }
    }
}
