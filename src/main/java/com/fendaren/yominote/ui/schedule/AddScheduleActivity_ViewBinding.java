/*
 * Binds the add-schedule layout's views to AddScheduleActivity's fields and sends clicks on ten of
 * them to the activity's single onClick method. The constructor looks up every view under source
 * by id. A missing id or a view of the wrong type fails at once, and the error names the field or
 * method in its description string. unbind reverses the work once: it nulls the activity's fields,
 * detaches each stored click listener, and drops its own references. A second unbind call throws.
 */
package com.fendaren.yominote.ui.schedule;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;
import com.haibin.calendarview.CalendarView;

public class AddScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Target activity. It is set to null by unbind, which is how a repeated unbind is detected.
   */
  private AddScheduleActivity activity;

  /**
   * The raw view fields exist only so unbind can detach the click listeners; the activity's own
   * typed fields are cleared separately.
   */
  private View imgLeftView;

  private View btnAddView;

  private View imgCvLeftView;

  private View imgCvRightView;

  private View tvStartHourView;

  private View tvStartMinuteView;

  private View tvEndHourView;

  private View tvEndMinuteView;

  private View imgBiaoView;

  private View tvNoteView;

  /**
   * source is the root to search, and every lookup below is required. For a clickable view, the
   * untyped view is fetched first, then cast into the activity field, then stored here and given a
   * listener.
   */
  public AddScheduleActivity_ViewBinding(AddScheduleActivity activity, View source) {
    this.activity = activity;
    View view;
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
    activity.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    // ButterKnife's debouncing listener swallows a click that arrives while another debounced
    // click is still being handled, so rapid double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All ten listeners call the same onClick, so the activity must tell the source apart by
        // the clicked view.
        activity.onClick(clicked);
      }
    });
    // Views that need no click handler are looked up and cast in one step and are not kept in this
    // class.
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'mCalendarView'", CalendarView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    activity.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.imgLeftLeft = Utils.findRequiredViewAsType(source, R.id.img_left_left, "field 'imgLeftLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_cv_left, "field 'imgCvLeft' and method 'onClick'");
    activity.imgCvLeft = Utils.castView(view, R.id.img_cv_left, "field 'imgCvLeft'", ImageView.class);
    imgCvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cv_right, "field 'imgCvRight' and method 'onClick'");
    activity.imgCvRight = Utils.castView(view, R.id.img_cv_right, "field 'imgCvRight'", ImageView.class);
    imgCvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.imgRightRight = Utils.findRequiredViewAsType(source, R.id.img_right_right, "field 'imgRightRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_hour, "field 'tvStartHour' and method 'onClick'");
    activity.tvStartHour = Utils.castView(view, R.id.tv_start_hour, "field 'tvStartHour'", TextView.class);
    tvStartHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_minute, "field 'tvStartMinute' and method 'onClick'");
    activity.tvStartMinute = Utils.castView(view, R.id.tv_start_minute, "field 'tvStartMinute'", TextView.class);
    tvStartMinuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_hour, "field 'tvEndHour' and method 'onClick'");
    activity.tvEndHour = Utils.castView(view, R.id.tv_end_hour, "field 'tvEndHour'", TextView.class);
    tvEndHourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_minute, "field 'tvEndMinute' and method 'onClick'");
    activity.tvEndMinute = Utils.castView(view, R.id.tv_end_minute, "field 'tvEndMinute'", TextView.class);
    tvEndMinuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_biao, "field 'imgBiao' and method 'onClick'");
    activity.imgBiao = Utils.castView(view, R.id.img_biao, "field 'imgBiao'", ImageView.class);
    imgBiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_note, "field 'tvNote' and method 'onClick'");
    activity.tvNote = Utils.castView(view, R.id.tv_note, "field 'tvNote'", TextView.class);
    tvNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    activity.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    activity.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the method clear the field first and still reach the activity's views
    // afterwards.
    AddScheduleActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the field before anything else makes any later unbind fail at the guard above
    // instead of nulling twice.
    this.activity = null;
    activity.imgLeft = null;
    activity.tvTitle = null;
    activity.mCalendarView = null;
    activity.btnAdd = null;
    activity.imgLeftLeft = null;
    activity.imgCvLeft = null;
    activity.imgCvRight = null;
    activity.imgRightRight = null;
    activity.tvStartHour = null;
    activity.tvStartMinute = null;
    activity.tvEndHour = null;
    activity.tvEndMinute = null;
    activity.tvMonth = null;
    activity.imgBiao = null;
    activity.tvNote = null;
    activity.etName = null;
    activity.etContent = null;
    activity.clMain = null;

    // Each anonymous listener captured the activity, so detaching it releases the activity from
    // views that may outlive it.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    imgCvLeftView.setOnClickListener(null);
    imgCvLeftView = null;
    imgCvRightView.setOnClickListener(null);
    imgCvRightView = null;
    tvStartHourView.setOnClickListener(null);
    tvStartHourView = null;
    tvStartMinuteView.setOnClickListener(null);
    tvStartMinuteView = null;
    tvEndHourView.setOnClickListener(null);
    tvEndHourView = null;
    tvEndMinuteView.setOnClickListener(null);
    tvEndMinuteView = null;
    imgBiaoView.setOnClickListener(null);
    imgBiaoView = null;
    tvNoteView.setOnClickListener(null);
    tvNoteView = null;
  }
}
