/*
 * Wires PasswordLoginActivity's layout views into its fields and routes clicks on four of them to
 * its onClick. The constructor resolves every view from source once, and unbind later clears those
 * fields and detaches the listeners. A second unbind call throws, because target is already null
 * by then. The four view fields hold the clickable views so their listeners can be removed after
 * the target's fields are cleared.
 */
package com.fendaren.yominote.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaren.yominote.R;

public class PasswordLoginActivity_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and nulled by unbind; a null value is how unbind detects a repeat
	 * call.
	 */
	private PasswordLoginActivity target;

	/**
	 * Kept only so unbind can detach listeners from these views without going through the target.
	 */
	private View viewBtnLogin;
	private View viewImgWeiXin;
	private View viewTvPwd;
	private View viewTvPhone;

	public PasswordLoginActivity_ViewBinding(final PasswordLoginActivity target, View source) {
		this.target = target;
		View tvPhoneView;
		// Each required lookup throws if the id is missing from source or the view has the wrong
		// type; the quoted text names the field in that error.
		target.etAccount = Utils.findRequiredViewAsType(source,
				R.id.et_account, "field 'etAccount'",
				EditText.class);
		target.etPwd = Utils.findRequiredViewAsType(source,
				R.id.et_pwd, "field 'etPwd'",
				EditText.class);
		target.tvErrorPwd = Utils.findRequiredViewAsType(source,
				R.id.tv_error_pwd, "field 'tvErrorPwd'",
				TextView.class);
		// Looked up as a plain View first, so the same instance can be cast into the field and
		// also receive the click listener.
		viewBtnLogin = Utils.findRequiredView(source,
				R.id.btn_login, "field 'btnLogin' and method 'onClick'");
		target.btnLogin = Utils.castView(viewBtnLogin,
				R.id.btn_login, "field 'btnLogin'",
				Button.class);
		// The debouncing listener drops repeat clicks that arrive before the previous click is
		// handled, then forwards to the target's onClick.
		viewBtnLogin.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// tvPhoneView and viewTvPhone end up holding the same view.
		viewTvPhone = tvPhoneView = Utils.findRequiredView(source,
				R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
		target.tvPhone = Utils.castView(tvPhoneView,
				R.id.tv_phone, "field 'tvPhone'",
				TextView.class);
		viewTvPhone.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		viewTvPwd = Utils.findRequiredView(source,
				R.id.tv_pwd, "field 'tvPwd' and method 'onClick'");
		target.tvPwd = Utils.castView(viewTvPwd,
				R.id.tv_pwd, "field 'tvPwd'",
				TextView.class);
		viewTvPwd.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		viewImgWeiXin = Utils.findRequiredView(source,
				R.id.img_weixin, "field 'imgWeiXin' and method 'onClick'");
		target.imgWeiXin = Utils.castView(viewImgWeiXin,
				R.id.img_weixin, "field 'imgWeiXin'",
				ImageView.class);
		viewImgWeiXin.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// Bound without a type check, as a plain View.
		target.clMain = Utils.findRequiredView(source,
				R.id.cl_main, "field 'clMain'");
		target.checkBox = Utils.findRequiredViewAsType(source,
				R.id.checkbox, "field 'checkBox'",
				CheckBox.class);
		target.tvUserXieYi = Utils.findRequiredViewAsType(source,
				R.id.tv_user_xieyi, "field 'tvUserXieYi'",
				TextView.class);
	}

	@Override
	public void unbind() {
		PasswordLoginActivity target = this.target;
		if (target == null)
			throw new IllegalStateException(
				"Bindings already cleared.");
		this.target = null;
		target.etAccount = null;
		target.etPwd = null;
		target.tvErrorPwd = null;
		target.btnLogin = null;
		target.tvPhone = null;
		target.tvPwd = null;
		target.imgWeiXin = null;
		target.clMain = null;
		target.checkBox = null;
		target.tvUserXieYi = null;

		// Each anonymous listener holds the target, so leaving it on a view would keep the
		// activity reachable through that view.
		this.viewBtnLogin.setOnClickListener(null);
		this.viewBtnLogin = null;
		this.viewTvPhone.setOnClickListener(null);
		this.viewTvPhone = null;
		this.viewTvPwd.setOnClickListener(null);
		this.viewTvPwd = null;
		this.viewImgWeiXin.setOnClickListener(null);
		this.viewImgWeiXin = null;
	}
}
