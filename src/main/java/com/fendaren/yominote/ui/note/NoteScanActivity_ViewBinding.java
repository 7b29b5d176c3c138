/*
 * Finds the scan screen's tip, title, back button, two lists and refresh layout in a source view,
 * stores them on a NoteScanActivity, and sends back-button clicks through a debouncing listener to
 * onClick. unbind may run only once; it sets those fields to null and detaches the listener. Only
 * img_left needs a view kept here, since it is the only one with a listener.
 */
package com.fendaren.yominote.ui.note;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;

public class NoteScanActivity_ViewBinding implements Unbinder {
  private NoteScanActivity target;

  private View viewImgLeft;

  public NoteScanActivity_ViewBinding(final NoteScanActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType fails with the quoted description if the id is missing or the
    // view has another type, so a layout without one of these ids fails when the binding is
    // created.
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tvTip1'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHistoryPenRv = Utils.findRequiredViewAsType(source, R.id.historyPenRv, "field 'mHistoryPenRv'", RecyclerView.class);
    target.mScanPenRv = Utils.findRequiredViewAsType(source, R.id.scanPenRv, "field 'mScanPenRv'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NoteScanActivity target = this.target;
    // A second call throws here, because the first call already set the fields below to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip1 = null;
    target.tvTitle = null;
    target.imgLeft = null;
    target.mHistoryPenRv = null;
    target.mScanPenRv = null;
    target.mSwipeRefreshLayout = null;

    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
  }
}
