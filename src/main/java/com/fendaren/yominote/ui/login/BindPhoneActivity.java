/*
 * Lets a signed-in user attach a phone number. The code button sends an RSA-encrypted request for
 * a verification code, and the submit button sends the phone number and code to update the
 * account. After a successful bind, user info is fetched again, and any UserInfo event posted on
 * the event bus closes the screen. A countdown helper locks the code button after each request and
 * is cancelled in onDestroy.
 */
package com.fendaren.yominote.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseActivity;
import com.fendaren.yominote.http.api.login.GetUserInfoApi;
import com.fendaren.yominote.http.api.login.PhoneCodeApi;
import com.fendaren.yominote.http.api.mine.UpdatePhonePost;
import com.fendaren.yominote.http.model.HttpCallBack;
import com.fendaren.yominote.http.model.HttpData;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import com.hjq.http.EasyHttp;

import statusbar.StatusBarUtils;

import app.toolkit.CountdownTextHelper;
import app.toolkit.RsaEncryptor;

import com.hjq.http.listener.OnHttpListener;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code1)
    EditText etCode1;
    @BindView(R.id.et_code2)
    EditText etCode2;
    @BindView(R.id.tv_code1)
    TextView tvCode1;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.cl_main)
    ConstraintLayout clMain;

    private String phone,code,code2;
    private CountdownTextHelper countDownHelper;

    @Override
    protected int setLayout(Bundle savedInstanceState) {
        return R.layout.activity_bind_phone;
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

    }

    @OnClick({R.id.tv_code1, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                if (checkInput()) {
                    bindPhone();
                }
                break;
            case R.id.tv_code1:
                sendCode();
                break;
        }
    }

    private boolean checkInput() {
        // Fills the fields that bindPhone reuses. The phone must be exactly 11 characters, so a
        // 10-digit entry is rejected with the empty-phone message. The second code field is read
        // but not required.
        phone = etPhone.getText().toString().trim();
        code = etCode1.getText().toString().trim();
        code2 = etCode2.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showToast("手机号不能为空");
            return false;
        } else if (TextUtils.isEmpty(code)) {
            showToast("验证码不能为空");
            return false;
        }
        return true;
    }

    private void sendCode() {
        //获取验证码
        phone = etPhone.getText().toString().trim();
        // Applies the same 11-character rule as checkInput, because a code can be requested before
        // the form is submitted.
        String encryptData = "";
        if (phone.equals("") || phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put("phoneNumber", phone);

            // The phone number is sent only inside an RSA-encrypted JSON object with the key
            // phoneNumber. If building or encrypting it throws, the trace is printed and the
            // request still goes out with the initial value.
            encryptData = RsaEncryptor.encryptRsa(data.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestCode(encryptData);
    }

    private void bindPhone() {
        // Phone and code are sent in plain form, not encrypted like the code request. A plain
        // OnHttpListener is used, so outcomes are reported only through the toasts below.
        EasyHttp.post(this).api(new UpdatePhonePost(phone, code))
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        if (result.isSuccess()){
                            showToast("绑定成功");
                            // On success user info is reloaded, and onUserInfoEvent closes the
                            // screen when that event arrives.
                            getUserInfo();
                        } else {
                            showToast("绑定失败，" + result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        showToast("绑定失败，" + e.getMessage());
                    }
                });
    }

    private void requestCode(String encryptData) {
        EasyHttp.post(this).api(new PhoneCodeApi().setEncryptData(encryptData))
                .request(new HttpCallBack<HttpData<PhoneCodeApi.Result>>(this) {
                    @Override
                    public void onSucceed(HttpData<PhoneCodeApi.Result> result) {
                        // The countdown starts on any successful HTTP response, even when the
                        // server result reports an error. The button stays disabled until the
                        // helper's finish callback enables it again.
                        tvCode1.setClickable(false);
                        tvCode1.setEnabled(false);
                        countDownHelper = new CountdownTextHelper(tvCode1, "重新获取", 60, 1);
                        countDownHelper.setListener(new CountdownTextHelper.OnFinishListener() {
                            @Override
                            public void finish() {
                                tvCode1.setClickable(true);
                                tvCode1.setEnabled(true);
                            }
                        });
                        countDownHelper.start();
                        if (result.isSuccess()&&result.getCode()==200) {
                            showToast("发送成功");
                            // The second code field is enabled only when the server asks for an
                            // invite ID.
                            if (result.getResult().isShowInviteId()){
                                etCode2.setEnabled(true);
                            }
                        } else {
                            showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        showToast(e.getMessage());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so its finish callback does not touch the views of a destroyed
        // activity.
        if (this.countDownHelper != null) {
            this.countDownHelper.cancel();
        }
    }

    @Subscribe
    public void onUserInfoEvent(GetUserInfoApi.UserInfo userInfo) {
        // Any UserInfo event closes this screen; the payload is not read.
        finish();
    }
}
