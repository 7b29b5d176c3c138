/*
 * Butter Knife binding for NoteFirstActivity: the constructor finds the three required views in
 * source, stores them in the activity's fields, and routes clicks on the scan button and back
 * image to the activity's onClick through debouncing listeners. unbind clears all of this and may
 * run only once.
 */
package com.fendaren.yominote.ui.note;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;

public class NoteFirstActivity_ViewBinding implements Unbinder {
  private NoteFirstActivity target;

  /**
   * The clicked views are kept here only so unbind can detach their listeners.
   */
  private View btnScanView;

  private View imgLeftView;

  public NoteFirstActivity_ViewBinding(NoteFirstActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, using the description string
    // in its message.
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onClick'");
    target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", Button.class);
    btnScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoteFirstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call finds null and throws instead of clearing
    // twice.
    this.target = null;

    target.btnScan = null;
    target.tvTitle = null;
    target.imgLeft = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    btnScanView.setOnClickListener(null);
    btnScanView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
  }
}
