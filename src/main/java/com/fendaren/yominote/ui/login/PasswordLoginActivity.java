/*
 * Signs the user in with account and password, or through WeChat, and links to phone login and
 * password recovery. Credentials are trimmed, RSA-encrypted as JSON and posted. A successful reply
 * stores the access token and requests user info, and the resulting UserInfo event decides whether
 * to open MainActivity or report that the account is signed in on another device. Both login
 * routes require the agreement checkbox, which is checked on resume when a stored privacy flag is
 * set. WeChat results come back as ThirdPartyLoginEvent and are passed to the base class.
 */
package com.fendaren.yominote.ui.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.tencent.mmkv.MMKV;
import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseApplication;
import com.fendaren.yominote.http.api.login.GetUserInfoApi;
import com.fendaren.yominote.http.api.login.PasswordLoginApi;
import com.fendaren.yominote.http.model.HttpCallBack;
import com.fendaren.yominote.http.model.HttpData;
import com.fendaren.yominote.ui.agreement.AgreementActivity;
import com.fendaren.yominote.ui.main.MainActivity;
import com.fendaren.yominote.utils.data.UserDataHelper;
import com.fendaren.yominote.wxapi.tools.WeChatSdk;

import login.LoginBaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.hjq.http.EasyHttp;

import statusbar.StatusBarUtils;

import app.toolkit.InputFilterHelper;
import app.toolkit.RsaEncryptor;

public class PasswordLoginActivity extends LoginBaseActivity {

    @BindView(R.id.iv_weixin)
    ImageView imgWeiXin;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_pwd)
    TextView tvPwd;
    @BindView(R.id.tv_error_pwd)
    TextView tvErrorPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_userXieyi)
    TextView tvUserXieYi;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.cl_main)
    View clMain;

    private String account, password;

    @Override
    protected int setLayout(Bundle savedInstanceState) {
        return R.layout.activity_password_login;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentForView(this, 0, clMain);
    }

    @Override
    protected boolean enableEvent() {
        return true;
    }

    @Override
    protected void initViews() {
        // Builds the agreement line with two colored, tappable spans; each opens AgreementActivity
        // with _id 1 for the user agreement or 2 for the privacy agreement.
        SpanUtils.with(tvUserXieYi)
                .append("《")
                .append("用户协议")
                .setForegroundColor(Color.parseColor("#078CE0"))
                .setClickSpan(Color.parseColor("#078CE0"), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("_id", 1);
                        goTarget(AgreementActivity.class, bundle);
                    }
                })
                .append("和")
                .append("隐私协议")
                .setForegroundColor(Color.parseColor("#078CE0"))
                .setClickSpan(Color.parseColor("#078CE0"), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("_id", 2);
                        goTarget(AgreementActivity.class, bundle);
                    }
                })
                .append("》")
                .create();

        // Blank characters cannot be typed into either field.
        new InputFilterHelper(etAccount).addNoBlankFilter();
        new InputFilterHelper(etPwd).addNoBlankFilter();
    }

    @OnClick({R.id.btn_login, R.id.tv_phone, R.id.tv_pwd, R.id.iv_weixin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                if (checkInput()) {
                    // Validation runs first, so empty fields are reported before the agreement
                    // reminder.
                    if (checkBox.isChecked()){
                        login();
                    }else {
                        showToast("请先阅读《用户协议及隐私政策》");
                    }
                }
                break;
            case R.id.tv_phone:
                goTarget(TelPhoneLoginActivity.class);
                // This screen closes when the user switches to phone login, while password
                // recovery leaves it on the back stack.
                doFinish();
                break;
            case R.id.tv_pwd:
                goTarget(RetrievePasswordActivity.class);
                break;
            case R.id.img_weixin:
                onWeChatLogin();
                break;
        }
    }

    private boolean checkInput() {
        account = etAccount.getText().toString().trim();
        password = etPwd.getText().toString().trim();
        // Only emptiness is checked; no length or format rule applies here.
        if (TextUtils.isEmpty(account)) {
            showToast("账号不能为空");
            return false;
        } else if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
            return false;
        }
        return true;
    }

    private void login() {
        String encryptData = "";
        try {
            //构造请求数据
            JSONObject data = new JSONObject();
            data.put("account", account);
            data.put("password", password);

            // If building or encrypting the JSON throws, the trace is printed and the login
            // request is still sent with the initial value.
            encryptData = RsaEncryptor.encryptRsa(data.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestLogin(encryptData);
    }

    private void requestLogin(final String encryptData) {
        EasyHttp.post(this).api(new PasswordLoginApi().setEncryptData(encryptData))
                .request(new HttpCallBack<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        // Both conditions must hold. Any other reply, like a network failure
                        // below, shows the server or exception message and reveals the
                        // wrong-password label.
                        if (result.isSuccess() && result.getCode() == 200) {
                            //保存用户登录凭证
                            UserDataHelper.setAccessToken(result.getResult());

                            // The token is saved first; the user-info event handled in
                            // onMessageEvent completes the login.
                            getUserInfo();
                        } else {
                            showToast(result.getMessage());
                            tvErrorPwd.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        //登录失败，弹窗
                        showToast(e.getMessage());
                        tvErrorPwd.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GetUserInfoApi.UserInfo userInfo) {
        // A no-user result is reported as a login on another device; in either case this screen
        // finishes.
        if (userInfo.isNoUser()) {
            showToast("账号在其他设备登录");
        } else {
            // Privacy consent is recorded only on a successful login, before the main screen
            // opens.
            BaseApplication.agreePrivacy();
            goTarget(MainActivity.class);
        }
        doFinish();
    }

    /**
     * 微信登录按钮点击
     */
    private void onWeChatLogin() {
        if (checkBox.isChecked()){
            // Starts WeChat authorization with the app ID from the build config; the result
            // arrives as a ThirdPartyLoginEvent.
            WeChatSdk.getLoginIntent(this, com.fendaren.yominote.BuildConfig.WX_APP_ID).intent();
        }else {
            showToast("请先阅读《用户协议及隐私政策》");
        }
    }

    /**
     * 微信登录回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThirdPartyLoginEvent(ThirdPartyLoginEvent event){
        handleThirdPartyLogin(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MMKV mmkv = MMKV.defaultMMKV();
        boolean isRead = mmkv.getBoolean("is_read_privacy", false);
        // Checks the agreement box when the stored privacy flag is set; it is never unchecked
        // here.
        if (mmkv.getBoolean("is_read_privacy", false)&&isRead){
            checkBox.setChecked(true);
        }
    }
}
