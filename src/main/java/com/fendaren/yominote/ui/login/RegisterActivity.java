/*
 * Drives phone-number registration: the user asks for an SMS code, fills in the code, a password
 * and an optional invite id, ticks the agreement box and submits. Both server calls build a small
 * JSON object, RSA-encrypt it with RsaEncryptor and post it through EasyHttp, and they report
 * results with toasts. validateInput copies the form into the fields that register sends, so it
 * must run first. A successful code request starts a countdown on tvCode1, which onDestroy
 * cancels. A successful registration moves on to PasswordLoginActivity.
 */
package com.fendaren.yominote.ui.login;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.toolkit.CountdownTextHelper;
import app.toolkit.RsaEncryptor;
import app.toolkit.StringCheckUtils;

import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseActivity;
import com.fendaren.yominote.ui.agreement.AgreementActivity;
import com.fendaren.yominote.http.api.login.PhoneCodeApi;
import com.fendaren.yominote.http.api.login.RegisterUserApi;
import com.fendaren.yominote.http.model.HttpCallBack;
import com.fendaren.yominote.http.model.HttpData;

import org.json.JSONObject;

import com.hjq.http.EasyHttp;

import com.hjq.toast.Toaster;

public class RegisterActivity extends BaseActivity {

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
    @BindView(R.id.et_code2)
    EditText etCode2;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.cb_xieyi)
    CheckBox cbXieYi;
    @BindView(R.id.tv_user_xieyi)
    TextView tvUserXieYi;
    @BindView(R.id.tv_error_phone)
    TextView tvErrorPhone;
    @BindView(R.id.tv_error_pwd)
    TextView tvErrorPwd;
    @BindView(R.id.tv_error_code1)
    TextView tvErrorCode1;
    @BindView(R.id.cl_main)
    ConstraintLayout clMain;

    private final int status = 0;
    /**
     * Null until a code request succeeds; each later success replaces it, and only the latest one
     * is cancelled in onDestroy.
     */
    private CountdownTextHelper countDownTimer;
    /**
     * Shared between steps: requestCode writes phone and encryptedPhoneJson for sendCode, and
     * validateInput writes the first four for register.
     */
    private String phone, captchaCode, password, inviteId, encryptedPhoneJson;

    @Override
    protected int setLayout(Bundle savedInstanceState) {
        return R.layout.activity_register;

    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar translucent with alpha 0 and passes clMain as the view to offset
        // below it.
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, clMain);
    }

    @Override
    protected void initViews() {
        // Checked shows the password as plain text; unchecked masks it again.
        cbPwd.setOnCheckedChangeListener((compoundButton, b) ->
        {
            etPwd.setTransformationMethod(b ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        });
    }

    @OnClick({R.id.tv_code1, R.id.btn_register, R.id.tv_account, R.id.tv_user_xieyi})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_code1) {
            requestCode();
        } else if (v.getId() == R.id.btn_register) {
            // Registration needs both a passing validateInput and a ticked agreement box; if the
            // box is unticked, nothing is sent and no message is shown.
            if (validateInput()) {
                registerIfAgreed();
            }
        } else if (v.getId() == R.id.tv_account) {
            goTarget(TelPhoneLoginActivity.class);
            doFinish();
        } else if (v.getId() == R.id.tv_user_xieyi) {
            Bundle bundle = new Bundle();
            //1 用户协议 2 隐私政策
            bundle.putInt("_id", 1);
            goTarget(AgreementActivity.class, bundle);
        }

    }

    private void requestCode() {
        // Read again here because the code can be requested before validateInput has ever run.
        phone = etPhone.getText().toString().trim();

        // Only the trimmed length is checked: "1380013800" (10 characters) is rejected, while any
        // 11 characters pass, digits or not.
        if (phone.equals("") || phone.length() != 11) {
            Toaster.show("请输入正确的手机号");
            return;
        }

        JSONObject mJsob = new JSONObject();
        try {
            mJsob.put("phoneNumber", phone);

            encryptedPhoneJson = RsaEncryptor.encryptRsa(mJsob.toString());

        } catch (Exception e) {
            // If encryption throws, the trace is printed and sendCode still runs with whatever
            // encryptedPhoneJson held before, which is null on the first request.
            e.printStackTrace();
        }

        sendCode();
    }

    private void sendCode() {
        EasyHttp.post(this)
                .api(new PhoneCodeApi().setEncryptData(encryptedPhoneJson))
                .request(new HttpCallBack<HttpData<PhoneCodeApi.Result>>(this) {
                    @Override
                    public void onSucceed(HttpData<PhoneCodeApi.Result> bean) {
                        // Every onSucceed call locks tvCode1 and starts the countdown before the
                        // response code is looked at, so a rejected request also blocks
                        // re-requesting until the finish listener unlocks the view.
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
                        // Only isSuccess together with code 200 gets the fixed success text; any
                        // other reply shows the server's own message.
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

    /**
     * Copies all four inputs into the fields register() sends. The first failing phone or password
     * check returns false and leaves later error labels unchanged; an empty code fails after them.
     */
    private boolean validateInput() {
        phone = etPhone.getText().toString().trim();
        captchaCode = etCode1.getText().toString().trim();
        password = etPwd.getText().toString().trim();
        inviteId = etCode2.getText().toString().trim();
        // The code label is set before any early return, so it always matches the current code:
        // with phone "123" and an empty code, both the phone and the code labels show.
        if (StringCheckUtils.isNotEmpty(captchaCode))
            tvErrorCode1.setVisibility(View.GONE);
        else
            tvErrorCode1.setVisibility(View.VISIBLE);

        if (StringCheckUtils.isNotEmpty(phone) && phone.length() == 11)
            tvErrorPhone.setVisibility(View.GONE);
        else {
            tvErrorPhone.setVisibility(View.VISIBLE);
            return false;
        }

        // Length is counted after trimming, so "  12345 " has 5 characters and fails; no upper
        // limit or character rule applies here.
        if (StringCheckUtils.isNotEmpty(password) && password.length() >= 6) {
            tvErrorPwd.setVisibility(View.GONE);
        } else {
            tvErrorPwd.setVisibility(View.VISIBLE);
            return false;
        }

        return StringCheckUtils.isNotEmpty(captchaCode);
    }

    private void registerIfAgreed() {
        if (cbXieYi.isChecked()) {
            register();
        }

    }

    private void register() {
        String encryptData = "";
        try {
            JSONObject mJsob = new JSONObject();
            mJsob.put("phoneNumber", phone);
            mJsob.put("captchaCode", captchaCode);
            mJsob.put("password", password);
            // inviteId is sent even when the field is left blank, as the trimmed empty text.
            mJsob.put("inviteId", inviteId);

            encryptData = RsaEncryptor.encryptRsa(mJsob.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        EasyHttp.post(this)
                .api(new RegisterUserApi().setEncryptData(encryptData))
                .request(new HttpCallBack<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> bean) {
                        // Success shows a fixed toast, opens PasswordLoginActivity and finishes
                        // this screen; a non-200 reply only shows the server's message and leaves
                        // the form as it is.
                        if (bean.isSuccess() && bean.getCode() == 200) {
                            Toaster.show("注册成功");
                            goTarget(PasswordLoginActivity.class);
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
        // Stops a running countdown so its finish listener does not touch tvCode1 after the
        // activity is destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Copies the isAgree extra into the agreement box; an absent extra counts as false and
        // unticks it.
        boolean isAgree = result.getData().getBooleanExtra("isAgree", false);
        cbXieYi.setChecked(isAgree);
    }
}
