/*
 * Runs the phone-number login screen. The user requests an SMS code, types it in along with an
 * optional invite code, ticks the agreement checkbox, and then logs in. Both the code request and
 * the login send their JSON encrypted by RsaEncryptor through EasyHttp. A successful login stores
 * the token and calls getUserInfo. The outcome then arrives as a GetUserInfoApi.UserInfo event on
 * the main thread, and onMessageEvent either opens MainActivity or shows an error; either way it
 * finishes this screen. WeChat login is gated by the same checkbox, and its result event is passed
 * to handleThirdPartyLogin. A privacy dialog is shown until the user accepts it once.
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
import com.lxj.xpopup.XPopup;
import com.tencent.mmkv.MMKV;
import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseApplication;
import com.fendaren.yominote.http.api.login.GetUserInfoApi;
import com.fendaren.yominote.http.api.login.PhoneCodeApi;
import com.fendaren.yominote.http.api.login.PhoneLoginApi;
import com.fendaren.yominote.http.model.HttpCallBack;
import com.fendaren.yominote.http.model.HttpData;
import com.fendaren.yominote.ui.agreement.AgreementActivity;
import com.fendaren.yominote.ui.dialog.PrivacyDialog;
import com.fendaren.yominote.ui.main.MainActivity;
import com.fendaren.yominote.utils.data.UserDataHelper;
import com.fendaren.yominote.wxapi.tools.WeChatSdk;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import org.greenrobot.eventbus.Subscribe;

import login.LoginBaseActivity;

import com.hjq.http.EasyHttp;

import statusbar.StatusBarUtils;

import app.toolkit.CountdownTextHelper;
import app.toolkit.InputFilterHelper;
import app.toolkit.RsaEncryptor;

/**
 * 手机号登录
 *
 */
public class TelPhoneLoginActivity extends LoginBaseActivity {

    @BindView(R.id.et_phone)
     EditText etPhone;
    @BindView(R.id.et_code_1)
     EditText etCode1;
    @BindView(R.id.et_code_2)
     EditText etCode2;
    @BindView(R.id.tv_code_1)
     TextView tvCode1;
    @BindView(R.id.btn_login)
     Button btnLogin;
    @BindView(R.id.tv_account)
     TextView tvAccount;
    @BindView(R.id.img_weixin_login)
     ImageView imgWeiXin;
    @BindView(R.id.checkbox)
     CheckBox checkBox;
    @BindView(R.id.tv_user_xieyi)
     TextView tvUserXieYi;


    @BindView(R.id.tv_error_phone)
     TextView tvErrorPhone;

    @BindView(R.id.cl_main)
     View clMain;




    //电话号码
    private String phone ;
    //验证码
    private String code ;
    //邀请码
    private String inviteId ;

