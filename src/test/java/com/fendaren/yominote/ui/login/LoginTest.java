/*
 * Drives the login screens under Robolectric against the test server inherited from Screens. The
 * tests cover SMS login, the screen's input checks, the WeChat event path, password login and
 * reset, the privacy page, and a token the server rejects. Each test opens an activity, types into
 * its fields and clicks. It then checks the next started intent, what UserDataHelper has stored,
 * and the server's own records. Every test that opens TelPhoneLoginActivity without answering the
 * privacy dialog first sets the MMKV flag _first_read_privacy_dialog to false;
 * phoneAndSmsCodeLogin leaves the flag unset and agrees in the dialog.
 */
package com.fendaren.yominote.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fendaren.yominote.R;
import com.fendaren.yominote.Screens;
import com.fendaren.yominote.ui.agreement.AgreementActivity;
import com.fendaren.yominote.ui.main.MainActivity;
import com.fendaren.yominote.utils.data.UserDataHelper;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import server.LoginRoutes;

public class LoginTest extends Screens {

    /** First run: the privacy dialog ticks the box; a code is sent, counted down, typed with an invite code; a new user is in. */
    @Test
    public void phoneAndSmsCodeLogin() {
        Activity a = open(TelPhoneLoginActivity.class);
        // The flag is left unset here, so the privacy dialog is open on first launch, and agreeing
        // in it is what leaves the agreement box ticked.
        click(dialogView(R.id.privacy_agree));
        assertTrue(((CheckBox) a.findViewById(R.id.checkbox)).isChecked());
        type(a, R.id.et_phone, "13800000001");
        click(a, R.id.tv_code_1);
        waitForToast("发送成功");
        // After a successful send, the send button stays disabled while it counts down, and the
        // invite code field becomes editable.
        assertFalse(a.findViewById(R.id.tv_code_1).isEnabled());
        assertTrue(a.findViewById(R.id.et_code_2).isEnabled());
        // The code is read back from the server's record of what it sent to this phone, so the
        // test never needs a fixed code.
        type(a, R.id.et_code_1, LoginRoutes.sentCode(server, "13800000001"));
        type(a, R.id.et_code_2, "INV42");
        click(a, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("13800000001", UserDataHelper.getUserInfo().getPhone());
        // The invite code typed into et_code_2 reaches the server, which stores it on the new
        // user's record as invitedBy.
        assertEquals("INV42", user("13800000001").get("invitedBy").getAsString());
    }

    /** What the screen checks before sending (phone, code, agreement box), then a code the server never sent. */
    @Test
    public void phoneLoginRejectsBadInput() {
        MMKV.defaultMMKV().putBoolean("_first_read_privacy_dialog", false);
        Activity a = open(TelPhoneLoginActivity.class);
        // Each step fills one more field; the screen checks phone, then code, then the agreement
        // box, so each toast names the first thing still missing.
        click(a, R.id.btn_login);
        assertEquals("手机号不能为空", toast());
        type(a, R.id.et_phone, "13800000002");
        click(a, R.id.btn_login);
        assertEquals("验证码不能为空", toast());
        type(a, R.id.et_code_1, "123456");
        click(a, R.id.btn_login);
        assertEquals("请先阅读《用户协议及隐私政策》", toast());
        click(a, R.id.checkbox);
        click(a, R.id.btn_login);
        // 123456 passes every local check but was never sent by the server, so the rejection comes
        // back from the server as a toast and no access token is stored.
        waitForToast("验证码错误");
        assertNull(UserDataHelper.getAccessToken());
    }

    /** WeChat's answer, as WXEntryActivity posts it, signs a new user in through the server. */
    @Test
    public void weChatLogin() {
        MMKV.defaultMMKV().putBoolean("_first_read_privacy_dialog", false);
        open(TelPhoneLoginActivity.class);
        // The event goes straight onto the EventBus in place of the SDK callback; the login screen
        // is opened first because it is the subscriber that sends the server request.
        EventBus.getDefault().post(ThirdPartyLoginEvent.ofWechat("http://127.0.0.1/a.png", "微信用户", "1", "openid-1", "unionid-1"));
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(UserDataHelper.getUserInfo().isWechatBound());
    }

    /** From the phone login to the account screen; a wrong password shows the error, the right one signs in. */
    @Test
    public void passwordLogin() throws Exception {
        // The user is created on the server directly, and the password is put in the server's
        // password map under that user's id, so no sign-up screen is needed.
        long id = server.newUser("13800000003").get("userId").getAsLong();
        passwords().put(id, "abc@123");
        MMKV.defaultMMKV().putBoolean("_first_read_privacy_dialog", false);
        click(open(TelPhoneLoginActivity.class), R.id.tv_account);
        Activity a = next();
        type(a, R.id.et_account, "13800000003");
        // One character short of the stored password, which reaches the wrong-password branch.
        type(a, R.id.et_pwd, "abc@12");
        click(a, R.id.checkbox);
        click(a, R.id.btn_login);
        waitForToast("账号或密码错误");
        // Besides the toast, the inline error view under the password field becomes visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_error_pwd).getVisibility());
        type(a, R.id.et_pwd, "abc@123");
        click(a, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(id, UserDataHelper.getUserInfo().getUserId());
    }

    /** "Forgot password": a code to the phone, the new password twice; the server keeps it. */
    @Test
    public void resetPasswordBySms() throws Exception {
        long id = server.newUser("13800000004").get("userId").getAsLong();
        click(open(PasswordLoginActivity.class), R.id.tv_pwd);
        Activity a = next();
        type(a, R.id.et_phone, "13800000004");
        click(a, R.id.tv_code_1);
        waitForToast("发送成功");
        type(a, R.id.et_code_1, LoginRoutes.sentCode(server, "13800000004"));
        type(a, R.id.et_pwd, "new@pass1");
        type(a, R.id.et_pwd_2, "new@pass1");
        click(a, R.id.btn_register);
        waitForToast("密码修改成功");
        // On success the reset screen finishes itself, and the server's password map holds the new
        // value under the user's id.
        assertTrue(a.isFinishing());
        assertEquals("new@pass1", passwords().get(id));
    }

    /** The privacy link opens the page address the splash stored from this machine's server; back closes it. */
    @Test
    public void privacyPage() throws Exception {
        // The splash runs first so it fetches the page addresses from this server and stores them;
        // next() takes the screen it starts.
        open(SplashActivity.class);
        next();
        MMKV.defaultMMKV().putBoolean("_first_read_privacy_dialog", false);
        // The agreement text holds clickable spans; the one at index 1 is the privacy link, and
        // its onClick is called directly with this TextView.
        TextView links = open(TelPhoneLoginActivity.class).findViewById(R.id.tv_user_xieyi);
        ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class)[1].onClick(links);
        Activity page = next();
        assertTrue(page instanceof AgreementActivity);
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The WebView sits somewhere inside the agreement container, so webView() searches the
        // tree for it before its last loaded URL is read.
        String url = shadowOf(webView(page.findViewById(R.id.container_activity_agreement))).getLastLoadedUrl();
        assertEquals(server.url() + "privacy.html", url);
        // The page is actually fetched from the test server, which shows the stored address is
        // served.
        assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("隐私协议"));
        click(page, R.id.img_left);
        assertTrue(page.isFinishing());
    }

