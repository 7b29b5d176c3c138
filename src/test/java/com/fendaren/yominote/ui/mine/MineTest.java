/*
 * Drives the account, Mine, VIP and About screens against the in-process test server and checks
 * both what the screens show and the server's user record. Each test first calls signIn, which
 * creates a server user, keeps its token and user info in UserDataHelper, and returns the server's
 * JsonObject so assertions can read the fields that the app's requests change. A gallery pick is
 * simulated by calling PictureSelector's result listener directly. Dialog lists are measured and
 * laid out by hand so their rows exist to be clicked. The VIP test opens the splash first, so the
 * page addresses it fetches are kept before Mine is shown.
 */
package com.fendaren.yominote.ui.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendaren.yominote.R;
import com.fendaren.yominote.Screens;
import com.fendaren.yominote.http.api.login.GetUserInfoApi;
import com.fendaren.yominote.ui.agreement.AgreementActivity;
import com.fendaren.yominote.ui.login.SplashActivity;
import com.fendaren.yominote.ui.main.MainActivity;
import com.fendaren.yominote.utils.data.UserDataHelper;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import server.Server;

public class MineTest extends Screens {

    /** A photo picked in the gallery is uploaded and becomes the avatar; name and sex are changed; screen and kept user follow. */
    @Test
    public void avatarNameAndSex() throws Exception {
        // u is the server's own record of this user, so later assertions see the changes the app's
        // requests make to it.
        JsonObject u = signIn(server, "13800000171");
        Activity a = open(AccountActivity.class);
        // signIn sets sex to 男, so the screen is showing the user info kept at sign-in.
        assertEquals("男", text(a, R.id.tv_sex));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // PictureSelector takes no tap in its first 600 ms
        click(a, R.id.cl_user);
        // started() gives the intent that the click launched, and its class belongs to the
        // PictureSelector library.
        assertTrue(started().getComponent().getClassName().startsWith("com.luck.picture.lib"));
        // The photo is a few arbitrary bytes written to a cache file, so the upload can be
        // compared byte for byte with what the server later serves.
        byte[] photo = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        File file = new File(a.getCacheDir(), "me.png");
        Files.write(file.toPath(), photo);
        LocalMedia media = new LocalMedia();
        media.setRealPath(file.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Calls the selector's listener with one LocalMedia pointing at that file, as the picker
        // would on return, without going through the picker's UI.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);   // the gallery's answer
        // Upload and profile update run asynchronously, so this waits until the kept user info has
        // a portrait URL.
        waitFor(() -> UserDataHelper.getUserInfo() != null && UserDataHelper.getUserInfo().getPortraitUrl() != null);
        String url = u.get("portraitUrl").getAsString();
        assertEquals(url, UserDataHelper.getUserInfo().getPortraitUrl());
        // Downloads the portrait URL from the server and compares it with the written bytes, which
        // proves the file itself was uploaded.
        assertArrayEquals(photo, new URL(url).openStream().readAllBytes());

        click(a, R.id.cl_name);
        ((TextView) dialogView(R.id.dialog_comm_ios_input_et)).setText("小红");
        click(dialogView(R.id.dialog_comm_ios_confirm_btn));
        // The screen changes first; the server record is then checked for the same name.
        waitFor(() -> "小红".equals(text(a, R.id.tv_name)));
        assertEquals("小红", u.get("userName").getAsString());

        click(a, R.id.cl_sex);
        RecyclerView list = (RecyclerView) dialogView(R.id.dialog_comm_list_rv);
        // A dialog's RecyclerView has no child rows until it is measured and laid out: 480 px wide
        // exactly, up to 800 px high.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        // Each row is checked by its item_tv text, and only the 女 row is clicked.
        for (int i = 0; i < list.getChildCount(); i++)
            if ("女".contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.item_tv)).getText())) click(list.getChildAt(i));
        waitFor(() -> "女".equals(text(a, R.id.tv_sex)));
        assertEquals("女", u.get("sex").getAsString());
        // The sex is checked in three places: screen, server record and locally kept user info.
        assertEquals("女", UserDataHelper.getUserInfo().getSex());
    }

    /** The name the dialog takes: no spaces, at least two characters; nothing is sent otherwise. */
    @Test
    public void nameRules() {
        JsonObject u = signIn(server, "13800000172");
        Activity a = open(AccountActivity.class);
        // Each pair is an input and the toast it must raise: one character is too short, and a
        // name with a space is refused.
        for (String[] c : new String[][]{{"小", "用户名太短"}, {"小 红", "请不要输入空格"}}) {
            click(a, R.id.cl_name);
            ((TextView) dialogView(R.id.dialog_comm_ios_input_et)).setText(c[0]);
            click(dialogView(R.id.dialog_comm_ios_confirm_btn));
            waitForToast(c[1]);
        }
        // The server's userName is still the phone number given at sign-in, so neither rejected
        // name reached the server.
        assertEquals("13800000172", u.get("userName").getAsString());
    }

    /** Mine's VIP item shows the page whose address the splash got from the server; About links the two agreements. */
    @Test
    public void vipAndAboutPages() throws Exception {
        open(SplashActivity.class);
        // Taking the started intent clears it, so the next() call below returns the VIP screen and
        // not the welcome screen.
        started();   // the welcome screen: the page addresses are kept by now
        signIn(server, "13800000173");
        Activity main = open(MainActivity.class);
        // llMine switches the main screen to its Mine tab, whose cl_vip row is then on screen.
        click(main, R.id.llMine);
        click(main, R.id.cl_vip);
        Activity vip = next();
        assertTrue(vip instanceof VipActivity);
        // The WebView is the first child of m_frame_layout, and its shadow records the last URL
        // loaded.
        String url = shadowOf(webView(vip.findViewById(R.id.m_frame_layout))).getLastLoadedUrl();
        // The URL must equal the vip address the server handed out under its pages state.
        assertEquals(((JsonObject) server.state.get("pages")).get("vip").getAsString(), url);
        assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("会员服务协议"));

        Activity about = open(AboutActivity.class);
        assertTrue(text(about, R.id.txt_version).startsWith("版本号:"));
        // Titles and file names are paired by index with ids, so index 0 is the user agreement and
        // index 1 is privacy.
        String[][] links = {{"服务条款", "agreement.html"}, {"隐私政策", "privacy.html"}};
        int[] ids = {R.id.txt_user_agree, R.id.txt_privacy_agree};
        for (int i = 0; i < 2; i++) {
            click(about, ids[i]);
            Activity page = next();
            assertTrue(page instanceof AgreementActivity);
            assertEquals(links[i][0], text(page, R.id.tv_title));
            // Each agreement page loads the server's base URL plus its file name, e.g.
            // server.url() + "privacy.html".
            assertEquals(server.url() + links[i][1], shadowOf(webView(page.findViewById(R.id.container_activity_agreement))).getLastLoadedUrl());
        }
    }

    /** A signed-in user (sex 男) as the app keeps it after login. */
    static JsonObject signIn(Server server, String phone) {
        // newUser makes the record, and sex is set on it before it is copied into UserInfo, so the
        // app and the server start out agreeing.
        JsonObject u = server.newUser(phone);
        u.addProperty("sex", "男");
        UserDataHelper.setAccessToken(server.newToken(u.get("userId").getAsLong()));
        // Converting through Server.GSON gives the same UserInfo shape that a login response would
        // give.
        UserDataHelper.setUserInfo(Server.GSON.fromJson(u, GetUserInfoApi.UserInfo.class));
        return u;
    }

    private static String text(Activity a, int id) {
        // Throws if the id is not on the activity or is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The page's WebView: AgentWeb puts it into the given parent. */
    private static WebView webView(View parent) {
        // Only child 0 is taken, so AgentWeb must have added the WebView first.
        return (WebView) ((ViewGroup) parent).getChildAt(0);
    }
}
