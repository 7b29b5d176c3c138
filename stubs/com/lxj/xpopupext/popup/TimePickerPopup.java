// Stand-in for XPopupExt (com.lxj:xpopupext): a bottom popup picking a date and time with number pickers.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;

import com.fendaren.yominote.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.listener.TimePickerListener;

import java.util.Calendar;

public class TimePickerPopup extends BottomPopupView {
    public enum Mode { Y, YM, YMD, YMDH, YMDHM, YMDHMS }

    private static final int[] IDS = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    protected final Calendar date = Calendar.getInstance();
    /** Which of year, month, day, hour, minute, second are shown. */
    protected boolean[] shown = {true, true, true, false, false, false};
    private int startYear = 1949, endYear = 2099;
    private TimePickerListener timePickerListener;
    private NumberPicker dayPicker;

    public TimePickerPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custume_xpopup_ext_time_picker;
    }

    public TimePickerPopup setMode(Mode mode) {
        for (int i = 0; i < shown.length; i++) shown[i] = i < mode.name().length();
        return this;
    }

    public TimePickerPopup setDefaultDate(Calendar calendar) {
        date.setTime(calendar.getTime());
        return this;
    }

    public TimePickerPopup setYearRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
        return this;
    }

    public TimePickerPopup setTimePickerListener(TimePickerListener listener) {
        timePickerListener = listener;
        return this;
    }

    @Override
    protected void onCreate() {
        for (int i = 0; i < IDS.length; i++) {
            final int field = FIELDS[i];
            // Each field here is a NumberPicker in the app's layout, whereas XPopupExt's picker
            // draws its own wheel views.
            NumberPicker picker = findViewById(IDS[i]);
            ((View) picker.getParent()).setVisibility(shown[i] ? VISIBLE : GONE);
            int offset = field == Calendar.MONTH ? 1 : 0;
            picker.setMinValue(field == Calendar.YEAR ? startYear : field == Calendar.DAY_OF_MONTH || offset == 1 ? 1 : 0);
            picker.setMaxValue(field == Calendar.YEAR ? endYear : field == Calendar.DAY_OF_MONTH ? 31 : date.getActualMaximum(field) + offset);
            picker.setValue(date.get(field) + offset);
            picker.setOnValueChangedListener((p, oldValue, value) -> {
                date.set(field, value - offset);
                dayPicker.setMaxValue(date.getActualMaximum(Calendar.DAY_OF_MONTH));
                if (timePickerListener != null) timePickerListener.onTimeChanged(date.getTime());
            });
            if (field == Calendar.DAY_OF_MONTH) dayPicker = picker;
        }
        dayPicker.setMaxValue(date.getActualMaximum(Calendar.DAY_OF_MONTH));
        findViewById(R.id.btnCancel).setOnClickListener(v -> {
            dismiss();
            if (timePickerListener != null) timePickerListener.onCancel();
        });
        findViewById(R.id.btnConfirm).setOnClickListener(v -> {
            if (timePickerListener != null) timePickerListener.onTimeConfirm(date.getTime(), v);
            dismiss();
        });
    }
}
