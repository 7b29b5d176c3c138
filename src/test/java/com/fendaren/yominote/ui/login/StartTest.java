package com.fendaren.yominote.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.fendaren.yominote.R;
import com.fendaren.yominote.Screens;
import com.fendaren.yominote.ui.main.MainActivity;
import com.fendaren.yominote.utils.data.UserDataHelper;
import com.tencent.mmkv.MMKV;

import org.junit.Test;

import java.io.File;
import java.util.List;

import server.CommonRoutes;

public class StartTest extends Screens {

    /** A new user: the splash stores the page addresses and downloads its image, the welcome screen leads to the phone login. */
    @Test
    public void newUserStartsAtPhoneLogin() throws Exception {
        Activity splash = open(SplashActivity.class);
        Activity welcome = next();
        assertTrue(welcome instanceof WelcomeActivity);
        assertEquals(server.url() + "privacy.html", MMKV.defaultMMKV().getString("WEB_URL_PRIVACY_KEY", null));
        assertTrue(new File(splash.getExternalCacheDir(), "SplashImage.png").length() > 0);
        click(welcome, R.id.btn_login);
        assertEquals(TelPhoneLoginActivity.class.getName(), started().getComponent().getClassName());
    }

    /** A stored token the server knows: straight to the main screen, with the user's info kept. */
    @Test
    public void signedInUserStartsAtMain() {
        long id = server.newUser("13800000010").get("userId").getAsLong();
        UserDataHelper.setAccessToken(server.newToken(id));
        click(open(WelcomeActivity.class), R.id.btn_login);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(id, UserDataHelper.getUserInfo().getUserId());
    }

    /** A newer forced version: the update dialog; "取消" closes the app, "更新" downloads the APK for the installer. */
    @Test
    public void forcedUpdate() {
        List<?> versions = (List<?>) server.state.get("versions");
        try {
            CommonRoutes.publish(server, "android", "9.0.0", true, "新功能", new byte[]{1, 2, 3});
            Activity welcome = updateDialogOver();
            click(dialogView(R.id.dialog_comm_ios_cancel_btn));
            assertTrue(welcome.isFinishing());
            updateDialogOver();
            click(dialogView(R.id.dialog_comm_ios_confirm_btn));
            assertEquals("application/vnd.android.package-archive", started().getType());
        } finally {
            versions.remove(versions.size() - 1);
        }
    }

    private Activity updateDialogOver() {
        Activity welcome = open(WelcomeActivity.class);
        click(welcome, R.id.btn_login);
        waitFor(() -> dialogView(R.id.dialog_comm_ios_title_tv) != null);
        assertEquals("新版本:9.0.0", ((TextView) dialogView(R.id.dialog_comm_ios_title_tv)).getText().toString());
        return welcome;
    }
}
