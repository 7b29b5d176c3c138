/*
 * Binds AddDetailedTaskActivity's twelve view fields from its layout and attaches a debounced
 * click listener to each of the four views its onClick handles: left image, right text, alarm text
 * and due-date text. Each required lookup fails with an exception if the id is absent or the view
 * has a different type. unbind clears the fields and listeners and may be called only once.
 */
package com.fendaren.yominote.ui.detailed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;

public class AddDetailedTaskActivity_ViewBinding implements Unbinder {
    private AddDetailedTaskActivity target;

    /**
     * Click targets kept here so unbind can still detach their listeners after the activity's
     * fields are nulled.
     */
    private View viewImgLeft;
    private View viewTvRight;
    private View viewTvAlarmClock;
    private View viewTvEt;

    public AddDetailedTaskActivity_ViewBinding(final AddDetailedTaskActivity target, View source) {
        this.target = target;

        View view;
        // Views that are both a field and a click target are looked up once, cast to the field's
        // type and then given the listener. The description string names both uses, for the error
        // raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
        target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
        viewImgLeft = view;
        // All four listeners call the same onClick, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Display-only views need no listener, so they are found and cast in one step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imgDuiHao = Utils.findRequiredViewAsType(source, R.id.img_dui_hao, "field 'imgDuiHao'", ImageView.class);
        target.imgAlarmClock = Utils.findRequiredViewAsType(source, R.id.img_alarm_clock, "field 'imgAlarmClock'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_alarm_clock, "field 'tvAlarmClock' and method 'onClick'");
        target.tvAlarmClock = Utils.castView(view, R.id.tv_alarm_clock, "field 'tvAlarmClock'", TextView.class);
        viewTvAlarmClock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_et, "field 'tvEt' and method 'onClick'");
        target.tvEt = Utils.castView(view, R.id.tv_et, "field 'tvEt'", TextView.class);
        viewTvEt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.imgEt = Utils.findRequiredViewAsType(source, R.id.img_et, "field 'imgEt'", ImageView.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", ConstraintLayout.class);
    }

    /**
     * Clears the activity's view fields first, then detaches the listeners. A second call throws
     * because target is already null.
     */
    @Override
    public void unbind() {
        AddDetailedTaskActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgLeft = null;
        target.tvRight = null;
        target.tvTitle = null;
        target.imgDuiHao = null;
        target.imgAlarmClock = null;
        target.tvAlarmClock = null;
        target.tvEt = null;
        target.imgEt = null;
        target.etTitle = null;
        target.tvName = null;
        target.etContent = null;
        target.clMain = null;

        // Removing each listener drops the anonymous class's reference to the activity, which the
        // constructor captured.
        viewImgLeft.setOnClickListener(null);
        viewImgLeft = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewTvAlarmClock.setOnClickListener(null);
        viewTvAlarmClock = null;
        viewTvEt.setOnClickListener(null);
        viewTvEt = null;
    }
}
