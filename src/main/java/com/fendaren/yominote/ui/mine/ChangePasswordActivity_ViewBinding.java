/*
 * Binds ChangePasswordActivity's layout views to its fields by id. Clicks on the back image and
 * the change button go through debouncing listeners to the activity's onClick. Only those two
 * views are kept here as separate references, since their listeners are the ones unbind must
 * remove. The text fields and check boxes are bound without listeners, and the activity adds its
 * own check-box listeners in initViews. unbind clears all ten fields, and a second call throws
 * IllegalStateException.
 */
package com.fendaren.yominote.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View viewImgLeft;

  private View viewBtnChange;

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
    target.cbOldPwd = Utils.findRequiredViewAsType(source, R.id.cb_old_pwd, "field 'cbOldPwd'", CheckBox.class);
    target.etNewPwd1 = Utils.findRequiredViewAsType(source, R.id.et_new_pwd1, "field 'etNewPwd1'", EditText.class);
    target.cbNewPwd1 = Utils.findRequiredViewAsType(source, R.id.cb_new_pwd1, "field 'cbNewPwd1'", CheckBox.class);
    target.etNewPwd2 = Utils.findRequiredViewAsType(source, R.id.et_new_pwd2, "field 'etNewPwd2'", EditText.class);
    target.cbNewPwd2 = Utils.findRequiredViewAsType(source, R.id.cb_new_pwd2, "field 'cbNewPwd2'", CheckBox.class);
    // Both click targets share the activity's single onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onClick'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", Button.class);
    viewBtnChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Clearing this.target first makes a repeat unbind throw, instead of reaching the saved view
    // references that the first call has already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clMain = null;
    target.imgLeft = null;
    target.tvTitle = null;
    target.etOldPwd = null;
    target.cbOldPwd = null;
    target.etNewPwd1 = null;
    target.cbNewPwd1 = null;
    target.etNewPwd2 = null;
    target.cbNewPwd2 = null;
    target.btnChange = null;

    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewBtnChange.setOnClickListener(null);
    viewBtnChange = null;
  }
}
