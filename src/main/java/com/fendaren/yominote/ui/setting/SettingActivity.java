/*
 * Account settings screen. It renders the locally stored user info: a masked phone number, the
 * WeChat binding state, and either the unregister row or the recover row. Row taps open other
 * screens or confirmation dialogs. The dialogs and the WeChat flow lead to EasyHttp calls for
 * logout, WeChat binding, unregistering and account recovery. Its event-bus handlers take a
 * ThirdPartyLoginEvent, which triggers the bind request, and user info objects, which redraw the
 * rows. Binding, unregistering and recovery each ask for fresh user info on success.
 */
package com.fendaren.yominote.ui.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.toolkit.StringMasker;
import statusbar.StatusBarUtils;

import com.lxj.xpopup.XPopup;
import com.midera.tqlpencomm.util.LogUtils;
import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseActivity;
import com.fendaren.yominote.http.api.login.GetUserInfoApi;
import com.fendaren.yominote.http.api.login.LogoutPost;
import com.fendaren.yominote.http.api.login.RecoverLogoutApiGet;
import com.fendaren.yominote.http.api.login.UnregisterApiPost;
import com.fendaren.yominote.http.api.login.WeChatBindApi;
import com.fendaren.yominote.http.model.HttpCallBack;
import com.fendaren.yominote.http.model.HttpData;
import com.fendaren.yominote.ui.dialog.CommInputConfirmIosDialog;
import com.fendaren.yominote.ui.login.BindPhoneActivity;
import com.fendaren.yominote.ui.login.RetrievePasswordActivity;
import com.fendaren.yominote.ui.login.TelPhoneLoginActivity;
import com.fendaren.yominote.ui.login.ThirdPartyLoginEvent;
import com.fendaren.yominote.utils.data.UserDataHelper;
import com.fendaren.yominote.view.SettingView;
import com.fendaren.yominote.wxapi.tools.WeChatSdk;

import com.hjq.http.EasyHttp;

import com.blankj.utilcode.util.StringUtils;

import com.hjq.http.listener.OnHttpListener;

