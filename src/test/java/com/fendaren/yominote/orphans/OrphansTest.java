/*
 * Opens screens directly through the Screens helpers (open, click, started, toast) and checks that
 * each one inflates its layout and binds its views. The first test reads titles, shows a preview's
 * extras and tries the register form's phone check and agreement link. It also checks that three
 * screens stay open. The second test first opens the web screens without an id or a signed-in
 * user, and each must finish with a toast. It then signs in a server user and checks the address
 * each WebView loaded, and that the template page really comes from the server.
 */
package com.fendaren.yominote.orphans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fendaren.yominote.R;
import com.fendaren.yominote.Screens;
import com.fendaren.yominote.ui.agreement.AgreementActivity;
import com.fendaren.yominote.ui.login.QQLoginActivity;
import com.fendaren.yominote.ui.login.RegisterActivity;
import com.fendaren.yominote.ui.login.WeChatActivity;
import com.fendaren.yominote.ui.mine.ChangePasswordActivity;
import com.fendaren.yominote.ui.note.NoteFirstActivity;
import com.fendaren.yominote.ui.notify.NotifyPreviewActivity;
import com.fendaren.yominote.ui.store.OrdersDetailActivity;
import com.fendaren.yominote.ui.supernote.SuperNoteActivity;
import com.fendaren.yominote.ui.template.TemplateWebActivity;
import com.fendaren.yominote.utils.data.UserDataHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The screens nothing in the app starts (README): each opens with its layout and the views its binding needs. */
public class OrphansTest extends Screens {

    @Test
    public void eachOpensWithItsViews() {
        // Each open returns the started activity, and a title read from it shows that the layout
        // was inflated and bound.
        assertEquals("修改密码", text(open(ChangePasswordActivity.class), R.id.tv_title));
        assertEquals("绑定智能笔", text(open(NoteFirstActivity.class), R.id.tv_title));
        // The preview screen shows the "_title" and "_content" extras in msg_title_tv and
        // msg_content_tv.
        Activity notify = open(NotifyPreviewActivity.class, intent(NotifyPreviewActivity.class).putExtra("_title", "会议").putExtra("_content", "三点开会"));
        assertEquals("消息提醒", text(notify, R.id.title_tv));
        assertEquals("会议", text(notify, R.id.msg_title_tv));
        assertEquals("三点开会", text(notify, R.id.msg_content_tv));
        Activity register = open(RegisterActivity.class);
        // Registering with the phone field left empty makes the phone error view visible.
        click(register, R.id.btn_register);
        assertEquals(View.VISIBLE, register.findViewById(R.id.tv_error_phone).getVisibility());
        click(register, R.id.tv_user_xieyi);
        // started() hands back the intent the link fired, so the agreement screen itself never
        // opens here.
        Intent agreement = started();
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement screen gets its document id 1 inside a Bundle stored under the "bundle"
        // extra.
        assertEquals(1, agreement.getBundleExtra("bundle").getInt("_id"));
        for (Class<? extends Activity> screen : new Class[]{OrdersDetailActivity.class, QQLoginActivity.class, WeChatActivity.class}) {
            // These screens are only checked for not finishing straight away in onCreate.
            assertFalse(screen.getSimpleName(), open(screen).isFinishing());
        }
    }

    /** The web note and template screens load plain pages from the yominote.server address; without an id or a user they close. */
    @Test
    public void webScreensLoadTheServersPages() throws Exception {
        // With _intent_type 0 and no _id extra, the template screen finishes and toasts about the
        // missing id.
        Activity none = open(TemplateWebActivity.class, intent(TemplateWebActivity.class).putExtra("_intent_type", 0));
        assertTrue(none.isFinishing());
        assertEquals("没有id", toast());
        // No access token has been set yet, so the note screen closes with the user-info toast
        // even though it has an id.
        assertTrue(open(SuperNoteActivity.class, intent(SuperNoteActivity.class).putExtra("_id", 7)).isFinishing());
        assertEquals("用户信息异常", toast());

        // A fresh server user and token; storing the token in UserDataHelper is what lets both web
        // screens build their page addresses.
        String token = server.newToken(server.newUser("13800000180").get("userId").getAsLong());
        UserDataHelper.setAccessToken(token);
        Activity note = open(SuperNoteActivity.class, intent(SuperNoteActivity.class).putExtra("_id", 7));
        assertEquals("图文笔记", text(note, R.id.tv_title));
        // The address is the server root, the page path, noteId from the _id extra and the token.
        // For example, _id 7 gives ".../editor?noteId=7&token=" followed by the token.
        assertEquals(server.url() + "app/pages/notes/editor?noteId=7&token=" + token, page(note, R.id.fl_webview));
        String url = page(open(TemplateWebActivity.class, intent(TemplateWebActivity.class).putExtra("_id", 3)), R.id.webContainer);
        assertEquals(server.url() + "inspapp/pages/yominote/demo?id=3&token=" + token, url);
        // Fetches the loaded address over HTTP from the server replacement, so the URL must point
        // at a page it really serves.
        assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("笔记本模板"));
    }

    /**
     * An explicit intent on the application context, so extras can be added before it is handed to
     * open.
     */
    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The address the page's WebView (put into the given container) loaded. */
    private static String page(Activity a, int container) {
        // The screen puts its WebView in as the container's first child; the shadow records the
        // last address passed to loadUrl.
        return shadowOf((WebView) ((ViewGroup) a.findViewById(container)).getChildAt(0)).getLastLoadedUrl();
    }
}
