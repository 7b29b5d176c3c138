/*
 * Form for a new schedule entry: a name, content, a day picked on a CalendarView, and start and
 * end hour and minute shown as text views. The day is kept in date and updated on each calendar
 * selection. The times live only in the text views and are parsed back whenever they are needed.
 * The picker handlers adjust the other end of the range when the two hours are equal or would
 * cross. Pressing btn_add runs validateInput(), which fills name and content, and then submit(),
 * which calls buildTimes() and posts AddSchedulePost.
 */
package com.fendaren.yominote.ui.schedule;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import app.toolkit.DateTimeUtils;

import com.haibin.calendarview.CalendarView;
import com.lxj.xpopup.XPopup;
import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseActivity;
import com.fendaren.yominote.http.api.schedule.AddSchedulePost;
import com.fendaren.yominote.http.model.HttpData;
import com.fendaren.yominote.view.TimePickerPopupExt;

import java.util.Calendar;
import java.util.Date;

import com.hjq.http.EasyHttp;

import com.blankj.utilcode.util.TimeUtils;
import com.hjq.http.listener.OnHttpListener;

import com.jaeger.library.StatusBarUtil;

import com.lxj.xpopupext.listener.TimePickerListener;

/**
 描述：   新增日程
 */
public class AddScheduleActivity extends BaseActivity implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener {
    @BindView(R.id.et_name) EditText etName;
    @BindView(R.id.et_content) EditText etContent;
    @BindView(R.id.calendar_view) CalendarView mCalendarView;
    @BindView(R.id.btn_add) Button btnAdd;
    @BindView(R.id.tv_month) TextView tvMonth;
    @BindView(R.id.cl_main) ConstraintLayout clMain;
    /**
     * name and content are filled by validateInput(), date by initViews() and onCalendarSelect(),
     * and startTime and endTime by buildTimes().
     */
    private String name;
    private String content;
    private String date;
    private String startTime;
    private String endTime;
    @BindView(R.id.tv_start_hour) TextView tvStartHour;
    @BindView(R.id.tv_start_minute) TextView tvStartMinute;
    @BindView(R.id.tv_end_hour) TextView tvEndHour;
    @BindView(R.id.tv_end_minute) TextView tvEndMinute;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.img_left_left) ImageView imgLeftLeft;
    @BindView(R.id.img_cv_left) ImageView imgCvLeft;
    @BindView(R.id.img_cv_right) ImageView imgCvRight;
    @BindView(R.id.img_right_right) ImageView imgRightRight;
    @BindView(R.id.img_biao) ImageView imgBiao;
    @BindView(R.id.tv_note) TextView tvNote;
    /**
     * This field is not changed anywhere in this class, so every post sends 0.
     */
    private int reminder = 0;
    @BindView(R.id.img_left) ImageView imgLeft;

    /**
     * Fails only when the trimmed name is empty; the content may be empty.
     */
    private boolean validateInput() {
        name = etName.getText().toString().trim();
        content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请填写日程名称");
            return false;
        }
        return true;
    }

    @Override
    protected int setLayout(final Bundle savedInstanceState) {
        return R.layout.activity_add_schedule;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.addSchedule);
        // Starts from the calendar's current day, joined as year-month-day with hyphens, so a
        // submit made without a selection still has a date.
        date = mCalendarView.getCurYear() + "-" + DateTimeUtils.twoDigitString(mCalendarView.getCurMonth()) + "-" + DateTimeUtils.twoDigitString(mCalendarView.getCurDay());
        // The month label is not padded, e.g. "2024年3月".
        tvMonth.setText(mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月");
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        // The start defaults to the current time and the end to one hour later at the same minute.
        // At 23:40 the end hour becomes formatHour(24) = "24".
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        tvStartHour.setText(formatHour(hour));
        tvStartMinute.setText(formatMinute(minute));
        tvEndHour.setText(formatHour(hour + 1));
        tvEndMinute.setText(formatMinute(minute));
        BaseBundle bundle = getBundle();
        if (bundle != null) {
            // getInt returns 0 for a missing key, so a bundle without these keys passes zeros to
            // scrollToCalendar().
            int year = bundle.getInt("year");
            int month = bundle.getInt("month");
            int day = bundle.getInt("day");
            mCalendarView.scrollToCalendar(year, month, day);
        }
    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar fully transparent (alpha 0), with clMain as the view that is
        // offset.
        StatusBarUtil.setTranslucentForImageView(this, 0, clMain);
    }

    @OnClick({R.id.img_left, R.id.img_cv_left, R.id.img_cv_right, R.id.img_biao, R.id.tv_note, R.id.tv_start_hour,
            R.id.tv_start_minute, R.id.tv_end_hour, R.id.tv_end_minute, R.id.btn_add})
    public void onClick(View view) {
        int getHour;
        int getMinute;
        switch (view.getId()) {
            case R.id.img_left:
                doFinish();
                break;
            case R.id.img_cv_left:
                mCalendarView.scrollToPre();
                break;
            case R.id.img_cv_right:
                mCalendarView.scrollToNext();
                break;
            case R.id.btn_add:
                if (validateInput()) {
                    submit();
                }
                break;
            case R.id.tv_start_minute:
                // Each time text view is written only through formatHour or formatMinute, so
                // parsing its current text gives the value to preselect in the picker.
                getMinute = Integer.parseInt(tvStartMinute.getText().toString());
                showTimePicker(2, getMinute, (value) -> {
                    onStartMinuteChanged(value);
                });
                break;
            case R.id.tv_start_hour:
                getHour = Integer.parseInt(tvStartHour.getText().toString());
                showTimePicker(1, getHour, (value) -> {
                    onStartHourChanged(value);
                });
                break;
            case R.id.tv_end_minute:
                getMinute = Integer.parseInt(tvEndMinute.getText().toString());
                showTimePicker(2, getMinute, (value) -> {
                    onEndMinuteChanged(value);
                });
                break;
            case R.id.tv_end_hour:
                getHour = Integer.parseInt(tvEndHour.getText().toString());
                showTimePicker(1, getHour, (value) -> {
                    onEndHourChanged(value);
                });
                break;
        }
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // Keeps date in step with the selection, e.g. picking 5 March 2024 gives the label
        // "2024年3月".
        tvMonth.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        date = calendar.getYear() + "-" + DateTimeUtils.twoDigitString(calendar.getMonth()) + "-" + DateTimeUtils.twoDigitString(calendar.getDay());
    }

    @Override
    public void onYearChange(int year) {
        // Only the year is shown here, replacing the month label until the next selection.
        tvMonth.setText(String.valueOf(year));
    }

    /**
     * If the new start hour passes the end, the end moves to one hour after it; for example, start
     * 15 against end 11 makes the end "16". If the hours become equal and the end minute is before
     * the start minute, the end minute is set to one past the start minute. A parse failure
     * returns without applying the new value.
     */
    private void onStartHourChanged(Integer value) {
        try {
            int endHour = Integer.parseInt(tvEndHour.getText().toString());
            if (value > endHour) {
                tvEndHour.setText(formatHour(value + 1));
            }
            if (value == endHour) {
                int endMinute = Integer.parseInt(tvEndMinute.getText().toString());
                int startMinute = Integer.parseInt(tvStartMinute.getText().toString());
                if (endMinute < startMinute) {
                    tvEndMinute.setText(formatMinute(startMinute + 1));
                }
            }
        } catch (NumberFormatException o_O) {
            return;
        }
        tvStartHour.setText(formatHour(value));
    }

    /**
     * This only matters when the two hours are equal. For example, with 10:20 to 10:20, picking 45
     * makes the end minute "46". Picking 59 would give formatMinute(60) = "00" and moves the end
     * hour to 11, giving 10:59 to 11:00. Unlike the other handlers, a parse failure here still
     * applies the new value.
     */
    private void onStartMinuteChanged(final Integer value) {
        try {
            int startHour = Integer.parseInt(tvStartHour.getText().toString());
            int endHour = Integer.parseInt(tvEndHour.getText().toString());
            int endMinute = Integer.parseInt(tvEndMinute.getText().toString());
            if (startHour == endHour) {
                if (endMinute < value) {
                    tvEndMinute.setText(formatMinute(value + 1));
                }
                if (value == 59) {
                    tvEndHour.setText(formatHour(startHour + 1));
                }
            }
        } catch (NumberFormatException e) {
            // noop
        }
        tvStartMinute.setText(formatMinute(value));
    }

    /**
     * This mirrors onStartHourChanged(): an end hour below the start pulls the start to one hour
     * earlier, e.g. start 14 and end 9 gives start "08". An end of 0 gives formatHour(-1) = "00".
     */
    private void onEndHourChanged(Integer value) {
        try {
            int startHour = Integer.parseInt(tvStartHour.getText().toString());
            if (value < startHour) {
                tvStartHour.setText(formatHour(value - 1));
            }
            if (value == startHour) {
                int endMinute = Integer.parseInt(tvEndMinute.getText().toString());
                int startMinute = Integer.parseInt(tvStartMinute.getText().toString());
                if (endMinute < startMinute) {
                    tvEndMinute.setText(formatMinute(startMinute + 1));
                }
            }
        } catch (NumberFormatException o_O) {
            return;
        }
        tvEndHour.setText(formatHour(value));
    }

    /**
     * When the hours are equal and the new end minute is before the start minute, the start minute
     * becomes one less, e.g. start 30 and end 10 gives start "09". An end of 0 gives "00".
     */
    private void onEndMinuteChanged(final Integer value) {
        try {
            int startHour = Integer.parseInt(tvStartHour.getText().toString());
            int endHour = Integer.parseInt(tvEndHour.getText().toString());
            int startMinute = Integer.parseInt(tvStartMinute.getText().toString());
            if (startHour == endHour) {
                if (value < startMinute) {
                    tvStartMinute.setText(formatMinute(value - 1));
                }
            }
        } catch (NumberFormatException e) {
            return;
        }
        tvEndMinute.setText(formatMinute(value));
    }


    // mode 1 picks the hour, mode 2 the minute
    private void showTimePicker(final int mode, int time, final Consumer<Integer> select) {
        // The default is today with only the hour or the minute replaced. On confirm, only that
        // one field is read back, so the picked date part is ignored.
        TimePickerPopupExt popup = new TimePickerPopupExt(this);
        Calendar calendar = Calendar.getInstance();
        if (mode == 1) {
            popup.setMode(TimePickerPopupExt.Mode.H);
            calendar.set(Calendar.HOUR_OF_DAY, time);
        }
        if (mode == 2) {
            popup.setMode(TimePickerPopupExt.Mode.m);
            calendar.set(Calendar.MINUTE, time);
        }
        popup.setDefaultDate(calendar);
        popup.setTimePickerListener(new TimePickerListener() {
            @Override
            public void onTimeConfirm(final Date date, final View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                switch (mode) {
                    case 1:
                        int getHour = calendar.get(Calendar.HOUR_OF_DAY);
                        if (select != null) select.accept(getHour);
                        break;
                    case 2:
                        int getMinute = calendar.get(Calendar.MINUTE);
                        if (select != null) select.accept(getMinute);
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
        new XPopup.Builder(this).asCustom(popup).show();
    }

    /**
     * Clamps the hour to the range "00" to "24" and pads single digits, e.g. -1 gives "00", 7
     * gives "07" and 25 gives "24".
     */
    private String formatHour(int hour) {
        if (hour <= 0) {
            return "00";
        } else if (hour < 10) {
            return "0" + hour;
        } else if (hour >= 24) {
            return "24";
        }
        return String.valueOf(hour);
    }

    /**
     * Unlike formatHour, 60 and above become "00" rather than the top value, e.g. 60 gives "00"
     * and 5 gives "05".
     */
    private String formatMinute(int minute) {
        if (minute <= 0) {
            return "00";
        } else if (minute < 10) {
            return "0" + minute;
        } else if (minute >= 60) {
            return "00";
        }
        return String.valueOf(minute);
    }

    private void submit() {
        // Must run first, because startTime and endTime are set only in buildTimes(). name and
        // content come from the validateInput() call that comes before this.
        buildTimes();
        AddSchedulePost post = new AddSchedulePost(name, content, date, startTime, endTime, reminder);
        EasyHttp.post(this).api(post).request(new OnHttpListener<HttpData<Object>>() {
            @Override
            public void onSucceed(HttpData<Object> result) {
                // When isSuccess() is false, the message from getMessage() is appended to the failure toast.
                if (result.isSuccess()) {
                    showToast("新增成功");
                    doFinish();
                } else {
                    showToast("新增失败，" + result.getMessage());
                }
            }

            @Override
            public void onFail(final Exception e) {
                // A network or parse failure shows the exception's message after the same prefix.
                showToast("新增失败，" + e.getMessage());
            }
        });

    }

    /**
     * Uses the calendar's selected day rather than the date string, then sets the start and then
     * the end hour and minute on the same Calendar, with seconds set to 0. Both are formatted with
     * TimeUtils.date2String's default pattern. Calendar.getInstance() is lenient by default, so an
     * end hour of "24" rolls over to 00 on the next day, e.g. 24:40 on the 5th becomes 00:40 on
     * the 6th.
     */
    private void buildTimes() {
        com.haibin.calendarview.Calendar selected = mCalendarView.getSelectedCalendar();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, selected.getYear());
        // the selected month is 1-based, Calendar.MONTH is 0-based
        calendar.set(Calendar.MONTH, selected.getMonth() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, selected.getDay());
        calendar.set(Calendar.SECOND, 0);
        int startHour = Integer.parseInt(tvStartHour.getText().toString());
        int startMinute = Integer.parseInt(tvStartMinute.getText().toString());
        calendar.set(Calendar.HOUR_OF_DAY, startHour);
        calendar.set(Calendar.MINUTE, startMinute);
        startTime = TimeUtils.date2String(calendar.getTime());
        int endHour = Integer.parseInt(tvEndHour.getText().toString());
        int endMinute = Integer.parseInt(tvEndMinute.getText().toString());
        calendar.set(Calendar.HOUR_OF_DAY, endHour);
        calendar.set(Calendar.MINUTE, endMinute);
        endTime = TimeUtils.date2String(calendar.getTime());
    }
}
