/*
 * Exercises the main screen's two pages, Home and Mine, against the test server. Covered are the
 * note list and count, the announcement, the shortcut and search entries, the note row actions,
 * and the Mine profile and its rows. The push id report, the add menu's editor routes, and
 * dropping a reply once MainActivity is destroyed are covered too. signIn, row and text are public
 * static helpers; signIn creates a server user, stores a token the server knows and stores the
 * UserInfo the app would keep after login. Tests seed the server through HomeRoutes, open
 * MainActivity and wait for asynchronous replies to reach the views. They then check views,
 * started intents and the server's JSON records, which the app's requests change in place.
 */
package com.fendaren.yominote.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.CacheMemoryUtils;
import com.fendaren.yominote.R;
import com.fendaren.yominote.Screens;
import com.fendaren.yominote.base.BaseApplication;
import com.fendaren.yominote.http.api.login.GetUserInfoApi;
import com.fendaren.yominote.ui.detailed.DetailedListActivity;
import com.fendaren.yominote.ui.file_directory.FileDirUsuallyActivity;
import com.fendaren.yominote.ui.mine.AboutActivity;
import com.fendaren.yominote.ui.mine.AccountActivity;
import com.fendaren.yominote.ui.mine.VipActivity;
import com.fendaren.yominote.ui.note.NotePenActivity;
import com.fendaren.yominote.ui.notify.AnnouncementActivity;
import com.fendaren.yominote.ui.schedule.ScheduleActivity;
import com.fendaren.yominote.ui.setting.SettingActivity;
import com.fendaren.yominote.ui.store.StoreMainActivity;
import com.fendaren.yominote.ui.supernote.SuperNoteChoiceBookActivity;
import com.fendaren.yominote.ui.supernote.SuperNoteLabelSearchActivity;
import com.fendaren.yominote.ui.supernote.SuperNoteSearchActivity;
import com.fendaren.yominote.ui.template.TemplateListActivity;
import com.fendaren.yominote.utils.data.UserDataHelper;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.jpush.android.api.JPushInterface;
import event.ActivityCloseEvent;
import io.flutter.embedding.android.FlutterActivity;
import server.HomeRoutes;
import server.Server;

public class MainTest extends Screens {

    /** A signed-in user whose UserInfo the app has stored, as after login. */
    public static JsonObject signIn(Server server, String phone) {
        // The returned object is the server's own record, so later changes to it show up in what
        // the server answers.
        JsonObject u = server.newUser(phone);
        UserDataHelper.setAccessToken(server.newToken(u.get("userId").getAsLong()));
        // The stored UserInfo is parsed from the record as it is now; fields added to the record
        // later are missing from this copy until setUserInfo runs again.
        UserDataHelper.setUserInfo(Server.GSON.fromJson(u, GetUserInfoApi.UserInfo.class));
        return u;
    }

    /** The row view at this position of a list, laid out first if it is not yet. */
    public static View row(RecyclerView list, int position) {
        // A list that has not been laid out has no view holders, so it is measured at 480 px wide
        // and at most 8000 px tall, then laid out at that size; only rows that fit in that height
        // get holders.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 480, list.getMeasuredHeight());
        }
        // If the position is still not laid out, for example past the adapter's end,
        // findViewHolderForAdapterPosition returns null and this line throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Casts the view with this id to TextView and returns its text as a String.
     */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Home opens with the user's (empty) note list; a close event refreshes the user from the server, Mine shows it. */
    @Test
    public void homeThenMineShowsTheUser() {
        // Unlike signIn, only the token is stored locally; the name exists only on the server, so
        // seeing it on Mine shows the user was fetched from there.
        JsonObject u = server.newUser("13800000020");
        u.addProperty("userName", "小明");
        UserDataHelper.setAccessToken(server.newToken(u.get("userId").getAsLong()));
        Activity a = open(MainActivity.class);
        ViewPager pager = a.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        // "(0)" in the count view marks that Home's note request has answered for a user with no
        // notes; contentEquals compares against the CharSequence without converting it.
        waitFor(() -> "(0)".contentEquals(((TextView) a.findViewById(R.id.tvSuperNoteSize)).getText()));
        // The close event makes the app fetch the user from the server; a non-null UserInfo means
        // the reply was stored.
        EventBus.getDefault().post(new ActivityCloseEvent());
        waitFor(() -> UserDataHelper.getUserInfo() != null);
        click(a, R.id.llMine);
        // Page 1 of the pager is Mine.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("小明", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
    }

