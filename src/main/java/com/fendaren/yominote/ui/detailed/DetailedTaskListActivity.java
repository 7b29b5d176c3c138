/*
 * Shows the tasks of one category, whose id and name come from the launching bundle, in a list
 * that is fetched from the server on every resume and after each finish, delete or filter change.
 * The fetched list is filtered on the device by the filterType field, which a pop-up menu sets and
 * the top label mirrors. Row taps and menu edits open AddDetailedTaskActivity with a detailed_type
 * code. A check box asks for confirmation before marking a task finished. Finish and delete post
 * the task id and reload the list on success, or toast the message on failure.
 */
package com.fendaren.yominote.ui.detailed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notebook.adapter.DetailedTaskAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ArrayUtils;

import com.lxj.xpopup.XPopup;
import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseActivity;
import com.fendaren.yominote.http.api.detailed.DetailedTaskListPost;
import com.fendaren.yominote.http.api.detailed.FinishTaskPost;
import com.fendaren.yominote.http.api.detailed.RemoveTaskPost;
import com.fendaren.yominote.http.api.detailed.TaskInfoData;
import com.fendaren.yominote.http.model.HttpData;
import com.fendaren.yominote.ui.dialog.CommInputConfirmIosDialog;
import com.fendaren.yominote.ui.dialog.CommListIosDialog;

import ui.decoration.EdgeSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import com.hjq.http.EasyHttp;

import statusbar.StatusBarUtils;

import app.toolkit.ListFilter;

import utils.ClickUtils;
import com.blankj.utilcode.util.StringUtils;

import com.hjq.http.listener.OnHttpListener;

import com.chad.library.adapter4.BaseQuickAdapter;

/**
 * 任务列表
 */