    //获取验证码 获取验证码时间倒计时
    private CountdownTextHelper countDownTimer;

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentForView(TelPhoneLoginActivity.this,0,clMain);
    }

    @Override
    protected int setLayout(Bundle arguments) {
        return R.layout.activity_tel_phone_login;
    }

    @Override
    protected boolean enableEvent() {
        return true;
    }

    @Override
    protected void initViews() {
        //初始化用户协议
        SpanUtils.with(tvUserXieYi)
                .append("《")
                .append("用户协议").setForegroundColor(Color.parseColor("#078CE0"))
                .setClickSpan(Color.parseColor("#078CE0"), false, v -> {
                    //用户协议
                    Bundle bundle = new Bundle();
                    //1 用户协议 2 隐私政策
                    bundle.putInt("_id",1);
                    goTarget(AgreementActivity.class,bundle);

                }).append("和").append("隐私协议").setForegroundColor(Color.parseColor("#078CE0"))
                .setClickSpan(Color.parseColor("#078CE0"),false,v->{
                   //隐私协议
                    Bundle bundle = new Bundle();
                    //1 用户协议 2 隐私政策
                    bundle.putInt("_id",2);
                    goTarget(AgreementActivity.class,bundle);
                }).append("》")
                .create();



        // The key defaults to true, so the dialog appears on every launch until the accept button
        // writes false.
        if(MMKV.defaultMMKV().getBoolean("_first_read_privacy_dialog",true)) {
            showPrivacyDialog();
        }
        // Blank characters are filtered out of all three inputs as the user types.
        new InputFilterHelper(etPhone).addNoBlankFilter();
        new InputFilterHelper(etCode1).addNoBlankFilter();
        new InputFilterHelper(etCode2).addNoBlankFilter();

    }

    @OnClick({R.id.tv_code_1,R.id.btn_login,R.id.tv_account,R.id.img_weixin_login})
    public void onClick(View v){
        switch(v.getId()){
            case R.id.img_weixin_login:
                loginWithWeChat();
                break;
            case R.id.tv_code_1:
                //判断号码是否正确，然后请求服务器获取验证码
                onGetCodeClick();
                break;
            case R.id.tv_account:
                //进入密码登陆页面
                goTarget(PasswordLoginActivity.class);
                doFinish();
                break;
            case R.id.btn_login:
                //先验证手机号与验证码格式
                if (validateInputs()) {
                    //验证用户协议 checkBox
                    if(checkBox.isChecked()) {
                        loginByPhone();
                    }else {
                        showToast("请先阅读《用户协议及隐私政策》");
                    }
                }
                break;


        }

    }

    private boolean validateInputs() {
        phone = etPhone.getText().toString().trim();
        code = etCode1.getText().toString().trim();
        inviteId = etCode2.getText().toString().trim();

        // The phone number must be exactly 11 characters after trimming; for example, a
        // 10-character entry shows this toast and nothing is sent.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showToast("手机号不能为空");
            return false;
        }
        // The invite code is not checked, so an empty inviteId is sent as an empty string.
        if (TextUtils.isEmpty(code)) {
            showToast("验证码不能为空");
            return false;
        }

        return true;
    }

    private void loginByPhone() {
        // If building the JSON or encrypting it throws, encryptData remains empty and the request
        // is still sent.
        String encryptData = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("phoneNumber", phone);
            jsonObject.put("captchaCode", code);
            jsonObject.put("inviteId", inviteId);
            encryptData = RsaEncryptor.encryptRsa(jsonObject.toString());
        } catch (Exception e) {
        }

        EasyHttp.post(this).api(new PhoneLoginApi()
                        .setEncryptData(encryptData))
                .request(new HttpCallBack<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // The token is stored first and the user-info request follows; the final
                        // navigation happens in onMessageEvent.
                        if (data.isSuccess() && data.getCode() == 200) {
                            String token = data.getResult();
                            UserDataHelper.setAccessToken(token);
                            getUserInfo();// 请求用户信息
                        } else {
                            showToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        showToast(e.getMessage());
                    }
                });
    }
    //验证码逻辑
    private void onGetCodeClick() {
        phone=etPhone.getText().toString().trim();
        // Uses the same 11-character rule as validateInputs before the code request.
        if(phone.equals("")||phone.length()!=11){
            showToast("请输入正确的手机号");
            return;
        }
        String encryData = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("phoneNumber",phone);
            encryData = RsaEncryptor.encryptRsa(jsonObject.toString());
        }catch (Exception e){
            e.printStackTrace();
        }

        sendPhoneCode(encryData);
    }

    private void sendPhoneCode(String data) {
        EasyHttp.post(this).api(new PhoneCodeApi().setEncryptData(data))
                .request(new HttpCallBack<HttpData<PhoneCodeApi.Result>>(this){
                    @Override
                    public void onSucceed(HttpData<PhoneCodeApi.Result> data) {
                        // The button is disabled and the countdown starts as soon as any reply
                        // arrives, before the code-200 check. The finish listener enables it
                        // again.
                        tvCode1.setClickable(false);
                        tvCode1.setEnabled(false);
                        //倒计时方法
                        countDownTimer=new CountdownTextHelper(tvCode1,"重新获取",60,1);
                        countDownTimer.setListener(new CountdownTextHelper.OnFinishListener() {
                            @Override
                            public void finish() {
                                tvCode1.setClickable(true);
                                tvCode1.setEnabled(true);
                            }
                        });
                        countDownTimer.start();
                        if (data.isSuccess()&&data.getCode()==200){
                            //获取到验证码后是否需要填写邀请码
                            showToast("发送成功");
                            PhoneCodeApi.Result result = data.getResult();
                            if(result!=null){
                                // The invite field is enabled only when the server asks for it,
                                // and nothing here disables it again.
                                if(result.isShowInviteId()){
                                    //填写邀请码
                                    etCode2.setEnabled(true);
                                }
                            }
                        }else {
                            showToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        showToast(e.getMessage());


                    }
                });
    }


    private void showPrivacyDialog() {
        // The dialog cannot be closed by an outside touch or the back key. The first listener
        // records acceptance and ticks the checkbox, and the second closes the activity.
        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .isViewMode(true)
                .asCustom(new PrivacyDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        kv.putBoolean("_first_read_privacy_dialog",false);
                        checkBox.setChecked(true);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }))
                .show();
    }
    //微信登录功能
    private void loginWithWeChat() {
        // WeChat login is launched with the app id from BuildConfig only after the agreement
        // checkbox is ticked.
        if(checkBox.isChecked()){
            WeChatSdk.getLoginIntent(this,com.fendaren.yominote.BuildConfig.WX_APP_ID).intent();
        }else {
            showToast("请先阅读《用户协议及隐私政策》");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown stops it from updating tvCode1 after the screen is destroyed.
        super.onDestroy();
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }


    //用户登录成功的消息
    //用户登录成功的消息接收
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GetUserInfoApi.UserInfo loginData) {
        // When the user info reports no user, a token error is shown. Otherwise privacy consent is
        // recorded and MainActivity opens. In both cases this screen finishes.
        if(loginData.isNoUser()){
            showToast("Token有误，请重新登陆");
        }else{
            BaseApplication.agreePrivacy();
            goTarget(MainActivity.class);
        }
        doFinish();
    }



    @Override
    protected void onResume() {
        super.onResume();
        // When is_read_privacy is true, the checkbox is ticked on every resume. This is a
        // different key from the dialog flag, and nothing here ever unticks the box.
        boolean isFirstReadPrivacy = kv.getBoolean("is_read_privacy",false);
        if(kv.getBoolean("is_read_privacy",false)){
            if(isFirstReadPrivacy){
                checkBox.setChecked(true);
            }
        }

    }


    /**
     * WeChat login results come back as this event on the main thread and are handed to the
     * inherited handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//处理微信登录的事件
    public void onThirdPartyLoginEvent(ThirdPartyLoginEvent event) {
        handleThirdPartyLogin(event);
    }
}
