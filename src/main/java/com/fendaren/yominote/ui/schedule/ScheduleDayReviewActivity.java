/*
 * Lists the plans of one day, which the caller passes in the bundle as "_title" and the
 * "schedule_info" parcelable array. initViews copies that array into a typed array, sets up
 * spacing, and fills the adapter one item at a time. If the data cannot be read, it finishes with
 * a toast instead. Tapping an item opens ScheduleInfoActivity with that plan's id. A
 * ScheduleDeleteEvent removes the plan with the matching id from the list.
 */
package com.fendaren.yominote.ui.schedule;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseActivity;
import com.fendaren.yominote.http.api.schedule.PlanInfoData;

import app.notebook.adapter.PlanInfoAdapter;

import utils.ClickUtils;

import java.util.Arrays;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import com.chad.library.adapter4.BaseQuickAdapter;

import org.greenrobot.eventbus.Subscribe;

import event.ScheduleDeleteEvent;

import statusbar.StatusBarUtils;

import ui.decoration.EdgeSpacingDecoration;

/**
 * 显示指定日期的日程
 */
public class ScheduleDayReviewActivity extends BaseActivity {

    /**
     * The list's only data store: initViews fills it, and the item click and delete handlers read
     * and change it.
     */
    private final PlanInfoAdapter adapter = new PlanInfoAdapter();

    @BindView(R.id.tv_title)
    TextView mTextView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Override
    protected int setLayout(Bundle bundle) {
        return R.layout.activity_schedule_day_review;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getBundle();
        String title = bundle.getString("_title");
        mTextView.setText(title);
        PlanInfoData[] planList;
        try {
            // A missing array makes parcelables null and throws inside the try. An element that is
            // not a PlanInfoData makes copyOf throw. Either way the screen logs the error, shows a
            // toast and closes before any view setup.
            Parcelable[] parcelables = bundle.getParcelableArray("schedule_info");
            planList = Arrays.copyOf(parcelables, parcelables.length, PlanInfoData[].class);
        } catch (Exception e) {
            LogUtils.e(e);
            showToast("数据异常");
            finish();
            return;
        }
        // 10 dp converted to pixels for the current screen, used for two of the decoration's
        // spacing arguments.
        int padding = AutoSizeUtils.dp2px(this, 10f);
        mRecyclerView.addItemDecoration(new EdgeSpacingDecoration(this, 0, padding, padding) {
            @Override
            protected int getSpanCount() {
                // Span count follows the current item count, so spacing adapts as items are added
                // or removed.
                return adapter.getItemCount();
            }
        });
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        for (PlanInfoData data : planList) {
            adapter.add(data);
        }
    }

    private void onItemClick(BaseQuickAdapter adp, View v, int pos) {
        // If isValidClick rejects the click, nothing opens.
        if (!ClickUtils.isValidClick(v)) return;
        Bundle bundle = new Bundle();
        bundle.putInt("_id", adapter.getItem(pos).getId());
        goTarget(ScheduleInfoActivity.class, bundle);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.img_left)
    public void onBack(View view) {
        onBackPressed();
    }

    @Subscribe
    public void onScheduleDeleteEvent(ScheduleDeleteEvent data) {
        List<PlanInfoData> list = adapter.getItems();
        // Scans from the end and stops at the first match, so at most one item is removed per
        // event.
        for (int index = list.size() - 1; index >= 0; index--) {
            if (list.get(index).getId() == data.getId()) {
                adapter.removeAt(index);
                break;
            }
        }
    }

    @Override
    protected boolean enableEvent() {
        return true;
    }

    @Override
    protected void setStatusBar() {
        // The action bar container is looked up directly because it has no bound field.
        StatusBarUtils.setTranslucentForView(this, 0, findViewById(R.id.cl_action));
        StatusBarUtils.setLightMode(this);
    }

}
