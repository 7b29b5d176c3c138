/*
 * Resets a forgotten password: the user requests an SMS code for a phone number, then enters the
 * code and a new password twice. Requesting a code RSA-encrypts the phone as JSON and posts it
 * through EasyHttp, passing the ciphertext as an argument rather than storing it in a field.
 * validateInput fills the phone, captchaCode, password and confirmPassword fields and stops at the
 * first failing check. Only then does resetPassword encrypt all four and post them to
 * RetrievePasswordApi. A successful code request starts a countdown on tvCode1, which onDestroy
 * cancels.
 */
package com.fendaren.yominote.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.toolkit.CountdownTextHelper;
import app.toolkit.RsaEncryptor;

import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseActivity;
import com.fendaren.yominote.http.api.login.PhoneCodeApi;
import com.fendaren.yominote.http.api.login.RetrievePasswordApi;
import com.fendaren.yominote.http.model.HttpCallBack;
import com.fendaren.yominote.http.model.HttpData;

import org.json.JSONObject;

import com.hjq.http.EasyHttp;

import com.blankj.utilcode.util.RegexUtils;

import com.hjq.toast.Toaster;

public class RetrievePasswordActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code1)
    EditText etCode1;
    @BindView(R.id.tv_code1)
    TextView tvCode1;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.cb_pwd)
    CheckBox cbPwd;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    @BindView(R.id.cb_pwd2)
    CheckBox cbPwd2;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tv_error_phone)
    TextView tvErrorPhone;
    @BindView(R.id.tv_error_pwd)
    TextView tvErrorPwd;
    @BindView(R.id.cl_main)
    ConstraintLayout clMain;

    private CountdownTextHelper countDownTimer;
    /**
     * Written by validateInput and read by resetPassword; requestCode also rewrites phone.
     */
    private String phone, captchaCode, password, confirmPassword;

    @Override
    protected int setLayout(Bundle savedInstanceState) {
        return R.layout.activity_retrieve_pwd;
    }

    @Override
    protected void setStatusBar() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, clMain);
    }

    @Override
    protected void initViews() {
        // Each checkbox toggles only its own field between plain text and masked input.
        cbPwd.setOnCheckedChangeListener((compoundButton, b) ->
        {
            etPwd.setTransformationMethod(b ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        });
        cbPwd2.setOnCheckedChangeListener((compoundButton, b) ->
        {
            etPwd2.setTransformationMethod(b ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        });
    }

    @OnClick({R.id.tv_code1, R.id.btn_register})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_code_1) {
            requestCode();
        } else if (v.getId() == R.id.btn_register) {
            // The reset request is sent only after every check in validateInput passes.
            if (validateInput()) {
                resetPassword();
            }
        }

    }


    private boolean validateInput() {
        phone = etPhone.getText().toString().trim();
        captchaCode = etCode1.getText().toString().trim();
        password = etPwd.getText().toString().trim();
        confirmPassword = etPwd2.getText().toString().trim();

        // Only the phone uses an inline error label; every other failure shows a toast, and each
        // check returns before the next one runs.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            tvErrorPhone.setVisibility(View.VISIBLE);
            return false;
        } else
            tvErrorPhone.setVisibility(View.GONE);

        if (TextUtils.isEmpty(captchaCode)) {
            Toaster.show("请输入正确的验证码");
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            Toaster.show("密码不能为空");
            return false;
        } else if (password.length() < 6 ) {
            showToast("密码长度6-20位");
            return false;
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            Toaster.show("密码不能为空");
            return false;
        } else if (!RegexUtils.isMatch("^(?=.*[0-9])(?=.*[a-zA-Z])(?=.*[@#$%^&+=_!.]).{6,20}$", password)) {
            showToast("密码请包涵大小写字符、数字、特殊符号");
            return false;
        } else if (!confirmPassword.equals(password)) {
            Toaster.show("两次输入的密码不一致");
            return false;
        }

        return true;
    }


    private void requestCode() {
        phone = etPhone.getText().toString().trim();

        // Same 11-character rule as validateInput, but reported with a toast instead of the error
        // label.
        if (phone.equals("") || phone.length() != 11) {
            Toaster.show("请输入正确的手机号");
            return;
        }
        String encryptedPhoneJson = "";
        JSONObject mJsob = new JSONObject();
        try {
            mJsob.put("phoneNumber", phone);

            encryptedPhoneJson = RsaEncryptor.encryptRsa(mJsob.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        sendVerifyCode(encryptedPhoneJson);
    }

    private void sendVerifyCode(String encryptedPhoneJson) {
        EasyHttp.post(this)
                .api(new PhoneCodeApi().setEncryptData(encryptedPhoneJson))
                .request(new HttpCallBack<HttpData<PhoneCodeApi.Result>>(this) {
                    @Override
                    public void onSucceed(HttpData<PhoneCodeApi.Result> bean) {
                        // tvCode1 is locked and the countdown started on every onSucceed, before
                        // the response code is checked; the finish listener unlocks the view
                        // again.
                        tvCode1.setClickable(false);
                        tvCode1.setEnabled(false);
                        countDownTimer = new CountdownTextHelper(tvCode1, "重新获取", 60, 1);
                        countDownTimer.setListener(new CountdownTextHelper.OnFinishListener() {
                            @Override
                            public void finish() {
                                tvCode1.setClickable(true);
                                tvCode1.setEnabled(true);
                            }
                        });
                        countDownTimer.start();
                        String msg;
                        // Only isSuccess with code 200 shows the fixed text; otherwise the
                        // server's message is shown.
                        if (bean.isSuccess() && bean.getCode() == 200) {
                            msg = "发送成功";
                        } else {
                            msg = bean.getMessage();
                        }
                        Toaster.show(msg);
                    }

                    @Override
                    public void onFail(Exception e) {
                        Toaster.show(e.getMessage());
                    }
                });
    }

    private void resetPassword() {
        String encryptData = "";
        try {
            JSONObject mJsob = new JSONObject();
            mJsob.put("phoneNumber", phone);
            mJsob.put("captchaCode", captchaCode);
            mJsob.put("password", password);
            // confirmPassword is sent too, although validateInput has already required it to equal
            // password.
            mJsob.put("confirmPassword", confirmPassword);

            encryptData = RsaEncryptor.encryptRsa(mJsob.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        EasyHttp.post(this)
                .api(new RetrievePasswordApi().setEncryptData(encryptData))
                .request(new HttpCallBack<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> bean) {
                        // On success the server's result string becomes the toast text and the
                        // screen finishes; otherwise the form stays open for another try.
                        if (bean.isSuccess() && bean.getCode() == 200) {
                            Toaster.show(bean.getResult());
                            doFinish();
                        } else {
                            Toaster.show(bean.getMessage());
                        }
                    }


                    @Override
                    public void onFail(Exception e) {
                        Toaster.show(e.getMessage());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the running countdown so its listener cannot touch tvCode1 after the activity is
        // destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }
}
