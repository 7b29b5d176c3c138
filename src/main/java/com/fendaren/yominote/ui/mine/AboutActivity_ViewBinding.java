/*
 * Binds AboutActivity's three text views and wires the back button and the two agreement links to
 * its onBackClick and onClick methods. The constructor keeps each clickable view in a field so
 * unbind can later remove its listener. unbind may run only once: it clears the target and throws
 * if the target is already null.
 */
package com.fendaren.yominote.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View backView;

  private View userAgreeView;

  private View privacyAgreeView;

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'mVersionTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mAboutDescribeTv = Utils.findRequiredViewAsType(source, R.id.txt_about_describe, "field 'mAboutDescribeTv'", TextView.class);
    // The back button gets only a listener and no field on the activity, so its lookup text names
    // just the method.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onBackClick'");
    backView = view;
    // The listener captures the activity, so it stays reachable from this view until unbind
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
    // Both agreement links share onClick, which picks the agreement from the clicked view's id.
    view = Utils.findRequiredView(source, R.id.txt_user_agree, "method 'onClick'");
    userAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_privacy_agree, "method 'onClick'");
    privacyAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersionTv = null;
    target.mTitleTv = null;
    target.mAboutDescribeTv = null;

    // Detaching the listeners removes the captured activity from the views.
    backView.setOnClickListener(null);
    backView = null;
    userAgreeView.setOnClickListener(null);
    userAgreeView = null;
    privacyAgreeView.setOnClickListener(null);
    privacyAgreeView = null;
  }
}
