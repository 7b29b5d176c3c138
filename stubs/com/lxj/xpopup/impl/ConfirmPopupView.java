// Stand-in for XPopup (com.lxj:xpopup): the built-in confirm popup, a title, a message and two buttons.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    private CharSequence title, content, cancelText = "取消", confirmText = "确定";
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;
    private boolean isHideCancel;

    public ConfirmPopupView(@NonNull Context context) {
        super(context);
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence text) {
        if (text != null) cancelText = text;
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence text) {
        if (text != null) confirmText = text;
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    public ConfirmPopupView setHideCancel(boolean isHideCancel) {
        this.isHideCancel = isHideCancel;
        return this;
    }

    @Override
    protected void onCreate() {
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad);
        box.setBackgroundColor(Color.WHITE);
        text(box, title, 18).setGravity(Gravity.CENTER);
        text(box, content, 15);
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        box.addView(buttons);
        TextView cancel = text(buttons, cancelText, 16);
        cancel.setVisibility(isHideCancel ? GONE : VISIBLE);
        // Each listener runs only after the dialog's dismiss listener fires, unlike XPopup, which
        // calls the listener first and then dismisses.
        cancel.setOnClickListener(v -> dismissWith(() -> {
            if (cancelListener != null) cancelListener.onCancel();
        }));
        text(buttons, confirmText, 16).setOnClickListener(v -> dismissWith(() -> {
            if (confirmListener != null) confirmListener.onConfirm();
        }));
        centerPopupContainer.addView(box);
    }

    private TextView text(LinearLayout parent, CharSequence value, int sp) {
        TextView view = new TextView(getContext());
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(value);
        view.setTextSize(sp);
        view.setTextColor(Color.BLACK);
        view.setVisibility(value == null || value.length() == 0 ? View.GONE : View.VISIBLE);
        parent.addView(view);
        return view;
    }
}
