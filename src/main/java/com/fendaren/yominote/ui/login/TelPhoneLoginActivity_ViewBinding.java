/*
 * Connects TelPhoneLoginActivity's eleven view fields to their ids in the inflated layout. It
 * routes clicks on four of them (the code text, the login button, the account text and the WeChat
 * image) to the activity's single onClick, which chooses an action by view id. Every lookup is
 * required, so a missing id fails the binding. unbind clears the fields and detaches all four
 * listeners, and it may run only once.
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

public class TelPhoneLoginActivity_ViewBinding implements Unbinder {
    private TelPhoneLoginActivity target;

    /**
     * These four saved views let unbind remove the listeners after the target fields have been
     * cleared.
     */
    private View tvCode1View;
    private View btnLoginView;
    private View tvAccountView;
    private View imgWeiXinView;

    public TelPhoneLoginActivity_ViewBinding(TelPhoneLoginActivity target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode1 = Utils.findRequiredViewAsType(source, R.id.et_code_1, "field 'etCode1'", EditText.class);
        target.etCode2 = Utils.findRequiredViewAsType(source, R.id.et_code_2, "field 'etCode2'", EditText.class);
        // Each clickable view is found untyped, cast for its field, and then given a listener on
        // that same instance.
        view = Utils.findRequiredView(source, R.id.tv_code_1, "field 'tvCode1' and method 'onClick'");
        target.tvCode1 = Utils.castView(view, R.id.tv_code_1, "field 'tvCode1'", TextView.class);
        tvCode1View = view;
        // The debouncing listener drops rapid repeat taps, so fast double taps do not send two
        // code requests or two logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onClick'");
        target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", TextView.class);
        tvAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_weixin_login, "field 'imgWeiXin' and method 'onClick'");
        target.imgWeiXin = Utils.castView(view, R.id.img_weixin_login, "field 'imgWeiXin'", ImageView.class);
        imgWeiXinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        target.tvUserXieYi = Utils.findRequiredViewAsType(source, R.id.tv_user_xieyi, "field 'tvUserXieYi'", TextView.class);
        target.tvErrorPhone = Utils.findRequiredViewAsType(source, R.id.tv_error_phone, "field 'tvErrorPhone'", TextView.class);
        // clMain is bound without a cast because its field is declared as a plain View.
        target.clMain = Utils.findRequiredView(source, R.id.cl_main, "field 'clMain'");
    }

    @Override
    public void unbind() {
        TelPhoneLoginActivity target = this.target;
        // A second unbind throws instead of running the cleanup again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etCode1 = null;
        target.etCode2 = null;
        target.tvCode1 = null;
        target.btnLogin = null;
        target.tvAccount = null;
        target.imgWeiXin = null;
        target.checkBox = null;
        target.tvUserXieYi = null;
        target.tvErrorPhone = null;
        target.clMain = null;

        // Listeners are removed through the saved views, since the target fields were nulled
        // above.
        tvCode1View.setOnClickListener(null);
        tvCode1View = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        tvAccountView.setOnClickListener(null);
        tvAccountView = null;
        imgWeiXinView.setOnClickListener(null);
        imgWeiXinView = null;
    }
}
