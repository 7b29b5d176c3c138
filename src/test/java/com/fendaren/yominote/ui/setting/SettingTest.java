package com.fendaren.yominote.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fendaren.yominote.R;
import com.fendaren.yominote.Screens;
import com.fendaren.yominote.http.api.login.GetUserInfoApi;
import com.fendaren.yominote.ui.login.RetrievePasswordActivity;
import com.fendaren.yominote.ui.login.TelPhoneLoginActivity;
import com.fendaren.yominote.ui.main.MainActivity;
import com.fendaren.yominote.utils.data.UserDataHelper;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import server.AccountRoutes;
import server.LoginRoutes;
import server.Server;
import settings.SettingDataManager;

public class SettingTest extends Screens {

    /** WeChat login: the WeChat app hands the consent to WXEntryActivity, which asks WeChat's API for the profile; the login screen signs the new user in. */
    @Test
    public void weChatLogin() throws Exception {
        MMKV.defaultMMKV().putBoolean("_first_read_privacy_dialog", false);
        open(TelPhoneLoginActivity.class);
        weChatAnswers(AccountRoutes.weChatConsent(server, "阿微", 2), BaseResp.ErrCode.ERR_OK);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        GetUserInfoApi.UserInfo me = UserDataHelper.getUserInfo();
        assertEquals("阿微", me.getDisplayName());
        assertEquals("女", me.getSex());
        assertEquals(openid("阿微"), server.users.get(me.getUserId()).get("wechatId").getAsString());
    }

    /** WeChat's answer is a refusal, or a code WeChat's API does not know: a message, and no one is signed in. */
    @Test
    public void weChatLoginRefused() throws Exception {
        open(TelPhoneLoginActivity.class);
        Activity wx = weChatAnswers(null, BaseResp.ErrCode.ERR_AUTH_DENIED);
        assertEquals("用户拒绝授权", toast());
        assertTrue(wx.isFinishing());
        weChatAnswers("a-code-wechat-never-gave", BaseResp.ErrCode.ERR_OK);
        waitForToast("无效的访问令牌");
        assertNull(UserDataHelper.getAccessToken());
    }

    /** A WeChat user binds a phone by SMS code: a number not 11 digits long or a wrong code is refused, the right one binds it and the row shows it masked. */
    @Test
    public void bindPhone() throws Exception {
        JsonObject u = signIn(server.newUser(null));
        Activity s = open(SettingActivity.class);
        click(s, R.id.cl_phone);
        Activity bind = next();
        type(bind, R.id.et_phone, "1380000018");
        type(bind, R.id.et_code1, "123456");
        click(bind, R.id.btn_login);
        assertEquals("手机号不能为空", toast());
        type(bind, R.id.et_phone, "13800000181");
        click(bind, R.id.tv_code1);
        waitForToast("发送成功");
        String code = LoginRoutes.sentCode(server, "13800000181");
        type(bind, R.id.et_code1, code.equals("000000") ? "111111" : "000000");
        click(bind, R.id.btn_login);
        waitForToast("绑定失败，验证码错误");
        assertTrue(u.get("phone").isJsonNull());
        type(bind, R.id.et_code1, code);
        click(bind, R.id.btn_login);
        waitFor(bind::isFinishing);
        assertEquals("13800000181", u.get("phone").getAsString());
        assertEquals("138*****181", content(s, R.id.cl_phone));
    }

    /** Binding WeChat from the settings: WeChat's answer comes back to the settings screen; the server keeps the openid. */
    @Test
    public void bindWeChat() throws Exception {
        JsonObject u = signIn(server.newUser("13800000182"));
        Activity s = open(SettingActivity.class);
        assertEquals("未绑定", content(s, R.id.cl_wechat));
        weChatAnswers(AccountRoutes.weChatConsent(server, "阿绑", 1), BaseResp.ErrCode.ERR_OK);
        waitFor(() -> "已绑定".equals(content(s, R.id.cl_wechat)));
        assertEquals(openid("阿绑"), u.get("wechatId").getAsString());
    }