    /** Main reports the push id; "+" → write opens the editor (a host) with the user's token, "+" → draw the pen notebooks. */
    @Test
    public void pushIdAndAddMenu() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BaseApplication.agreePrivacy();   // JPush registers once collection is allowed
        idle();   // before sign-in, so the push receiver has no token to report the id with
        JsonObject u = signIn(server, "13800000021");
        Activity a = open(MainActivity.class);
        // Main sends the registration id to the server, which records it on the user's record as
        // jpushId; waiting on that key covers the asynchronous request.
        waitFor(() -> u.has("jpushId"));
        assertEquals(JPushInterface.getRegistrationID(app), u.get("jpushId").getAsString());

        click(a, R.id.imgBottomAdd);
        click(dialogView(R.id.llWrite));
        // The write item starts a FlutterActivity whose initial route carries the access token as
        // a query parameter.
        FlutterActivity editor = (FlutterActivity) next();
        assertEquals("editor?token=" + UserDataHelper.getAccessToken(), editor.getInitialRoute());
        // The first child of the content view displays the route as text, which confirms the route
        // reached the screen's view.
        assertEquals(editor.getInitialRoute(), ((TextView) ((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());

        click(a, R.id.imgBottomAdd);
        click(dialogView(R.id.llDraw));
        // The draw item starts NotePenActivity instead of the editor.
        assertEquals(NotePenActivity.class.getName(), started().getComponent().getClassName());
    }

    /** Home: the user card, the announcement, the note list and count, the shortcuts and the two search entries. */
    @Test
    public void homeShowsUserAnnouncementNotesAndShortcuts() throws Exception {
        JsonObject u = signIn(server, "13800000022");
        long uid = u.get("userId").getAsLong();
        // Two notes belong to the signed-in user and one to another user, so a count of "(2)"
        // shows the list holds only the caller's notes.
        HomeRoutes.announce(server, "停机维护", "<p>今晚维护</p>");
        HomeRoutes.note(server, uid, "周会", "本周进度");
        HomeRoutes.note(server, uid, "读书", "第三章");
        HomeRoutes.note(server, server.newUser("13800000023").get("userId").getAsLong(), "别人的", "");
        Activity a = open(MainActivity.class);
        waitFor(() -> text(a, R.id.tvSuperNoteSize).equals("(2)"));
        assertEquals("13800000022", text(a, R.id.tvName));
        assertEquals("全部笔记", text(a, R.id.tvSuperNoteTitle));
        RecyclerView list = a.findViewById(R.id.rvSuperNote);
        // Row 0 shows the note that was added first.
        assertEquals("周会", ((TextView) row(list, 0).findViewById(R.id.tv_title2)).getText().toString());
        // The announcement title is shown with the "通知：" prefix; it is waited for because it
        // arrives in its own reply.
        waitFor(() -> text(a, R.id.tvMsgTitle).equals("通知：停机维护"));

        click(a, R.id.tvMsgTitle);
        assertEquals(AnnouncementActivity.class.getName(), started().getComponent().getClassName());
        // Clicking the title keeps the announcement's HTML body in CacheMemoryUtils under
        // cache_announcement_data, alongside starting AnnouncementActivity.
        assertEquals("<p>今晚维护</p>", CacheMemoryUtils.getInstance().get("cache_announcement_data"));

        RecyclerView nav = a.findViewById(R.id.mNavRecyclerView);
        // The first four rows of the shortcut list open these screens in this order; row() lays
        // out the list if its rows are not there yet.
        Class<?>[] shortcuts = {ScheduleActivity.class, DetailedListActivity.class, FileDirUsuallyActivity.class, TemplateListActivity.class};
        for (int i = 0; i < shortcuts.length; i++) {
            click(row(nav, i));
            assertEquals(shortcuts[i].getName(), started().getComponent().getClassName());
        }
        click(a, R.id.imgBjfl1);
        assertEquals(NotePenActivity.class.getName(), started().getComponent().getClassName());
        click(a, R.id.imgRcqd1);
        // This image starts a FlutterActivity rather than a native screen.
        assertEquals(FlutterActivity.class.getName(), started().getComponent().getClassName());
        click(a, R.id.imgSearch2);
        assertEquals(SuperNoteSearchActivity.class.getName(), started().getComponent().getClassName());
        click(a, R.id.imgSearch0);
        assertEquals(SuperNoteLabelSearchActivity.class.getName(), started().getComponent().getClassName());
        click(a, R.id.tvSuperNoteTitle);
        assertEquals(SuperNoteChoiceBookActivity.class.getName(), started().getComponent().getClassName());

        click(a, R.id.clUser);
        // Clicking the user card moves the pager to Mine, page 1.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
    }

    /** A list row's menu: star and unstar, open in the editor, delete only once confirmed (to the recycle bin). */
    @Test
    public void noteRowStarsOpensAndDeletes() throws Exception {
        JsonObject u = signIn(server, "13800000024");
        // note is the server's own record, so the mark and deleted values set by the app's
        // requests can be read from it directly.
        JsonObject note = HomeRoutes.note(server, u.get("userId").getAsLong(), "周会", "本周进度");
        Activity a = open(MainActivity.class);
        waitFor(() -> text(a, R.id.tvSuperNoteSize).equals("(1)"));
        RecyclerView list = a.findViewById(R.id.rvSuperNote);

        // A fresh note shows the unstarred icon.
        assertEquals(R.drawable.icon_note_collect, collectIcon(list));
        click(row(list, 0).findViewById(R.id.img_collect));
        waitForToast("已收藏");
        // Starring sets mark to 1 on the server record, and the row's icon switches to the starred
        // resource.
        assertEquals(1, note.get("mark").getAsInt());
        assertEquals(R.drawable.icon_note_collect_on, collectIcon(list));
        click(row(list, 0).findViewById(R.id.img_collect));
        waitForToast("取消收藏");
        assertEquals(0, note.get("mark").getAsInt());

        click(row(list, 0).findViewById(R.id.img_edit));
        // Editing an existing note adds its id to the editor route, which is passed in the route
        // extra.
        assertEquals("editor?token=" + UserDataHelper.getAccessToken() + "&noteId=" + note.get("id").getAsLong(),
                started().getStringExtra("route"));

        click(row(list, 0).findViewById(R.id.img_delete));
        // Cancelling the confirm dialog leaves both the server record and the count unchanged.
        click(dialogView(R.id.dialog_comm_ios_cancel_btn));
        assertFalse(note.has("deleted"));
        assertEquals("(1)", text(a, R.id.tvSuperNoteSize));
        click(row(list, 0).findViewById(R.id.img_delete));
        click(dialogView(R.id.dialog_comm_ios_confirm_btn));
        waitForToast("删除成功");
        // Deleting marks the server record with a deleted key rather than removing it, and the
        // count drops to "(0)".
        assertTrue(note.has("deleted"));
        assertEquals("(0)", text(a, R.id.tvSuperNoteSize));
    }

    /** The resource the first row's star button shows. */
    private static int collectIcon(RecyclerView list) {
        // Robolectric's drawable shadow reports the resource id the drawable was created from,
        // which tells the starred and unstarred icons apart.
        return shadowOf(((ImageView) row(list, 0).findViewById(R.id.item_collect_iv)).getDrawable()).getCreatedFromResId();
    }

    /** Mine: the stored user's card; the rows open Account, Store, VIP, Settings and About; the gift row copies the invite code. */
    @Test
    public void mineShowsProfileAndOpensItsScreens() {
        JsonObject u = signIn(server, "13800000025");
        // These profile fields are added after signIn stored its copy, so the stored UserInfo is
        // rebuilt from the updated record before Main opens.
        u.addProperty("inviteCode", "YQ2026");
        u.addProperty("usedDays", 12);
        u.addProperty("notesNumber", 3);
        UserDataHelper.setUserInfo(Server.GSON.fromJson(u, GetUserInfoApi.UserInfo.class));
        Activity a = open(MainActivity.class);
        click(a, R.id.llMine);
        // The account line shows the phone after an "账号:" prefix.
        assertEquals("账号:13800000025", text(a, R.id.tv_id));
        assertEquals("12", text(a, R.id.tv_used_days));
        assertEquals("3", text(a, R.id.tv_note_number));
        assertEquals("YQ2026", text(a, R.id.tv_invite_code));

        int[] rows = {R.id.cl_account, R.id.cl_store, R.id.cl_vip, R.id.cl_setting, R.id.cl_about_us};
        Class<?>[] screens = {AccountActivity.class, StoreMainActivity.class, VipActivity.class, SettingActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(a, rows[i]);
            // started() is read after each click, so each row's intent is checked separately.
            Intent intent = started();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
        }
        // The gift row puts the invite code on the clipboard and reports it with a toast.
        click(a, R.id.cl_gift);
        assertEquals("已复制邀请码", toast());
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("YQ2026", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Main closed while Home's note list is loading: the reply is dropped, no callback of the closed screen runs. */
    @Test
    public void closingMainDropsHomesReply() throws Exception {
        JsonObject u = signIn(server, "13800000026");
        // Built through a controller instead of open() so the test can pause, stop and destroy the
        // activity itself.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView size = main.get().findViewById(R.id.tvSuperNoteSize);
        waitFor(() -> size.getText().toString().equals("(0)"));
        HomeRoutes.note(server, u.get("userId").getAsLong(), "周会", "");
        EventBus.getDefault().post(new ActivityCloseEvent());   // Home loads its notes again
        // Destroyed while Home's second note request is still pending.
        main.pause().stop().destroy();
        endRequests();   // the reply arrives after the close
        // The count view kept from before destroy still reads "(0)" although the server now holds
        // one note, so the late reply changed nothing.
        assertEquals("(0)", size.getText().toString());
    }
}
