/*
 * Connects ScheduleInfoActivity's view fields and its onClick handler to the views of a layout,
 * and undoes this in unbind. The constructor looks up each id in source and assigns the result to
 * the matching target field. It also attaches a debouncing listener that forwards to
 * target.onClick for each of the ten clickable views. Those ten views are also kept in fields
 * here, so unbind can later remove their listeners after clearing every target field.
 */
package com.fendaren.yominote.ui.schedule;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.fendaren.yominote.R;

public class ScheduleInfoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here marks the binding as already released.
     */
    private ScheduleInfoActivity target;

    /**
     * Only the views that get a click listener are kept, because unbind must detach those
     * listeners. Views that are only assigned to fields need no cleanup.
     */
    private View viewImgLeft;
    private View viewImgRight;
    private View viewImgCvLeft;
    private View viewImgCvRight;
    private View viewTvStartHour;
    private View viewTvStartMinute;
    private View viewTvEndHour;
    private View viewTvEndMinute;
    private View viewImgBiao;
    private View viewTvNote;

    /**
     * Each required lookup throws if the id is missing from source or the view has the wrong type.
     * The description string names the field, and the method if there is one, for that error
     * message.
     */
    public ScheduleInfoActivity_ViewBinding(ScheduleInfoActivity target, View source) {
        this.target = target;

        View view;
        // The view is looked up first and cast second, so the same untyped reference can be stored
        // and given the listener.
        view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
        target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
        viewImgLeft = view;
        // The debouncing listener drops a rapid repeat tap before forwarding to onClick. This
        // helps the time and menu handlers avoid opening two popups at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onClick'");
        target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
        viewImgRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.mCalendarView, "field 'mCalendarView'", CalendarView.class);
        target.imgLeftLeft = Utils.findRequiredViewAsType(source, R.id.img_left_left, "field 'imgLeftLeft'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.img_cv_left, "field 'imgCvLeft' and method 'onClick'");
        target.imgCvLeft = Utils.castView(view, R.id.img_cv_left, "field 'imgCvLeft'", ImageView.class);
        viewImgCvLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_cv_right, "field 'imgCvRight' and method 'onClick'");
        target.imgCvRight = Utils.castView(view, R.id.img_cv_right, "field 'imgCvRight'", ImageView.class);
        viewImgCvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.imgRightRight = Utils.findRequiredViewAsType(source, R.id.img_right_right, "field 'imgRightRight'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_start_hour, "field 'tvStartHour' and method 'onClick'");
        target.tvStartHour = Utils.castView(view, R.id.tv_start_hour, "field 'tvStartHour'", TextView.class);
        viewTvStartHour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_start_minute, "field 'tvStartMinute' and method 'onClick'");
        target.tvStartMinute = Utils.castView(view, R.id.tv_start_minute, "field 'tvStartMinute'", TextView.class);
        viewTvStartMinute = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_hour, "field 'tvEndHour' and method 'onClick'");
        target.tvEndHour = Utils.castView(view, R.id.tv_end_hour, "field 'tvEndHour'", TextView.class);
        viewTvEndHour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_minute, "field 'tvEndMinute' and method 'onClick'");
        target.tvEndMinute = Utils.castView(view, R.id.tv_end_minute, "field 'tvEndMinute'", TextView.class);
        viewTvEndMinute = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_biao, "field 'imgBiao' and method 'onClick'");
        target.imgBiao = Utils.castView(view, R.id.img_biao, "field 'imgBiao'", ImageView.class);
        viewImgBiao = view;
        // Forwarded like the others, although onClick has no case for this id, so the tap has no
        // effect.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_note, "field 'tvNote' and method 'onClick'");
        target.tvNote = Utils.castView(view, R.id.tv_note, "field 'tvNote'", TextView.class);
        viewTvNote = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ScheduleInfoActivity target = this.target;
        // A second unbind call fails here instead of running into the already-nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the layout's views.
        target.imgLeft = null;
        target.tvTitle = null;
        target.imgRight = null;
        target.mCalendarView = null;
        target.imgLeftLeft = null;
        target.imgCvLeft = null;
        target.imgCvRight = null;
        target.imgRightRight = null;
        target.tvStartHour = null;
        target.tvStartMinute = null;
        target.tvEndHour = null;
        target.tvEndMinute = null;
        target.tvMonth = null;
        target.imgBiao = null;
        target.tvNote = null;
        target.etName = null;
        target.etContent = null;
        target.clMain = null;

        // Detaching each listener stops the views from calling onClick on the activity after
        // unbinding.
        viewImgLeft.setOnClickListener(null);
        viewImgLeft = null;
        viewImgRight.setOnClickListener(null);
        viewImgRight = null;
        viewImgCvLeft.setOnClickListener(null);
        viewImgCvLeft = null;
        viewImgCvRight.setOnClickListener(null);
        viewImgCvRight = null;
        viewTvStartHour.setOnClickListener(null);
        viewTvStartHour = null;
        viewTvStartMinute.setOnClickListener(null);
        viewTvStartMinute = null;
        viewTvEndHour.setOnClickListener(null);
        viewTvEndHour = null;
        viewTvEndMinute.setOnClickListener(null);
        viewTvEndMinute = null;
        viewImgBiao.setOnClickListener(null);
        viewImgBiao = null;
        viewTvNote.setOnClickListener(null);
        viewTvNote = null;
    }
}
