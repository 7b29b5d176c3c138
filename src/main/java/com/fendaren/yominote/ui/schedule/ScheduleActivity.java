/*
 * Shows a month calendar that marks days having plans and opens the plans of a tapped day. Each
 * resume and each month change posts a ScheduleListPost for the year and month fields. An accepted
 * response replaces planList, and markSchedules turns it into per-day schemes on the calendar.
 * Selecting a day by click filters planList for that date. One match opens ScheduleInfoActivity
 * and several open ScheduleDayReviewActivity. The year and month fields are shared state:
 * initViews seeds them, selection and month changes update them, and the request, the
 * stale-response check, markSchedules and the list button read them.
 */
package com.fendaren.yominote.ui.schedule;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.toolkit.DateTimeUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.fendaren.yominote.R;
import com.fendaren.yominote.http.api.schedule.PlanInfoData;
import com.fendaren.yominote.http.api.schedule.ScheduleListPost;
import com.fendaren.yominote.http.model.HttpData;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.hjq.http.EasyHttp;

import utils.ClickUtils;

import com.hjq.http.listener.OnHttpListener;

import statusbar.StatusBarUtils;

public class ScheduleActivity extends com.fendaren.yominote.base.BaseActivity implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener {


    /**
     * Year and month that the current or next request is for. A response for any other pair is
     * ignored.
     */
    private int year;
    private int month;

