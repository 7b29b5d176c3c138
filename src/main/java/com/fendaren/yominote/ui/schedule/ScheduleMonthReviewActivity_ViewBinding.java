/*
 * Binds ScheduleMonthReviewActivity to its layout: the constructor finds the RecyclerView and
 * title TextView by id, stores them in the activity's fields, and sends clicks on the img_left
 * view to onBack through a debouncing listener. unbind reverses this and may run only once.
 */
package com.fendaren.yominote.ui.schedule;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;

public class ScheduleMonthReviewActivity_ViewBinding implements Unbinder {
  private ScheduleMonthReviewActivity target;

  private View backView;

  public ScheduleMonthReviewActivity_ViewBinding(final ScheduleMonthReviewActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source or has another type; the quoted text names the field
    // in that message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleMonthReviewActivity target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTextView = null;

    // Removing the listener drops the anonymous class, and with it the reference it held to the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
