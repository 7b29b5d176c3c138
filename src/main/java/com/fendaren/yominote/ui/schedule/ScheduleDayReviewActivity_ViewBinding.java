/*
 * Binds the day review layout to ScheduleDayReviewActivity: two required fields plus a back button
 * whose click calls onBack. unbind clears them once; a second call throws.
 */
package com.fendaren.yominote.ui.schedule;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.fendaren.yominote.R;

public class ScheduleDayReviewActivity_ViewBinding implements Unbinder {
  private ScheduleDayReviewActivity activity;

  /**
   * Kept only so unbind can detach the back button's listener, which holds the activity.
   */
  private View backView;

  public ScheduleDayReviewActivity_ViewBinding(ScheduleDayReviewActivity activity, View source) {
    this.activity = activity;
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    activity.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onBack(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The guard relies on the field being null after the first unbind.
    ScheduleDayReviewActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.mRecyclerView = null;
    activity.mTextView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