import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cl_phone)
    SettingView clPhone;
    @BindView(R.id.cl_wechat)
    SettingView mBindWeChatItem;
    @BindView(R.id.unregister_cancel_item)
    SettingView mUnregisterCancelItem;
    @BindView(R.id.unregister_item)
    SettingView mUnregisterItem;

    @Override
    protected int setLayout(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT, findViewById(R.id.cl_root));
        StatusBarUtils.setLightStatusBar(this);
    }

    @Override
    protected boolean enableEvent() {
        return true;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.setting);
        // The stored user info may be null; updateUserInfoView then leaves every row as the layout
        // defines it.
        updateUserInfoView(UserDataHelper.getUserInfo());
    }

    @OnClick({R.id.img_left, R.id.cl_phone, R.id.cl_logout, R.id.cl_pwd, R.id.cl_news_setting, R.id.cl_clear, R.id.cl_help, R.id.cl_about, R.id.cl_hide, R.id.cl_wechat, R.id.cl_common, R.id.unregister_cancel_item, R.id.unregister_item})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                doFinish();
                break;
            case R.id.cl_phone:
                goTarget(BindPhoneActivity.class);
                break;
            case R.id.cl_logout:
                showLogoutDialog();
                break;
            case R.id.cl_pwd:
                goTarget(RetrievePasswordActivity.class);
                break;
            case R.id.cl_news_setting:
                goTarget(NotificationSetting.class);
                break;
            case R.id.unregister_item:
                showUnregisterDialog();
                break;
            case R.id.unregister_cancel_item:
                showRecoverDialog();
                break;
            case R.id.cl_wechat:
                // The WeChat login intent is started only when user info is known and not yet
                // bound, so a tap on a bound account, or with no user info, does nothing.
                GetUserInfoApi.UserInfo userInfo = UserDataHelper.getUserInfo();
                if (userInfo != null && !userInfo.isWechatBound()) {
                    WeChatSdk.getLoginIntent(this, com.fendaren.yominote.BuildConfig.WX_APP_ID).intent();
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onThirdLoginEvent(ThirdPartyLoginEvent event) {
        bindWeChat(event);
    }

    @Subscribe
    public void onUserInfo(GetUserInfoApi.UserInfo userInfo) {
        LogUtils.d("得到用户信息 " + userInfo.toString());
        updateUserInfoView(userInfo);
    }

    private void logout() {
        EasyHttp.post(this)
                .api(new LogoutPost())
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onFail(Exception e) {
                        showToast("退出失败，" + e.getMessage());
                    }

                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        // Local data is cleared and the login screen opened only on server
                        // success; on any failure the user stays signed in on this device.
                        if (result.isSuccess()) {
                            clearLocalData();
                            goToLogin();
                        } else {
                            showToast("退出失败，" + result.getMessage());
                        }
                    }

                });
    }

    private void bindWeChat(ThirdPartyLoginEvent event) {
        EasyHttp.post(this)
                .api(new WeChatBindApi(event.openId, event.nickname, event.token, event.avatarUrl, event.secret))
                .request(new HttpCallBack<HttpData<Object>>(this) {
                    @Override
                    public void onFail(Exception e) {
                        showToast("绑定异常:" + e.getMessage());
                    }

                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        // A null result counts as a failure, the same as a result that is not ok.
                        if (result != null && result.isOk()) {
                            showToast("绑定成功");
                            // After a successful bind, user info is requested again so the WeChat
                            // row can change to the bound state.
                            getUserInfo(true, true);
                        } else {
                            showToast("绑定失败");
                        }
                    }

                });
    }

    private void unregister() {
        EasyHttp.post(this)
                .api(new UnregisterApiPost())
                .request(new HttpCallBack<HttpData<Object>>(this) {
                    @Override
                    public void onFail(Exception e) {
                        showToast("注销失败");
                    }

                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        // Any response that reaches onSucceed leads to a user info refresh; a
                        // failed request only shows a toast.
                        getUserInfo(true, true);
                    }
                });
    }

    private void recoverAccount() {
        // Recovery uses GET and the no-argument getUserInfo overload, unlike unregister and bind.
        EasyHttp.get(this)
                .api(new RecoverLogoutApiGet())
                .request(new HttpCallBack<HttpData<Object>>(this) {
                    @Override
                    public void onFail(Exception e) {
                        showToast("恢复失败");
                    }

                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        getUserInfo();
                    }
                });
    }

    private void showRecoverDialog() {
        // Confirm text is red and cancel text blue; the null cancel listener leaves cancel without
        // a callback of its own.
        new XPopup.Builder(this)
                .asCustom(CommInputConfirmIosDialog.asConfirm(this)
                        .configure("提示", "确定恢复账号吗", "取消", "恢复", this::onRecoverConfirmed, null)
                        .setConfirmTextColor(Color.parseColor("#F44336")).setCancelTextColor(Color.parseColor("#03A9F4")))
                .show();
    }

    private void showUnregisterDialog() {
        // Confirming calls onUnregisterConfirmed, which sends the unregister request; nothing is
        // sent until the user confirms.
        new XPopup.Builder(this)
                .asCustom(CommInputConfirmIosDialog.asConfirm(this)
                        .configure("警告", "账号注销一周后用户数据将被清除。一周内可以重新登录，在设置中恢复账号。", "取消", "注销", this::onUnregisterConfirmed, null)
                        .setConfirmTextColor(Color.parseColor("#F44336")).setCancelTextColor(Color.parseColor("#03A9F4")))
                .show();
    }

    private void showLogoutDialog() {
        // Only the title is set here; the other texts come from the dialog's defaults, and
        // confirming calls logout.
        new XPopup.Builder(this)
                .asCustom(CommInputConfirmIosDialog.asConfirm(this)
                        .setTitleText("确定要退出登录吗？")
                        .setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                logout();
                            }
                        }))
                .show();
    }

    /**
     * Takes a View only so it fits the click-listener shape used by this::onUnregisterConfirmed in
     * configure.
     */
    private void onUnregisterConfirmed(View v) {
        unregister();
    }

    private void onRecoverConfirmed(View v) {
        recoverAccount();
    }

    private void updateUserInfoView(GetUserInfoApi.UserInfo userInfo) {
        if (userInfo != null) {
            // The phone row is filled and disabled only when a phone number exists; otherwise it
            // keeps its layout content and stays enabled for the bind-phone screen.
            if (!StringUtils.isEmpty(userInfo.getPhone())) {
                clPhone.setContent(StringMasker.mask(userInfo.getPhone()));
                clPhone.setEnabled(false);
            }
            // A registered (normal) account shows only the unregister row, an unregistered one only
            // the recover row, so exactly one is visible.
            boolean registered = userInfo.isRegistered();
            mUnregisterCancelItem.setVisibility(registered ? View.GONE : View.VISIBLE);
            mUnregisterItem.setVisibility(registered ? View.VISIBLE : View.GONE);
            boolean wechatBound = userInfo.isWechatBound();
            // Bound accounts show the bound label and hide the enter arrow, which matches onClick
            // ignoring taps on this row when bound.
            mBindWeChatItem.setContent(wechatBound ? "已绑定" : "未绑定");
            mBindWeChatItem.setShowEnterImage(!wechatBound);
        }
    }

    private void clearLocalData() {
        // A failure to clear local data is logged and swallowed, so logout still goes on to the
        // login screen.
        try {
            UserDataHelper.clearUserData();
        } catch (Exception e) {
            LogUtils.e("清理本地数据库失败", e);
        }
    }

    private void goToLogin() {
        Intent intent = new Intent();
        // NEW_TASK together with CLEAR_TASK starts login in a fresh task, so Back cannot return to
        // this signed-out settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(mContext, TelPhoneLoginActivity.class);
        startActivity(intent);
    }


}