public class DetailedTaskListActivity extends BaseActivity {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.cl_main)
    ConstraintLayout clMain;
    @BindView(R.id.mTypeTv)
    TextView mTypeTv;


    /**
     * Read from the launch bundle in initViews and only passed on when the add button starts a new
     * task in this category.
     */
    private int detailedId;
    private String detailedName;


    //恒等不动类型定义
    private final int allType=0;
    private final int doneType=1;
    private final int undoneType=2;
    /**
     * Current filter, one of the three codes above, starting at allType. It is kept in the field,
     * so onResume reloads with the same filter after returning from another screen.
     */
    private int filterType=0;


    /**
     * Shared by initViews, the click handlers and the network callbacks; click positions are
     * looked up against its current list with getItem.
     */
    private DetailedTaskAdapter adapter;

    @Override
    protected void initViews() {
        tvTitle.setText("任务列表");

        detailedId = getBundle().getInt("detailed_id");
        detailedName = getBundle().getString("detailed_name");

        adapter = new DetailedTaskAdapter();
        // The empty layout shows whenever the submitted list is empty, including when the filter
        // removes every task.
        adapter.setEmptyViewLayout(this, R.layout.item_comm_null);
        adapter.setEmptyViewEnable(true);
        // The decoration is given the adapter's item count at the time it asks, instead of a fixed
        // column count.
        rvList.addItemDecoration(new EdgeSpacingDecoration(this, 0, AutoSizeUtils.dp2px(this, 10.0F), 10.0F) {
            @Override
            protected int getSpanCount() {
                return adapter.getItemCount();
            }
        });
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));

        // The lambda's adapter parameter shadows the field, which is why the handlers read items
        // through this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> onEditItem(adapter, view, position));
        adapter.addOnItemChildClickListener(R.id.cb, (adapter, view, position) -> onFinishItem(adapter, view, position));
        adapter.addOnItemChildClickListener(R.id.img_more, (adapter, view, position) -> onItemMore(adapter, view, position));
    }

    @OnClick({R.id.img_left,R.id.img_add,R.id.mTypeTv})
    public void onClick(View view) {
        if (ClickUtils.isFastClick(view)) {
            switch (view.getId()) {
                case R.id.img_left:
                    doFinish();
                    break;
                case R.id.img_add:
                    // detailed_type 0 with the category id and name starts a new task; the row and
                    // menu handlers send 1 and 2 with a task _id instead.
                    Bundle bundle=new Bundle();
                    bundle.putInt("detailed_type",0);
                    bundle.putInt("detailed_id",detailedId);//分类id
                    bundle.putString("detailed_name",detailedName);//分类名
                    goTarget(AddDetailedTaskActivity.class,bundle);
                    break;
                case R.id.mTypeTv:
                    showFilterMenu();
                    break;
            }
        }
    }

    @Override
    protected int setLayout(Bundle savedInstanceState) {
        return R.layout.activity_detailed_task_list;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucent(this, 0, clMain);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also covers the return from AddDetailedTaskActivity, so added or edited
        // tasks appear. The label is set from filterType first so it matches the reload.
        updateTypeLabel(filterType);
        loadTaskList();
    }

    /**
     * Fetches every task of detailedId and filters on the device. Example: results with isFinish
     * 1, 0 and 2 give all three under allType, only the first under doneType, and the other two
     * under undoneType.
     */
    private void loadTaskList() {

        DetailedTaskListPost data = new DetailedTaskListPost(detailedId);
        EasyHttp.post(this).api(data).request(new OnHttpListener<HttpData<List<DetailedTaskListPost.Result>>>() {
            @Override
            public void onSucceed(HttpData<List<DetailedTaskListPost.Result>> result) {
                List<DetailedTaskListPost.Result> list = result.getResult();

                // A null or empty result submits an empty list, so rows from an earlier load
                // disappear.
                if (list!=null && !list.isEmpty()) {
                    List<DetailedTaskListPost.Result> doneList;
                    //已完成
                    if(filterType==doneType)
                    {
                        doneList = ListFilter.filter(list, r -> {
                            return r.getIsFinish()==1;
                        });
                        list=doneList;
                    }
                    //未完成
                    else  if(filterType==undoneType)
                    {
                        doneList = ListFilter.filter(list, r -> {
                            return r.getIsFinish()!=1;
                        });
                        list=doneList;
                    }

                    // Under allType neither branch runs and the full list is submitted.
                    adapter.submitList(list);
                } else {
                    adapter.submitList(new ArrayList<>());
                }

            }

            @Override
            public void onFail(Exception e) {
                showToast("获取信息失败，"+e.getMessage());
            }
        });
    }


    /**
     * A row tap opens the editor with detailed_type 1 and the task's id; the category is not
     * passed.
     */
    private void onEditItem(BaseQuickAdapter adapter, View view, int position) {
        TaskInfoData item= this.adapter.getItem(position);

        Bundle bundle=new Bundle();
        bundle.putInt("detailed_type",1);
        bundle.putInt("_id",item.getId());

        goTarget(AddDetailedTaskActivity.class, bundle);
    }


    private void onFinishItem(BaseQuickAdapter adapter, View view, int position) {
        TaskInfoData item = this.adapter.getItem(position);
        // Only a present, not yet finished task (isFinish other than 1) gets the confirmation;
        // taps on finished rows do nothing.
        if (item != null && item.getIsFinish() != 1) {
            confirmFinishTask(position);
        }
    }

    private void onItemMore(BaseQuickAdapter adapter, View view, int position) {
        showItemMenu(position);
    }

    /**
     * Index 0 is 修改 from showItemMenu and opens the editor with detailed_type 2. Any other index,
     * here only 删除, asks to confirm deletion. label is not used.
     */
    private void onItemMenuSelected(int position, int index, String label) {
        if (index == 0) {
            TaskInfoData info = this.adapter.getItem(position);

            Bundle bundle = new Bundle();
            bundle.putInt("detailed_type", 2);
            bundle.putInt("_id", info.getId());

            goTarget(AddDetailedTaskActivity.class, bundle);
        } else {
            confirmDeleteTask(position);
        }
    }

    /**
     * The item is read at confirm time from the position captured when the dialog opened. On
     * success the list is reloaded with the current filter, so the row's new state shows and a
     * finished task drops out under undoneType.
     */
    private void finishTask(int position) {
        DetailedTaskListPost.Result item = this.adapter.getItem(position);
        int id = item.getId();
        FinishTaskPost data = new FinishTaskPost(id);
        EasyHttp.post(this).api(data).request(new OnHttpListener<HttpData<Object>>() {
            @Override
            public void onSucceed(HttpData<Object> result) {
                if (result.isSuccess()) {
                    showToast("操作成功");
                    loadTaskList();
                } else {
                    showToast("操作失败，"+result.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                showToast("操作失败，"+e.getMessage());
            }
        });
    }


    /**
     * Same flow as finishTask with RemoveTaskPost: a reply without success shows the server
     * message, and a request failure shows the exception message.
     */
    private void deleteTask(int position) {
        DetailedTaskListPost.Result item = this.adapter.getItem(position);
        int id = item.getId();
        RemoveTaskPost data = new RemoveTaskPost(id);
        EasyHttp.post(this).api(data).request(new OnHttpListener<HttpData<Object>>() {
            @Override
            public void onSucceed(HttpData<Object> result) {
                if (result.isSuccess()) {
                    showToast("删除成功");
                    loadTaskList();
                } else {
                    showToast("删除失败，"+result.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                showToast("删除失败，"+e.getMessage());
            }
        });
    }

    /**
     * The order of the items fixes the indexes that onItemMenuSelected checks: 0 edits, 1 deletes.
     */
    private void showItemMenu(int position) {
        new XPopup.Builder(this).asCustom(new CommListIosDialog(this)
                .setItems(ArrayUtils.asList("修改", "删除"))
                .setItemClickListener((index, label) -> onItemMenuSelected(position, index, label)))
                .show();
    }


    /**
     * Matches by label text, not index. A label that matches none leaves filterType unchanged, but
     * the label and list are still refreshed.
     */
    private void showFilterMenu() {
        new XPopup.Builder(this).asCustom(new CommListIosDialog(this)
                .setItems(ArrayUtils.asList("全部", "已完成", "未完成"))
                .setItemClickListener(new CommListIosDialog.ICommItemClickListener() {
                    @Override
                    public void onItemClick(int index, String label) {
                        if (StringUtils.equals(label, "全部")) {
                            filterType = allType;
                        } else if (StringUtils.equals(label, "已完成")) {
                            filterType = doneType;
                        } else if (StringUtils.equals(label, "未完成")) {
                            filterType = undoneType;
                        }
                        updateTypeLabel(filterType);
                        loadTaskList();
                    }
                })
        ).show();
    }


    /**
     * Any code other than doneType or undoneType, including allType, shows 全部.
     */
    private void updateTypeLabel(int type) {
        mTypeTv.setText(type==doneType?"已完成":(type==undoneType?"未完成":"全部"));
    }



    /**
     * The position is handed to finishTask only when the user confirms; closing the dialog
     * otherwise sends nothing.
     */
    private void confirmFinishTask(int position) {
        new XPopup.Builder(this).asCustom(CommInputConfirmIosDialog.asConfirm(this)
                .setTitleText("确定完成了吗？")
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishTask(position);
                    }
                }))
                .show();
    }

    /**
     * As with finishing, deleteTask runs only on confirm, with the position taken when the menu
     * item was chosen.
     */
    private void confirmDeleteTask(int position) {
        new XPopup.Builder(this).asCustom(CommInputConfirmIosDialog.asConfirm(this)
                .setTitleText("确定要删除吗？")
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteTask(position);
                    }
                }))
                .show();
    }

}
