package com.fendaren.yominote.view;

import android.content.Context;

import com.lxj.xpopupext.popup.TimePickerPopup;

/**
 * Time picker popup that offers only the hour or only the minute.
 */
public class TimePickerPopupExt extends TimePickerPopup {
    public enum Mode { H, m }

    public TimePickerPopupExt(Context context) {
        super(context);
    }

    public TimePickerPopupExt setMode(Mode mode) {
        // 3 is the hour column and 4 the minute column of the picker
        int column = mode == Mode.H ? 3 : 4;
        for (int i = 0; i < shown.length; i++) {
            shown[i] = i == column;
        }
        return this;
    }
}
