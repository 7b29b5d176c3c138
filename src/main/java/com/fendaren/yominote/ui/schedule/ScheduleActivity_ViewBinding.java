/*
 * Binds the schedule calendar layout to ScheduleActivity and routes clicks on its five clickable
 * views. Four of them call onClick; the list button calls onScheduleListClick and gets no field.
 * Every lookup is required and fails with its description string if the id is missing or has the
 * wrong type. unbind clears the activity's fields and listeners once, and a second call throws.
 */
package com.fendaren.yominote.ui.schedule;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;
import com.haibin.calendarview.CalendarView;

public class ScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ScheduleActivity activity;

  private View imgLeftView;

  private View imgRightView;

  private View tvMonthView;

  private View imgAddView;

  /**
   * Kept only so unbind can detach its listener. Unlike the other clickable views, the list button
   * has no matching field in the activity.
   */
  private View scheduleListView;

  public ScheduleActivity_ViewBinding(ScheduleActivity activity, View source) {
    this.activity = activity;
    View view;
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
    activity.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // being handled, so a double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onClick'");
    activity.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClick'");
    activity.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onClick'");
    activity.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'mCalendarView'", CalendarView.class);
    activity.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", ConstraintLayout.class);
    // The description names only the method, because this view is bound for its click and not to a
    // field.
    view = Utils.findRequiredView(source, R.id.schedule_list_btn, "method 'onScheduleListClick'");
    scheduleListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onScheduleListClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared first while the activity's views are still
    // reachable below.
    ScheduleActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.imgLeft = null;
    activity.tvTitle = null;
    activity.imgRight = null;
    activity.tvMonth = null;
    activity.imgAdd = null;
    activity.mCalendarView = null;
    activity.clMain = null;

    // The listeners captured the activity, so each is detached to release it from views that may
    // be held elsewhere.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    scheduleListView.setOnClickListener(null);
    scheduleListView = null;
  }
}
