/*
 * Connects the pen info screen's views, taken from a source view, to the fields of a
 * NotePenInfoActivity and sends their clicks to its onClick and changeName methods; unbind undoes
 * all of it. The constructor finds each view by id, stores the typed ones on the activity and
 * installs a debouncing click listener on each clickable view. The four clickable views are also
 * kept in fields of this class, so unbind can detach their listeners. unbind may run only once,
 * and the target field records whether the bindings are still in place.
 */
package com.fendaren.yominote.ui.note;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;

public class NotePenInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings have already been
   * removed.
   */
  private NotePenInfoActivity target;

  private View viewImgLeft;

  private View viewPenName;

  private View viewBackButton;

  private View viewChangeNameButton;

  public NotePenInfoActivity_ViewBinding(final NotePenInfoActivity target, View source) {
    this.target = target;

    View view;
    // img_left and btn_bonding both call onClick, so onClick has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
    // castView fails with the quoted description if the img_left view is not an ImageView, so
    // changing its widget type in the layout breaks binding at once.
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The pen name label and rl_rename both call changeName, so tapping either one starts
    // the same rename flow.
    view = Utils.findRequiredView(source, R.id.pen_name_tv, "field 'mPenNameTv' and method 'changeName'");
    target.mPenNameTv = Utils.castView(view, R.id.pen_name_tv, "field 'mPenNameTv'", TextView.class);
    viewPenName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeName(p0);
      }
    });
    target.mPenStateIv = Utils.findRequiredViewAsType(source, R.id.pen_state_iv, "field 'mPenStateIv'", ImageView.class);
    target.mPenBatterySizeTv = Utils.findRequiredViewAsType(source, R.id.pen_battery_size_tv, "field 'mPenBatterySizeTv'", TextView.class);
    target.mPenSaveSizeTv = Utils.findRequiredViewAsType(source, R.id.pen_save_size_tv, "field 'mPenSaveSizeTv'", TextView.class);
    // btn_bonding has no field on the activity. Its view is kept here only so unbind() can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_bonding, "method 'onClick'");
    viewBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rename, "method 'changeName'");
    viewChangeNameButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeName(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotePenInfoActivity target = this.target;
    // A second unbind call fails here instead of reaching the listener fields, which the first
    // call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.tvTitle = null;
    target.mPenNameTv = null;
    target.mPenStateIv = null;
    target.mPenBatterySizeTv = null;
    target.mPenSaveSizeTv = null;

    // Removing each listener stops the anonymous listeners, which hold the activity, from calling
    // into it after unbind.
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewPenName.setOnClickListener(null);
    viewPenName = null;
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
    viewChangeNameButton.setOnClickListener(null);
    viewChangeNameButton = null;
  }
}
