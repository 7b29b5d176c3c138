/*
 * Lets the user change their password. Each of the three fields (old, new and confirmation) has a
 * check box that toggles between showing and masking its text, and the change button validates the
 * input before posting it with EasyHttp. validateInputs must run before submitPasswordChange,
 * because it is what copies the trimmed field text into the three String fields the request is
 * built from. On a successful response the screen closes. Network failures and server-reported
 * failures both end in a toast carrying the error message.
 */
package com.fendaren.yominote.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseActivity;
import com.fendaren.yominote.http.api.mine.UpdatePasswordPost;
import com.fendaren.yominote.http.model.HttpData;

import com.hjq.http.EasyHttp;

import com.hjq.http.listener.OnHttpListener;

import com.jaeger.library.StatusBarUtil;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.cl_main)
    ConstraintLayout clMain;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.cb_old_pwd)
    CheckBox cbOldPwd;
    @BindView(R.id.et_new_pwd1)
    EditText etNewPwd1;
    @BindView(R.id.cb_new_pwd1)
    CheckBox cbNewPwd1;
    @BindView(R.id.et_new_pwd2)
    EditText etNewPwd2;
    @BindView(R.id.cb_new_pwd2)
    CheckBox cbNewPwd2;
    @BindView(R.id.btn_change)
    Button btnChange;

    /**
     * Filled only by validateInputs and read by submitPasswordChange when it builds the request.
     */
    private String oldPassword;
    private String newPassword;
    private String confirmPassword;

    @Override
    protected int setLayout(Bundle savedInstanceState) {
        return R.layout.activity_change_password;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, clMain);
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.modify_password);
        // The same listener pattern repeats for each field: checked uses
        // HideReturnsTransformationMethod to show plain text, unchecked restores
        // PasswordTransformationMethod, and each box affects only its own EditText.
        cbOldPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //设置是否显示密码
                if (isChecked) {
                    etOldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etOldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        cbNewPwd1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //设置是否显示密码
                if (isChecked) {
                    etNewPwd1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etNewPwd1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        cbNewPwd2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //设置是否显示密码
                if (isChecked) {
                    etNewPwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etNewPwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @OnClick({R.id.img_left, R.id.btn_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                doFinish();
                break;
            case R.id.btn_change:
                // A failed check shows its own toast and stops here, so no request is sent.
                if (validateInputs()) {
                    submitPasswordChange();
                }
                break;
        }
    }


    private boolean validateInputs() {
        // 获取输入的密码
        oldPassword = etOldPwd.getText().toString().trim();
        // Each value is trimmed, so surrounding spaces are dropped; typing "abc " as the new
        // password and "abc" as the confirmation counts as a match.
        newPassword = etNewPwd1.getText().toString().trim();
        confirmPassword = etNewPwd2.getText().toString().trim();

        // Checks run in field order and return at the first failure; with old and new both empty,
        // only the old-password message appears.
        if (TextUtils.isEmpty(oldPassword)) {
            showToast("请输入旧密码");
            return false;
        }

        if (TextUtils.isEmpty(newPassword)) {
            showToast("请输入新密码");
            return false;
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            showToast("请输入确认密码");
            return false;
        }

        // The comparison is exact and case-sensitive after trimming, so "Abc" and "abc" fail here.
        if (!newPassword.equals(confirmPassword)) {
            showToast("请确保新密码和确认密码一致");
            return false;
        }

        return true;
    }


    private void submitPasswordChange() {
        EasyHttp.post(this)
                .api(new UpdatePasswordPost(oldPassword, newPassword, confirmPassword))
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onFail(Exception e) {
                        // onFail covers errors where no usable response arrived; the toast shows
                        // whatever message the exception carries.
                        showToast("修改失败，" + e.getMessage());
                    }

                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        // A response can arrive yet still report failure. Only when isSuccess is
                        // true does the screen close; otherwise the server message is shown and
                        // the user stays on the screen to retry.
                        if (result.isSuccess()) {
                            showToast("修改完成");
                            doFinish();
                        } else {
                            showToast("修改失败，" + result.getMessage());
                        }
                    }
                });
    }
}
