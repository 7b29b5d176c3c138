// Stand-in for XPopupExt (com.lxj:xpopupext): a bottom popup taking province, city and district (typed in; no region data).
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.listener.CityPickerListener;

public class CityPickerPopup extends BottomPopupView {
    private CityPickerListener cityPickerListener;

    public CityPickerPopup(@NonNull Context context) {
        super(context);
    }

    public CityPickerPopup setCityPickerListener(CityPickerListener listener) {
        cityPickerListener = listener;
        return this;
    }

    @Override
    protected void onCreate() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(getContext());
        box.addView(bar);
        TextView cancel = new TextView(getContext()), confirm = new TextView(getContext());
        cancel.setText("取消");
        confirm.setText("确定");
        bar.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(confirm);
        EditText[] fields = new EditText[3];
        String[] hints = {"省", "市", "区"};
        for (int i = 0; i < 3; i++) {
            fields[i] = new EditText(getContext());
            fields[i].setHint(hints[i]);
            box.addView(fields[i]);
        }
        cancel.setOnClickListener(v -> {
            dismiss();
            if (cityPickerListener != null) cityPickerListener.onCancel();
        });
        // The fields take typed text and onCityChange is never called, unlike XPopupExt, whose
        // wheels pick from bundled region data and report each change.
        confirm.setOnClickListener(v -> {
            if (cityPickerListener != null) cityPickerListener.onCityConfirm(fields[0].getText().toString(),
                    fields[1].getText().toString(), fields[2].getText().toString(), v);
            dismiss();
        });
        bottomPopupContainer.addView(box);
    }
}