    @BindView(R.id.cl_main)
    ConstraintLayout clMain;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.calendar_view)
    CalendarView mCalendarView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_month)
    TextView tvMonth;

    /**
     * Plans from the last accepted response only. It is cleared before refilling, so it never
     * mixes months.
     */
    private final List<PlanInfoData> planList = new ArrayList<>();

    @Override
    protected int setLayout(Bundle bundle) {
        return R.layout.activity_schedule;
    }

    /**
     * Sends the list request for the current fields. The result is applied asynchronously in
     * onSucceed.
     */
    private void loadSchedules() {
        ScheduleListPost plan = new ScheduleListPost(this.month, this.year);
        // The month and year are captured at send time. If a request goes out for month 3 and the
        // user swipes to month 4 before it returns, onMonthChange has already set month to 4, the
        // check in onSucceed sees 3 != 4, and the late response is discarded.
        final int requestYear = this.year;
        final int requestMonth = this.month;
        EasyHttp.post(this).api(plan)
                .request(new OnHttpListener<HttpData<List<PlanInfoData>>>() {
                    @Override
                    public void onFail(Exception e) {
                        // On failure planList and the calendar marks are left as they were; only a
                        // toast reports the error.
                        ScheduleActivity.this.showToast("获取失败，" + e.getMessage());
                    }

                    @Override
                    public void onSucceed(HttpData<List<PlanInfoData>> data) {
                        if (requestYear != ScheduleActivity.this.year
                                || requestMonth != ScheduleActivity.this.month) {
                            return;
                        }
                        if (data.isSuccess()) {
                            // planList is replaced before marking so that day selection filters
                            // against the same data the calendar shows.
                            planList.clear();
                            planList.addAll(data.getResult());
                            markSchedules(data.getResult());
                        } else {
                            ScheduleActivity.this.showToast("获取失败，" + data.getMessage());
                        }
                    }
                });
    }

    /**
     * Builds a library Calendar holding only year, month and day; markSchedules uses it as both
     * the map value and, through toString, the map key.
     */
    private Calendar createDate(int year, int month, int day) {
        Calendar date = new Calendar();
        date.setYear(year);
        date.setMonth(month);
        date.setDay(day);
        return date;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.schedule);
        // Seeds year and month from the calendar's current date so loadSchedules has a month to
        // request.
        this.year = mCalendarView.getCurYear();
        this.month = mCalendarView.getCurMonth();
        tvMonth.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        mCalendarView.setMonthView(com.fendaren.yominote.view.CustomMonthView.class);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnMonthChangeListener(this);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentForView(this, 0, clMain);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean b) {
        // The label, year and month update on every selection, whether or not it came from a
        // click.
        tvMonth.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        this.year = calendar.getYear();
        this.month = calendar.getMonth();
        if (b) {
            // If isValidClick rejects the click, no screen opens, but the label and fields above
            // have already changed.
            if (!ClickUtils.isValidClick(this.mCalendarView)) return;
            // Formats the selected day with two-digit month and day to match the plan date
            // pattern: month 3, day 7 gives "<year>-03-07".
            String date = calendar.getYear() + "-" + DateTimeUtils.twoDigitString(calendar.getMonth()) + "-"
                    + DateTimeUtils.twoDigitString(calendar.getDay());
            List<PlanInfoData> dayPlan = new ArrayList<>();
            for (final PlanInfoData planInfoData : planList) {
                // A plan belongs to the day when diffDateObjects returns 0 for its planDate and
                // the built string under the "yyyy-MM-dd" pattern.
                if (DateTimeUtils.diffDateObjects(
                        planInfoData.getPlanDate(), date,
                        1, "yyyy-MM-dd") == 0L) {
                    dayPlan.add(planInfoData);
                }
            }
            // Zero matches opens nothing. One match passes just its id under "_id". Several pass
            // the label text as "_title" and the plans as a parcelable array under
            // "schedule_info", the keys ScheduleDayReviewActivity reads.
            if (dayPlan.size() == 1) {
                Bundle bundle = new Bundle();
                bundle.putInt("_id", dayPlan.get(0).getId());
                goTarget(ScheduleInfoActivity.class, bundle);
            } else if (dayPlan.size() > 1) {
                Bundle bundle = new Bundle();
                bundle.putString("_title", tvMonth.getText().toString());
                bundle.putParcelableArray("schedule_info", dayPlan.toArray(new PlanInfoData[0]));
                goTarget(ScheduleDayReviewActivity.class, bundle);
            }
        }
    }

    //月份切换
    @Override
    public void onMonthChange(int year, int month) {
        // Stores the new month before loading so the request and the stale check in onSucceed
        // agree on it.
        this.month = month;
        this.year = year;
        loadSchedules();
    }

    //年份切换
    @Override
    public void onYearChange(int year) {
        // Only the label changes. A year change does not touch the fields or reload.
        tvMonth.setText(String.valueOf(year));
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({
            R.id.img_right,
            R.id.img_left,
            R.id.img_add,
            R.id.tv_month
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                doFinish();
                break;
            case R.id.img_add:
                // Passes the calendar's selected date, not the year and month fields, under
                // "year", "month" and "day".
                Calendar selectDate = this.mCalendarView.getSelectedCalendar();
                Bundle bundle = new Bundle();
                bundle.putInt("year", selectDate.getYear());
                bundle.putInt("month", selectDate.getMonth());
                bundle.putInt("day", selectDate.getDay());
                goTarget(AddScheduleActivity.class, bundle);
                break;
            case R.id.img_right:
                goTarget(SearchScheduleActivity.class);
                break;
            case R.id.tv_month:
                // Opens the year picker at the year field, which the last selection or month
                // change set.
                mCalendarView.showYearSelectLayout(year);
                break;
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so marks refresh after returning from the add, info or review
        // screens.
        loadSchedules();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.schedule_list_btn})
    public void onScheduleListClick(View view) {
        Bundle bundle = new Bundle();
        // Sends the year and month fields, which follow the last selection or month change.
        bundle.putInt("year", year);
        bundle.putInt("month", month);
        goTarget(ScheduleMonthReviewActivity.class, bundle);
    }

    /**
     * Groups plans by day into one Calendar per day and adds one scheme per plan, all in the same
     * color and labelled with the plan name. Only the day of month comes from each plan date; year
     * and month come from the fields. So two plans on day 5 yield a single Calendar with two
     * schemes.
     */
    protected void markSchedules(List<PlanInfoData> data) {
        Map<String, Calendar> calendarMap = new HashMap<>();
        java.util.Calendar calendarUtil = java.util.Calendar.getInstance();
        for (PlanInfoData planInfoData : data) {
            Date date = DateTimeUtils.parseDate(planInfoData.getPlanDate(), "yyyy-MM-dd");
            calendarUtil.setTime(date);
            int day = calendarUtil.get(java.util.Calendar.DAY_OF_MONTH);
            Calendar date_ = createDate(this.year, this.month, day);
            String dateSimple = date_.toString();
            // The toString key merges plans that fall on the same day into the existing entry
            // instead of replacing it.
            if (calendarMap.containsKey(dateSimple)) {
                Calendar existing = calendarMap.get(dateSimple);
                if (existing != null) {
                    existing.addScheme(new Calendar.Scheme(Color.parseColor("#84609E"), planInfoData.getPlanName()));
                }
            } else {
                date_.addScheme(new Calendar.Scheme(Color.parseColor("#84609E"), planInfoData.getPlanName()));
                calendarMap.put(dateSimple, date_);
            }
        }
        // Replaces the calendar's scheme dates with this month's map, so days without plans lose
        // their marks.
        this.mCalendarView.setSchemeDate(calendarMap);
    }
}
