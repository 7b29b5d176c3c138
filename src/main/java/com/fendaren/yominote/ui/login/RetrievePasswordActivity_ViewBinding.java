/*
 * Connects RetrievePasswordActivity's fields to the views of its inflated layout and sends clicks
 * on the code text and the register button to the activity's onClick. The constructor looks up all
 * eleven views by id. Each lookup is required, so the layout must contain every id or binding
 * fails with an exception. unbind reverses the work: it clears the fields and detaches both
 * listeners, and it may run only once per binding.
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

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind so that a second unbind can be detected; it is set to null on the first
     * call.
     */
    private RetrievePasswordActivity target;

    /**
     * The two clickable views are kept here because the target's fields are already null by the
     * time unbind detaches their listeners.
     */
    private View tvCode1View;
    private View btnRegisterView;

    public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode1 = Utils.findRequiredViewAsType(source, R.id.et_code_1, "field 'etCode1'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd_2, "field 'etPwd2'", EditText.class);
        // The view is looked up untyped first and then cast, because the same instance is needed
        // both as the typed field and as the holder of the click listener.
        view = Utils.findRequiredView(source, R.id.tv_code_1, "field 'tvCode1' and method 'onClick'");
        target.tvCode1 = Utils.castView(view, R.id.tv_code_1, "field 'tvCode1'", TextView.class);
        tvCode1View = view;
        // The debouncing listener drops rapid repeat clicks, so only one onClick runs per quick
        // burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.cbPwd = Utils.findRequiredViewAsType(source, R.id.cb_pwd, "field 'cbPwd'", CheckBox.class);
        target.cbPwd2 = Utils.findRequiredViewAsType(source, R.id.cb_pwd_2, "field 'cbPwd2'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
        target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
        btnRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvErrorPhone = Utils.findRequiredViewAsType(source, R.id.tv_error_phone, "field 'tvErrorPhone'", TextView.class);
        target.tvErrorPwd = Utils.findRequiredViewAsType(source, R.id.tv_error_pwd, "field 'tvErrorPwd'", TextView.class);
        target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        RetrievePasswordActivity target = this.target;
        // A second unbind throws instead of silently repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etCode1 = null;
        target.etPwd = null;
        target.etPwd2 = null;
        target.tvCode1 = null;
        target.cbPwd = null;
        target.cbPwd2 = null;
        target.btnRegister = null;
        target.tvErrorPhone = null;
        target.tvErrorPwd = null;
        target.clMain = null;

        // Listeners are removed through the saved views, because the matching target fields were
        // nulled just above.
        tvCode1View.setOnClickListener(null);
        tvCode1View = null;
        btnRegisterView.setOnClickListener(null);
        btnRegisterView = null;
    }
}
