/*
 * Shows one schedule entry, fetched by the id passed in the bundle, and lets the user edit or
 * delete it. The flow starts in initViews, which calls loadSchedule. On success, fillViews puts
 * the name, the content, the date on the calendar and the start and end hour and minute into their
 * views. The four time text views hold the working times. The picker callbacks keep the start no
 * later than the end, and computeTimes reads the times back when saving. The bottom menu's edit
 * and delete actions post update or remove requests; on success they broadcast an EventBus event
 * and close the screen. Until a load succeeds, planInfo stays null and both menu actions are
 * ignored.
 */
package com.fendaren.yominote.ui.schedule;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import app.toolkit.DateTimeUtils;

import com.blankj.utilcode.util.LogUtils;
import com.haibin.calendarview.CalendarView;
import com.lxj.xpopup.XPopup;
import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseActivity;
import com.fendaren.yominote.http.api.schedule.PlanInfoData;
import com.fendaren.yominote.http.api.schedule.RemoveSchedulePost;
import com.fendaren.yominote.http.api.schedule.ScheduleInfoPost;
import com.fendaren.yominote.http.api.schedule.UpdateSchedulePost;
import com.fendaren.yominote.http.model.HttpData;
import com.fendaren.yominote.ui.dialog.CommInputConfirmIosDialog;
import com.fendaren.yominote.view.TimePickerPopupExt;

import java.util.Calendar;
import java.util.Date;

import com.hjq.http.EasyHttp;

import event.ScheduleDeleteEvent;
import event.ScheduleUpdateEvent;

import com.blankj.utilcode.util.TimeUtils;

import com.hjq.http.listener.OnHttpListener;

import org.greenrobot.eventbus.EventBus;

import com.jaeger.library.StatusBarUtil;

