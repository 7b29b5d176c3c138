/*
 * Shows the user's lists in a RecyclerView and lets them open, add, rename or delete one, with
 * each change sent to the server through EasyHttp. The rows come only from loadDetailedList, which
 * runs on every onResume and again after each successful add, rename or delete, so the adapter is
 * filled from a fresh server response and never edited locally. Toolbar taps arrive in onClick.
 * Row taps open DetailedTaskListActivity. The row's more button opens a two-item menu that leads
 * to a rename input or a delete confirmation. The dialogs are XPopup custom popups whose listeners
 * call back into the private request methods.
 */
package com.fendaren.yominote.ui.detailed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseActivity;
import com.fendaren.yominote.http.api.detailed.AddDetailedPost;
import com.fendaren.yominote.http.api.detailed.DetailedListPost;
import com.fendaren.yominote.http.api.detailed.RemoveDetailedPost;
import com.fendaren.yominote.http.api.detailed.UpdateDetailedPost;
import com.fendaren.yominote.http.model.HttpData;
import com.fendaren.yominote.ui.dialog.CommInputConfirmIosDialog;
import com.fendaren.yominote.ui.dialog.CommListIosDialog;

import app.notebook.adapter.DetailedAdapter;
import utils.ClickUtils;
import com.blankj.utilcode.util.ArrayUtils;
import ui.decoration.EdgeSpacingDecoration;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.EasyHttp;
import com.chad.library.adapter4.BaseQuickAdapter;
import statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class DetailedListActivity extends BaseActivity {

    @BindView(R.id.imgLeft)
    ImageView imgLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvDetailed)
    RecyclerView rvDetailed;
    @BindView(R.id.imgAdd)
    ImageView imgAdd;
    @BindView(R.id.cl_main)
    ConstraintLayout clMain;


    /**
     * Holds the rows shown in rvDetailed and is the only source for the id and name that the click
     * handlers look up by position.
     */
    private DetailedAdapter adapter;


    @Override
    protected int setLayout(Bundle savedInstanceState) {

        return R.layout.activity_detailedlist;

    }

    @Override
    protected void setStatusBar() {
        //状态栏样式
        StatusBarUtils.setTransparentForView(this, 0, clMain);
    }



    @Override
    protected void initViews() {
        //给标题文本赋值
        tvTitle.setText(R.string.detailed_title);
        //适配器及配置
        adapter = new DetailedAdapter();
        // With the empty view enabled, submitting an empty list shows item_empty instead of a
        // blank area. loadDetailedList submits an empty list when the server returns null or no
        // items.
        adapter.setEmptyViewLayout(this, R.layout.item_empty);
        adapter.setEmptyViewEnable(true);
        // The spacing decoration gets a 10dp value converted to pixels. Its getSpanCount is
        // overridden to return the adapter's current item count, which is read each time the
        // decoration asks rather than fixed here.
        rvDetailed.addItemDecoration(new EdgeSpacingDecoration(this, 0, AutoSizeUtils.dp2px(this, 10.0F), 10.0F) {
            @Override
            protected int getSpanCount() {

                return adapter.getItemCount();
            }
        });

        rvDetailed.setAdapter(adapter);
        rvDetailed.setLayoutManager(new LinearLayoutManager(this));

        //查看详情点击事件
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The outer method uses the activity's own adapter field, so the adapter1 passed in by
            // the listener is not needed there.
            onItemClick(adapter1, view, position);
        });
        //菜单点击事件
        adapter.addOnItemChildClickListener(R.id.txtMore, (adapter1, view, position) -> {
            onItemMenuClick(adapter1, view, position);
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the list is refetched here, it is refreshed every time the screen comes back to
        // the foreground, for example after returning from DetailedTaskListActivity.
        loadDetailedList();
    }

    @OnClick({R.id.imgLeft, R.id.imgAdd, R.id.toolbar})
    public void onClick(View view) {

        // Returns before the switch when ClickUtils rejects the click, so a rejected tap neither
        // closes the screen nor opens the add dialog.
        if (!ClickUtils.isValidClick(view)) return;

        switch (view.getId()) {
            case R.id.imgLeft:
                doFinish();
                break;
            case R.id.imgAdd:
                showAddDialog();
                break;
        }
    }

    /**
     * Posts DetailedListPost and replaces the adapter's whole list with the result. A null or
     * empty result becomes a new empty list, so old rows are cleared. On failure only a toast is
     * shown and the current rows stay.
     */
    private void loadDetailedList() {
        EasyHttp.post(this)
                .api(new DetailedListPost())
                .request(new OnHttpListener<HttpData<List<DetailedListPost.Result>>>() {
                    @Override
                    public void onSucceed(HttpData<List<DetailedListPost.Result>> data) {

                        List<DetailedListPost.Result> list = data.getResult();
                        if (list != null && !list.isEmpty()) {
                            adapter.submitList(list);
                        } else {
                            adapter.submitList(new ArrayList<>());
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastUtils.showShort("信息获取失败-" + e.getMessage());
                    }
                });
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle args = new Bundle();
        // The keys detailed_id and detailed_name must match the ones the receiving activity reads
        // from its extras.
        args.putInt("detailed_id", this.adapter.getItem(position).getId());
        args.putString("detailed_name", this.adapter.getItem(position).getName());
        goTarget(DetailedTaskListActivity.class, args);
    }

    private void onItemMenuClick(BaseQuickAdapter adapter, View view, int position) {
        showItemMenu(position);
    }

    private void onDeleteConfirmClick(int position, View view) {
        deleteDetailed(position);
    }

    private void onRenameConfirm(int detailedId, String text) {
        updateDetailed(text, detailedId);
    }

    private void deleteDetailed(int position) {
        // The id is read when the user confirms, using the position captured when the menu opened.
        int detailedId = adapter.getItem(position).getId();

        EasyHttp.post(this)
                .api(new RemoveDetailedPost(detailedId))
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> data) {

                        // onSucceed still checks isSuccess because a delivered response can report
                        // a server-side failure. Both that case and onFail end in a toast, and
                        // only success triggers a reload.
                        if (data.isSuccess()) {
                            showToast("删除成功");
                            reloadDetailedList(DetailedListActivity.this);
                        } else {
                            showToast("删除失败，" + data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        showToast("删除失败，" + e.getMessage());
                    }
                });
    }

    private void showAddDialog() {
        new XPopup.Builder(this)
                .asCustom(CommInputConfirmIosDialog.asInput(this)
                        .setTitleText("新建清单")
                        .setInputHint("请输入清单名称")
                        .setMaxLength(15)
                        .setInputConfirmListener(this::addDetailed))
                .show();
    }

    private void showItemMenu(int position) {
        new XPopup.Builder(this)
                .asCustom(new CommListIosDialog(this)
                        .setItems(ArrayUtils.asList("修改", "删除"))
                        .setItemClickListener(new CommListIosDialog.ICommItemClickListener() {
                            @Override
                            public void onItemClick(int itemPosition, String content) {
                                // The indices follow the order of the items passed to setItems: 0
                                // is 修改 (rename) and 1 is 删除 (delete). Reordering that list
                                // requires changing these branches.
                                if (itemPosition == 0) {
                                    showRenameDialogFor(DetailedListActivity.this,
                                            adapter.getItem(position).getId(),
                                            adapter.getItem(position).getName());
                                } else if (itemPosition == 1) {
                                    showDeleteConfirmFor(DetailedListActivity.this, position);
                                }
                            }
                        }))
                .show();
    }

    private void showDeleteConfirm(int position) {
        new XPopup.Builder(this)
                .asCustom(CommInputConfirmIosDialog.asConfirm(this)
                        .setTitleText("确定要删除吗")
                        .setConfirmListener(view -> onDeleteConfirmClick(position, view)))
                .show();
    }

    private void showRenameDialog(int detailedId, String oldName) {
        new XPopup.Builder(this)
                .asCustom(CommInputConfirmIosDialog.asInput(this)
                        .setTitleText("修改清单")
                        .setInputHint("请输入清单名称")
                        .setInputConfirmListener(inputText -> onRenameConfirm(detailedId, inputText)))
                .show();
    }

    private void addDetailed(final String detailedName) {
        // An empty name stops here with a toast and sends no request. A name of 1 to 15 characters
        // goes to AddDetailedPost.
        if (detailedName.isEmpty()) {
            showToast("清单名称不能为空");
            return;
        }

        EasyHttp.post(this)
                .api(new AddDetailedPost(detailedName))
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> data) {

                        // On success the list is reloaded so the new row appears with the id the
                        // server assigned; otherwise the server's message is appended to the
                        // toast.
                        if (data.isSuccess()) {
                            showToast("新增成功");
                            reloadDetailedList(DetailedListActivity.this);
                        } else {
                            showToast("新增失败" + data.getMessage());
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        showToast("数据提交失败:" + e.getMessage());
                    }
                });
    }

    /**
     * Sends the new name for the given id exactly as typed, then reloads on success so the renamed
     * row appears. On a reported or transport failure the rows are left unchanged.
     */
    private void updateDetailed(String newName, int detailedId) {
        EasyHttp.post(this)
                .api(new UpdateDetailedPost(detailedId, newName))
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> data) {

                        if (data.isSuccess()) {
                            showToast("修改成功");
                            reloadDetailedList(DetailedListActivity.this);
                        } else {
                            showToast("修改失败，" + data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        showToast("数据提交失败：" + e.getMessage());
                    }
                });
    }

    /**
     * These package-visible static forwarders take the activity explicitly. The anonymous
     * listeners above call them with DetailedListActivity.this to reach the private instance
     * methods.
     */
    static void reloadDetailedList(DetailedListActivity activity) {
        activity.loadDetailedList();
    }

    static void showRenameDialogFor(DetailedListActivity activity, int detailedId, String oldName) {
        activity.showRenameDialog(detailedId, oldName);
    }

    static void showDeleteConfirmFor(DetailedListActivity activity, int position) {
        activity.showDeleteConfirm(position);
    }
}