    /** Logout asks first: cancelled, nothing happens; confirmed, the server ends the session, the user's data is cleared, the phone login opens. */
    @Test
    public void logout() {
        signIn(server.newUser("13800000183"));
        String token = UserDataHelper.getAccessToken();
        Activity s = open(SettingActivity.class);
        click(s, R.id.cl_logout);
        click(dialogView(R.id.dialog_comm_ios_cancel_btn));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertEquals(token, UserDataHelper.getAccessToken());
        click(s, R.id.cl_logout);
        click(dialogView(R.id.dialog_comm_ios_confirm_btn));
        Intent login = started();
        assertEquals(TelPhoneLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertFalse(server.tokens.containsKey(token));
        assertNull(UserDataHelper.getAccessToken());
        assertNull(UserDataHelper.getUserInfo());
    }

    /** Unregister (confirmed) marks the account on the server and the screen offers recovery; recovering brings it back. */
    @Test
    public void unregisterAndRecover() {
        JsonObject u = signIn(server.newUser("13800000184"));
        Activity s = open(SettingActivity.class);
        assertEquals(View.GONE, s.findViewById(R.id.unregister_cancel_item).getVisibility());
        click(s, R.id.unregister_item);
        click(dialogView(R.id.dialog_comm_ios_confirm_btn));
        waitFor(() -> s.findViewById(R.id.unregister_cancel_item).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, s.findViewById(R.id.unregister_item).getVisibility());
        assertEquals("1", u.get("useTag").getAsString());
        click(s, R.id.unregister_cancel_item);
        click(dialogView(R.id.dialog_comm_ios_confirm_btn));
        waitFor(() -> s.findViewById(R.id.unregister_item).getVisibility() == View.VISIBLE);
        assertEquals("0", u.get("useTag").getAsString());
    }

    /** Password leads to the SMS reset screen; a notification switch is kept; with system notifications off the main switch stays off and says so. */
    @Test
    public void passwordAndNotifications() throws Exception {
        signIn(server.newUser("13800000185"));
        Activity s = open(SettingActivity.class);
        click(s, R.id.cl_pwd);
        assertEquals(RetrievePasswordActivity.class.getName(), started().getComponent().getClassName());
        click(s, R.id.cl_news_setting);
        Activity n = next();
        boolean on = SettingDataManager.getInstance().scheduleDetailed;
        click(switchOf(n, R.id.sc_schedule_detailed));
        assertEquals(!on, SettingDataManager.getInstance().scheduleDetailed);
        n.finish();
        shadowOf((NotificationManager) n.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        n = open(NotificationSetting.class);
        assertFalse(switchOf(n, R.id.sv_global_notification).isChecked());
        click(switchOf(n, R.id.sv_global_notification));
        assertEquals("系统通知未开启", ((TextView) dialogView(R.id.dialog_comm_ios_content_tv)).getText().toString());
        assertFalse(switchOf(n, R.id.sv_global_notification).isChecked());
        assertFalse(SettingDataManager.getInstance().globalNotify);
    }

    /**
     * Plays the WeChat app: its SendAuth answer goes to the app's WXEntryActivity the way the SDK carries it
     * (sent from WeChat's package); returns that screen, opened.
     */
    private static Activity weChatAnswers(String code, int errCode) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.bundle = bundle;
        Context weChat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        assertTrue(MMessageActV2.send(weChat, args));
        return next();
    }

    private JsonObject signIn(JsonObject u) {
        u.addProperty("sex", "男");
        UserDataHelper.setAccessToken(server.newToken(u.get("userId").getAsLong()));
        UserDataHelper.setUserInfo(Server.GSON.fromJson(u, GetUserInfoApi.UserInfo.class));
        return u;
    }

    @SuppressWarnings("unchecked")
    private String openid(String nickname) {
        return ((Map<String, JsonObject>) server.state.get("wechat.users")).values().stream()
                .filter(w -> nickname.equals(w.get("nickname").getAsString())).findFirst().get().get("openid").getAsString();
    }

    private static String content(Activity a, int row) {
        return ((TextView) a.findViewById(row).findViewById(R.id.content)).getText().toString();
    }

    private static CompoundButton switchOf(Activity a, int row) {
        CompoundButton sw = a.findViewById(row).findViewById(R.id.switch_view);
        assertNotNull(sw);
        return sw;
    }
}
