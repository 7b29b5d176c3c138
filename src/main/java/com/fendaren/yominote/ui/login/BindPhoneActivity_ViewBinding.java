/*
 * Binds BindPhoneActivity's view fields and click handlers. The constructor looks up each view by
 * ID, failing if a required view is missing, and routes clicks on the code text and the submit
 * button to onClick through debouncing listeners. unbind clears the same fields and listeners and
 * may be called only once.
 */
package com.fendaren.yominote.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View tvCode1View;

  private View btnLoginView;

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode1 = Utils.findRequiredViewAsType(source, R.id.et_code1, "field 'etCode1'", EditText.class);
    target.etCode2 = Utils.findRequiredViewAsType(source, R.id.et_code2, "field 'etCode2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code1, "field 'tvCode1' and method 'onClick'");
    target.tvCode1 = Utils.castView(view, R.id.tv_code1, "field 'tvCode1'", TextView.class);
    tvCode1View = view;
    // Both listeners use ButterKnife's debounce, which drops a second click that arrives before
    // the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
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
    BindPhoneActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode1 = null;
    target.etCode2 = null;
    target.tvCode1 = null;
    target.btnLogin = null;
    target.clMain = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    tvCode1View.setOnClickListener(null);
    tvCode1View = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