    /** A token the server no longer knows (401): the user is cleared and the phone login opens as a new task. */
    @Test
    public void expiredToken() {
        UserDataHelper.setAccessToken("expired");
        click(open(WelcomeActivity.class), R.id.btn_login);
        Intent[] relogin = new Intent[1];
        // waitFor re-evaluates the condition, calling started() each time, until an intent has
        // exactly NEW_TASK and CLEAR_TASK; the one-element array carries that intent out of the
        // lambda, since a lambda cannot assign a local variable.
        waitFor(() -> (relogin[0] = started()).getFlags() == (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertEquals(TelPhoneLoginActivity.class.getName(), relogin[0].getComponent().getClassName());
        assertNull(UserDataHelper.getAccessToken());
    }

    /**
     * Returns the server record whose phone equals the given one, skipping records whose phone is
     * not a JSON primitive (such as JSON null); Optional.get throws NoSuchElementException when no
     * record matches.
     */
    private JsonObject user(String phone) {
        return server.users.values().stream().filter(u -> u.get("phone").isJsonPrimitive() && phone.equals(u.get("phone").getAsString())).findFirst().get();
    }

    /**
     * The server keeps login passwords in its shared state map under login.passwords; the
     * unchecked cast assumes that entry maps Long user ids to password strings.
     */
    @SuppressWarnings("unchecked")
    private Map<Long, String> passwords() {
        return (Map<Long, String>) server.state.get("login.passwords");
    }

    /**
     * Depth-first search for the first WebView at or below v, returning null when there is none;
     * the loop condition fails at once for views that are not ViewGroups, so leaves cost a single
     * check.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }
}
