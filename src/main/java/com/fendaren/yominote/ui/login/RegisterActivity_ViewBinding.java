/*
 * Connects RegisterActivity's layout views to its fields and sends clicks on tv_code1,
 * btn_register, tv_account and tv_user_xieyi to its onClick. The constructor resolves every view
 * from source once, and unbind undoes all of it. A second unbind call throws because target is
 * already null. The four view fields exist so those listeners can be detached later.
 */
package com.fendaren.yominote.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;

public class RegisterActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind; its null state marks the binding as cleared.
	 */
	private RegisterActivity target;

	/**
	 * Hold the clickable views separately from the target's fields, which unbind nulls first.
	 */
	private View viewTvCode1;
	private View viewBtnRegister;
	private View viewTvAccount;
	private View viewTvUserXieYi;

	public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
		this.target = target;
		// A missing id or a wrong widget type makes the lookup throw, with the quoted text naming
		// the field in the message.
		target.etPhone = Utils.findRequiredViewAsType(source,
				R.id.et_phone, "field 'etPhone'",
				EditText.class);
		target.etCode1 = Utils.findRequiredViewAsType(source,
				R.id.et_code1, "field 'etCode1'",
				EditText.class);
		// Found as a plain View and then cast for tvCode1, so one instance serves both the field
		// and the listener.
		viewTvCode1 = Utils.findRequiredView(source,
				R.id.tv_code1, "field 'tvCode1' and method 'onClick'");
		target.tvCode1 = Utils.castView(viewTvCode1,
				R.id.tv_code1, "field 'tvCode1'",
				TextView.class);
		// The debouncing wrapper drops extra clicks that arrive before the last one is handled;
		// RegisterActivity.onClick then tells the four views apart by id.
		viewTvCode1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.etPwd = Utils.findRequiredViewAsType(source,
				R.id.et_pwd, "field 'etPwd'",
				EditText.class);
		target.cbPwd = Utils.findRequiredViewAsType(source,
				R.id.cb_pwd, "field 'cbPwd'",
				CheckBox.class);
		target.etCode2 = Utils.findRequiredViewAsType(source,
				R.id.et_code2, "field 'etCode2'",
				EditText.class);
		viewBtnRegister = Utils.findRequiredView(source,
				R.id.btn_register, "field 'btnRegister' and method 'onClick'");
		target.btnRegister = Utils.castView(viewBtnRegister,
				R.id.btn_register, "field 'btnRegister'",
				Button.class);
		viewBtnRegister.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		viewTvAccount = Utils.findRequiredView(source,
				R.id.tv_account, "field 'tvAccount' and method 'onClick'");
		target.tvAccount = Utils.castView(viewTvAccount,
				R.id.tv_account, "field 'tvAccount'",
				TextView.class);
		viewTvAccount.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// cbXieYi gets no listener here; RegisterActivity sets its checked state from the
		// agreement result.
		target.cbXieYi = Utils.findRequiredViewAsType(source,
				R.id.cb_xieyi, "field 'cbXieYi'",
				CheckBox.class);
		viewTvUserXieYi = Utils.findRequiredView(source,
				R.id.tv_user_xieyi, "field 'tvUserXieYi' and method 'onClick'");
		target.tvUserXieYi = Utils.castView(viewTvUserXieYi,
				R.id.tv_user_xieyi, "field 'tvUserXieYi'",
				TextView.class);
		viewTvUserXieYi.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.tvErrorPhone = Utils.findRequiredViewAsType(source,
				R.id.tv_error_phone, "field 'tvErrorPhone'",
				TextView.class);
		target.tvErrorPwd = Utils.findRequiredViewAsType(source,
				R.id.tv_error_pwd, "field 'tvErrorPwd'",
				TextView.class);
		target.tvErrorCode1 = Utils.findRequiredViewAsType(source,
				R.id.tv_error_code1, "field 'tvErrorCode1'",
				TextView.class);
		// Unlike the password-login binding, clMain is type-checked here, as a ConstraintLayout.
		target.clMain = Utils.findRequiredViewAsType(source,
				R.id.cl_main, "field 'clMain'",
				ConstraintLayout.class);
	}

	@Override
	public void unbind() {
		RegisterActivity target = this.target;
		if (target == null)
			throw new IllegalStateException(
				"Bindings already cleared.");
		// target is nulled before any field is cleared, so the guard above rejects any later call.
		this.target = null;
		target.etPhone = null;
		target.etCode1 = null;
		target.tvCode1 = null;
		target.etPwd = null;
		target.cbPwd = null;
		target.etCode2 = null;
		target.btnRegister = null;
		target.tvAccount = null;
		target.cbXieYi = null;
		target.tvUserXieYi = null;
		target.tvErrorPhone = null;
		target.tvErrorPwd = null;
		target.tvErrorCode1 = null;
		target.clMain = null;

		// Detaching the listeners drops the views' references to the anonymous listeners, each of
		// which holds the activity.
		this.viewTvCode1.setOnClickListener(null);
		this.viewTvCode1 = null;
		this.viewBtnRegister.setOnClickListener(null);
		this.viewBtnRegister = null;
		this.viewTvAccount.setOnClickListener(null);
		this.viewTvAccount = null;
		this.viewTvUserXieYi.setOnClickListener(null);
		this.viewTvUserXieYi = null;
	}
}
