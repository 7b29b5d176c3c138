/*
 * Shows the schedules of one year and month, both read from the launching bundle, in a list filled
 * by a POST request through EasyHttp. Tapping a row opens ScheduleInfoActivity with that
 * schedule's id. Two event-bus handlers keep the list current while the screen is open: a delete
 * event removes the matching row locally, and an update event fetches the whole month again.
 */
package com.fendaren.yominote.ui.schedule;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.notebook.adapter.PlanInfoAdapter;
import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseActivity;
import com.fendaren.yominote.http.api.schedule.PlanInfoData;
import com.fendaren.yominote.http.api.schedule.ScheduleListPost;
import com.fendaren.yominote.http.model.HttpData;
import ui.decoration.EdgeSpacingDecoration;

import event.ScheduleDeleteEvent;
import event.ScheduleUpdateEvent;

import utils.ClickUtils;

import com.hjq.http.listener.OnHttpListener;

import com.chad.library.adapter4.BaseQuickAdapter;

import org.greenrobot.eventbus.Subscribe;

import com.hjq.http.EasyHttp;

import statusbar.StatusBarUtils;

import me.jessyan.autosize.utils.AutoSizeUtils;

import java.util.List;

public class ScheduleMonthReviewActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTextView;

    /**
     * Read once in initViews and reused by every reload, including the one triggered by an update
     * event.
     */
    private int month;
    private int year;
    /**
     * Built with the activity, so the decoration, the click handler and both event handlers all
     * work on this one instance.
     */
    private final PlanInfoAdapter adapter = new PlanInfoAdapter();

    @Override
    protected int setLayout(Bundle savedInstanceState) {
        return R.layout.schedule_activity_month_review;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT, findViewById(R.id.statebar_view_root));
        StatusBarUtils.setLightStatusBar(this);
    }

    @Override
    protected boolean enableEvent() {
        return true;
    }

    @Override
    protected void initViews() {
        mTextView.setText("日程清单");
        year = getBundle().getInt("year");
        month = getBundle().getInt("month");
        // 10dp converted to pixels; it is passed as the last two spacing arguments, and the first
        // is 0.
        int pixel = AutoSizeUtils.dp2px(this, 10);
        mRecyclerView.addItemDecoration(new EdgeSpacingDecoration(this, 0, pixel, pixel) {
            @Override
            protected int getSpanCount() {
                // Evaluated against the live item count, so the value follows rows as they are
                // loaded or removed.
                return adapter.getItemCount();
            }
        });
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        // Runs after the adapter is attached, so the submitted list goes straight into the bound
        // RecyclerView.
        loadSchedules();
    }

    // 加载该月的全部日程
    private void loadSchedules() {
        EasyHttp.post(this)
                .api(new ScheduleListPost(month, year))
                .request(new OnHttpListener<HttpData<List<PlanInfoData>>>() {
                    @Override
                    public void onSucceed(HttpData<List<PlanInfoData>> result) {
                        // A response can arrive without a transport error and still be a
                        // server-side failure; then only the server message is toasted and the
                        // current rows stay.
                        if (result.isSuccess()) {
                            adapter.submitList(result.getResult());
                        } else {
                            showToast("获取失败，" + result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        showToast("获取失败，" + e.getMessage());
                    }
                });
    }

    //点击日程打开详细信息
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps that ClickUtils.isSingleClick rejects are dropped, so they open no detail screen.
        if (!ClickUtils.isSingleClick(view))
            return;
        Bundle bundle = new Bundle();
        // The parameter named adapter shadows the field, so this.adapter is needed to reach the
        // PlanInfoAdapter and its typed getItem.
        bundle.putInt("_id", this.adapter.getItem(position).getId());
        goTarget(ScheduleInfoActivity.class, bundle);
    }

    @OnClick({R.id.img_left})
    public void onBack(View view) {
        onBackPressed();
    }

    //删除一个日程
    @Subscribe
    public void onScheduleDeleteEvent(ScheduleDeleteEvent event) {
        List<PlanInfoData> list = adapter.getItems();
        // Scans from the end and stops at the first match, so at most one row is removed: the last
        // one with that id. Because of the break, the index shift after removeAt never matters.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getId() == event.getId()) {
                adapter.removeAt(i);
                break;
            }
        }
    }

    //更新了日程，就全部重新获取
    @Subscribe
    public void onScheduleUpdateEvent(ScheduleUpdateEvent event) {
        // Refetches the month and replaces the whole list through submitList, rather than changing
        // a single row.
        loadSchedules();
    }
}