public class ScheduleInfoActivity extends BaseActivity implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.mCalendarView)
    CalendarView mCalendarView;
    @BindView(R.id.img_left_left)
    ImageView imgLeftLeft;
    @BindView(R.id.img_cv_left)
    ImageView imgCvLeft;
    @BindView(R.id.img_cv_right)
    ImageView imgCvRight;
    @BindView(R.id.img_right_right)
    ImageView imgRightRight;

    @BindView(R.id.tv_start_hour)
    TextView tvStartHour;
    @BindView(R.id.tv_start_minute)
    TextView tvStartMinute;
    @BindView(R.id.tv_end_hour)
    TextView tvEndHour;
    @BindView(R.id.tv_end_minute)
    TextView tvEndMinute;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.img_biao)
    ImageView imgBiao;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.cl_main)
    ConstraintLayout clMain;

    /**
     * Set only by loadSchedule's success callback. It stays null if the load fails, which makes
     * the menu actions no-ops. validateInput and saveEdits write edited values into this same
     * object before sending it.
     */
    private PlanInfoData planInfo;
    /**
     * Written only by computeTimes and read right after it by saveEdits. Both use the TimeUtils
     * default date-time pattern, so the first 10 characters are the yyyy-MM-dd day.
     */
    private String startTime, endTime;

    @Override
    protected int setLayout(Bundle savedInstanceState) {
        return R.layout.activity_schedule_info;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.txt_schedule);
        imgRight.setImageResource(R.drawable.ic_point_right);
        imgRight.setVisibility(View.VISIBLE);

        // Only starts the request; the views are filled later, asynchronously, in loadSchedule's
        // success callback.
        loadSchedule(getBundle().getInt("_id"));

    }

    /**
     * img_biao and tv_note are wired to this handler but have no case, so tapping them does
     * nothing. Each time case parses the view's current text as the picker's starting value, which
     * needs the digits written by formatHour or formatMinute.
     */
    @OnClick({R.id.img_left, R.id.img_right, R.id.img_cv_left, R.id.img_cv_right, R.id.img_biao, R.id.tv_note, R.id.tv_start_hour, R.id.tv_start_minute, R.id.tv_end_hour, R.id.tv_end_minute})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                doFinish();
                break;
            case R.id.img_right:
                showEditOrDeleteMenu();
                break;
            case R.id.img_cv_left:
                mCalendarView.scrollToPre();
                break;
            case R.id.img_cv_right:
                mCalendarView.scrollToNext();
                break;
            case R.id.tv_start_hour:
                showTimePicker(Calendar.HOUR_OF_DAY, Integer.parseInt(tvStartHour.getText().toString()), this::onStartHourChanged);
                break;
            case R.id.tv_start_minute:
                showTimePicker(Calendar.MINUTE, Integer.parseInt(tvStartMinute.getText().toString()), this::onStartMinuteChanged);
                break;
            case R.id.tv_end_hour:
                showTimePicker(Calendar.HOUR_OF_DAY, Integer.parseInt(tvEndHour.getText().toString()), this::onEndHourChanged);
                break;
            case R.id.tv_end_minute:
                showTimePicker(Calendar.MINUTE, Integer.parseInt(tvEndMinute.getText().toString()), this::onEndMinuteChanged);
                break;
        }
    }

    /**
     * 显示修改或者删除菜单
     */
    private void showEditOrDeleteMenu() {
        // Position 0 is edit and position 1 is delete. Edit saves only when validateInput passes,
        // while delete first asks for confirmation.
        new XPopup.Builder(this)
                .asBottomList(null, new String[]{"修改", "删除"}, new com.lxj.xpopup.interfaces.OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        if (planInfo == null)
                            return;
                        if (position == 0) {
                            if (validateInput())
                                saveEdits();
                        } else
                            showDeleteConfirm();
                    }
                })
                .show();
    }

    /**
     * 验证输入内容
     *
     * @return 验证结果
     */
    private boolean validateInput() {
        // The trimmed text is stored into planInfo before it is checked, so a failed validation
        // still leaves planInfo holding the new name and content. The name is checked first, and
        // only the first missing field is reported.
        planInfo.setPlanName(etName.getText().toString().trim());
        planInfo.setContent(etContent.getText().toString().trim());
        String tip = null;
        if (TextUtils.isEmpty(planInfo.getPlanName()))
            tip = "请填写日程名称";
        else if (TextUtils.isEmpty(planInfo.getContent()))
            tip = "请填写日程内容";

        if (tip != null) {
            showToast(tip);
            return false;
        }
        return true;
    }

    /**
     * 显示删除确认对话框
     */
    private void showDeleteConfirm() {
        // deleteSchedule runs only from the confirm button; dismissing the dialog sends nothing.
        new XPopup.Builder(this)
                .asCustom(CommInputConfirmIosDialog.asConfirm(this)
                        .setTitleText("确定要删除吗？")
                        .setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteSchedule();
                            }
                        }))
                .show();
    }

    /**
     * 删除日程
     */
    private void deleteSchedule() {
        // Both a server-reported failure (isSuccess false) and a transport failure only show a
        // toast and leave the screen open. Only success posts ScheduleDeleteEvent with the entry's
        // id and finishes.
        EasyHttp.post(this)
                .api(new RemoveSchedulePost(planInfo.getId()))
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        if (result.isSuccess()) {
                            showToast("删除成功");
                            EventBus.getDefault().post(new ScheduleDeleteEvent(planInfo.getId()));
                            doFinish();
                        } else
                            showToast("删除失败，" + result.getMessage());
                    }

                    @Override
                    public void onFail(Exception e) {
                        showToast("删除失败，" + e.getMessage());
                    }
                });
    }

    /**
     * 加载日程信息
     *
     * @param _id 日程ID
     */
    private void loadSchedule(int _id) {
        EasyHttp.post(this)
                .api(new ScheduleInfoPost(_id))
                .request(new OnHttpListener<HttpData<PlanInfoData>>() {
                    @Override
                    public void onSucceed(HttpData<PlanInfoData> result) {
                        // A successful response with a null result is treated like a failure:
                        // planInfo stays null and the views are not filled.
                        planInfo = result.getResult();
                        if (planInfo == null) {
                            showToast("数据异常");
                        } else
                            fillViews();
                    }

                    @Override
                    public void onFail(Exception e) {
                        showToast("数据异常:" + e.getMessage());
                    }
                });
    }

    /**
     * 填充视图
     */
    private void fillViews() {
        etName.setText(planInfo.getPlanName());
        // A null or empty content becomes an empty string in the field.
        etContent.setText(TextUtils.isEmpty(planInfo.getContent()) ? "" : planInfo.getContent());

        Calendar calendar = Calendar.getInstance();

        calendar.setTime(DateTimeUtils.parseDate(planInfo.getPlanDate(), "yyyy-MM-dd"));
        // java.util.Calendar months start at 0, but CalendarView takes 1-based months, so MONTH 2
        // is passed as 3.
        mCalendarView.scrollToCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        tvMonth.setText(mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月");
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);

        int startHour, startMinute, endHour, endMinute;
        //默认时间
        if (planInfo.getClockTime() != null)
            calendar.setTime(DateTimeUtils.parseDate(planInfo.getClockTime(), "yyyy-MM-dd HH:mm:ss"));

        startHour = calendar.get(Calendar.HOUR_OF_DAY);
        startMinute = calendar.get(Calendar.MINUTE);
        tvStartHour.setText(formatHour(startHour));
        tvStartMinute.setText(formatMinute(startMinute));

        if (planInfo.getClockTimeEnd() != null) {
            calendar.setTime(DateTimeUtils.parseDate(planInfo.getClockTimeEnd(), "yyyy-MM-dd HH:mm:ss"));
            endHour = calendar.get(Calendar.HOUR_OF_DAY);
            endMinute = calendar.get(Calendar.MINUTE);
        } else {
            // With no stored end, the end defaults to one hour after the start at the same minute,
            // so a 09:30 start gives 10:30. A start hour of 23 gives 24, which formatHour displays
            // as "24".
            endHour = startHour + 1;
            endMinute = startMinute;
        }

        tvEndHour.setText(formatHour(endHour));
        tvEndMinute.setText(formatMinute(endMinute));
    }

    /**
     * 保存编辑
     */
    private void saveEdits() {
        // Must run first, because startTime and endTime are only filled in by computeTimes.
        computeTimes();

        planInfo.setClockTime(startTime);
        planInfo.setClockTimeEnd(endTime);

        // The plan date sent is cut from startTime, so it is the day currently selected on the
        // calendar, not the stored planDate.
        EasyHttp.post(this)
                .api(new UpdateSchedulePost(planInfo.getId(), planInfo.getPlanName(), planInfo.getContent(),
                        // the day picked is the plan's date (yyyy-MM-dd of the start time)
                        startTime.substring(0, 10), planInfo.getClockTime(),
                        planInfo.getClockTimeEnd(), planInfo.getClock()))
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        // Like delete, only success broadcasts ScheduleUpdateEvent and closes the
                        // screen; failures keep the edits on screen.
                        if (result.isSuccess()) {
                            showToast("修改成功");
                            EventBus.getDefault().post(new ScheduleUpdateEvent());
                            doFinish();
                        } else
                            showToast("修改失败，" + result.getMessage());
                    }

                    @Override
                    public void onFail(Exception e) {
                        showToast("修改失败，" + e.getMessage());
                    }
                });
    }

    /**
     * 计算时间
     */
    private void computeTimes() {
        // Starts from the current moment, then replaces the year, month, day and second. The
        // milliseconds remain, but the string format drops them. Both times use the same selected
        // day. The Calendar is lenient, so an end hour of "24" rolls to 00:00 of the next day.
        Calendar calendar = Calendar.getInstance();
        com.haibin.calendarview.Calendar selectDate = mCalendarView.getSelectedCalendar();
        calendar.set(Calendar.YEAR, selectDate.getYear());
        // 所选日历的月份从 1 开始
        calendar.set(Calendar.MONTH, selectDate.getMonth() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, selectDate.getDay());
        calendar.set(Calendar.SECOND, 0);

        int hour = Integer.parseInt(tvStartHour.getText().toString());
        int minute = Integer.parseInt(tvStartMinute.getText().toString());
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        startTime = TimeUtils.date2String(calendar.getTime());

        hour = Integer.parseInt(tvEndHour.getText().toString());
        minute = Integer.parseInt(tvEndMinute.getText().toString());
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        endTime = TimeUtils.date2String(calendar.getTime());
    }

    /**
     * 选择开始时间小时
     */
    private void onStartHourChanged(int hour) {
        // Keeps the start no later than the end. A start after the end hour moves the end to
        // hour+1, so 23 gives end "24". Equal hours with an end minute before the start minute
        // move the end minute to start+1, and 59 gives 60, shown as "00". If any view fails to
        // parse, the method returns before the new hour is shown.
        try {
            int endHour = Integer.parseInt(tvEndHour.getText().toString());
            if (hour > endHour) {
                tvEndHour.setText(formatHour(hour + 1));
            }
            if (hour == endHour) {
                int endMinute = Integer.parseInt(tvEndMinute.getText().toString());
                int startMinute = Integer.parseInt(tvStartMinute.getText().toString());
                if (endMinute < startMinute)
                    tvEndMinute.setText(formatMinute(startMinute + 1));
            }
        } catch (NumberFormatException e) {
            return;
        }
        tvStartHour.setText(formatHour(hour));
    }

    /**
     * 选择开始时间分钟
     */
    private void onStartMinuteChanged(int minute) {
        // This only adjusts anything when the start and end share an hour. Picking 59 makes the
        // end minute "00" (via formatMinute(60)) and moves the end hour up one. Unlike the other
        // three callbacks, a parse failure here is ignored and the new minute is still applied.
        try {
            int startHour = Integer.parseInt(tvStartHour.getText().toString());
            int endHour = Integer.parseInt(tvEndHour.getText().toString());
            int endMinute = Integer.parseInt(tvEndMinute.getText().toString());
            if (startHour == endHour) {
                if (endMinute < minute)
                    tvEndMinute.setText(formatMinute(minute + 1));
                if (minute == 59)
                    tvEndHour.setText(formatHour(startHour + 1));
            }
        } catch (NumberFormatException e) {
        }
        tvStartMinute.setText(formatMinute(minute));
    }

    /**
     * 选择结束时间小时
     */
    private void onEndHourChanged(int hour) {
        // Mirrors onStartHourChanged. An end before the start pulls the start hour to hour-1, so 0
        // gives -1, shown as "00". Equal hours raise the end minute above the start minute.
        try {
            int startHour = Integer.parseInt(tvStartHour.getText().toString());
            if (hour < startHour) {
                tvStartHour.setText(formatHour(hour - 1));
            }
            if (hour == startHour) {
                int endMinute = Integer.parseInt(tvEndMinute.getText().toString());
                int startMinute = Integer.parseInt(tvStartMinute.getText().toString());
                if (endMinute < startMinute)
                    tvEndMinute.setText(formatMinute(startMinute + 1));
            }
        } catch (NumberFormatException e) {
            return;
        }
        tvEndHour.setText(formatHour(hour));
    }

    /**
     * 选择结束时间分钟
     */
    private void onEndMinuteChanged(int minute) {
        // When both times share an hour and the new end minute is before the start minute, the
        // start minute drops to minute-1. For example, 0 gives -1, shown as "00".
        try {
            int startHour = Integer.parseInt(tvStartHour.getText().toString());
            int endHour = Integer.parseInt(tvEndHour.getText().toString());
            int startMinute = Integer.parseInt(tvStartMinute.getText().toString());
            if (startHour == endHour)
                if (minute < startMinute)
                    tvStartMinute.setText(formatMinute(minute - 1));
        } catch (NumberFormatException e) {
            return;
        }
        tvEndMinute.setText(formatMinute(minute));
    }

    /**
     * 显示时间选择器
     *
     * @param field           时间字段（小时或分钟）
     * @param value           初始值
     * @param selectListener  选择监听
     */
    private void showTimePicker(int field, int value, Consumer<Integer> selectListener) {
        // Starts from the current time with only the given field replaced. The mode limits the
        // picker to an hour or a minute wheel. On confirm, only that same field is read back from
        // the returned Date and passed on. Cancel and live changes are ignored.
        TimePickerPopupExt picker = new TimePickerPopupExt(this);
        Calendar calendar = Calendar.getInstance();
        if (field == Calendar.HOUR_OF_DAY) {
            picker.setMode(TimePickerPopupExt.Mode.H);
            calendar.set(Calendar.HOUR_OF_DAY, value);
        }
        if (field == Calendar.MINUTE) {
            picker.setMode(TimePickerPopupExt.Mode.m);
            calendar.set(Calendar.MINUTE, value);
        }
        picker.setDefaultDate(calendar);
        picker.setTimePickerListener(new com.lxj.xpopupext.listener.TimePickerListener() {
            @Override
            public void onTimeConfirm(Date date, View v) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                switch (field) {
                    case Calendar.HOUR_OF_DAY:
                        if (selectListener != null) selectListener.accept(cal.get(Calendar.HOUR_OF_DAY));
                        break;
                    case Calendar.MINUTE:
                        if (selectListener != null) selectListener.accept(cal.get(Calendar.MINUTE));
                        break;
                }
            }

            @Override
            public void onTimeChanged(Date date) {

            }

            @Override
            public void onCancel() {

            }

        });
        new XPopup.Builder(this)
                .asCustom(picker)
                .show();
    }

    /**
     * 格式化小时
     *
     * @param hour 小时
     * @return 格式化后小时
     */
    private String formatHour(int hour) {
        // Clamps to a two-digit value from 00 to 24. For example, 7 gives "07", -1 gives "00", and
        // 25 gives "24".
        String v;
        if (hour <= 0)
            v = "00";
        else if (hour < 10)
            v = "0" + hour;
        else if (hour >= 24)
            v = "24";
        else
            v = String.valueOf(hour);
        return v;
    }

    /**
     * 格式化分钟
     *
     * @param minute 分钟
     * @return 格式化后分钟
     */
    private String formatMinute(int minute) {
        // Zero-pads single digits, so 5 gives "05". Negative values and values of 60 or more both
        // give "00", so an overflow wraps instead of clamping the way formatHour does.
        String v;
        if (minute <= 0)
            v = "00";
        else if (minute < 10)
            v = "0" + minute;
        else if (minute >= 60)
            v = "00";
        else
            v = String.valueOf(minute);
        return v;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, clMain);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        LogUtils.i("onCalendarSelect", calendar.toString());
        // The library's month is already 1-based, so it is shown as is.
        tvMonth.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    @Override
    public void onYearChange(int year) {
        // Replaces the year-and-month label with the year alone until the next day selection
        // rewrites it.
        tvMonth.setText(String.valueOf(year));
    }
}
