/*
 * Binds SearchScheduleActivity to its layout. It fills four view fields and routes clicks on
 * img_left and tv_cancel to the same onClick handler. It keeps its own references to those two
 * clickable views so that unbind can detach their listeners. unbind clears everything and may run
 * only once.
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

public class SearchScheduleActivity_ViewBinding implements Unbinder {
  private SearchScheduleActivity target;

  private View imgLeftView;

  private View tvCancelView;

  public SearchScheduleActivity_ViewBinding(final SearchScheduleActivity target, View source) {
    this.target = target;

    View view;
    // The view is both a field and a click source, so it is looked up once, then cast for the
    // field and kept for the listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick runs; the activity
    // tells the two sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Same find-cast-keep pattern as for img_left, reusing the local variable view.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SearchScheduleActivity target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.imgLeft = null;
    target.tvTitle = null;
    target.tvCancel = null;
    target.clMain = null;

    // Listeners are cleared through the stored views, because the fields on target are already
    // null by this point.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
