/*
 * Tests the folder screens against the server replacement. Folders are JsonObjects in server.state
 * "folders.types" (typeId, typeName, parentId, userId), and super notes and notebooks sit in
 * "supernote.notes" and "notebook.books". All of them are seeded directly and read back after the
 * UI acts. FileDirUsuallyActivity shows each folder level in a nav host fragment, so the helpers
 * reach the current fragment's RecyclerView, lay it out at 480 by 800 so its rows exist, and read
 * each row's title. The move sheet is found through ShadowDialog. find and clickText walk the view
 * tree for a shown TextView with the given text, and clickText clicks its nearest ancestor that
 * has a click listener.
 */
package com.fendaren.yominote.ui.file_directory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fendaren.yominote.R;
import com.fendaren.yominote.Screens;
import com.fendaren.yominote.http.api.login.GetUserInfoApi;
import com.fendaren.yominote.ui.main.MainActivity;
import com.fendaren.yominote.ui.note.NotebookDetailsActivity;
import com.fendaren.yominote.utils.data.UserDataHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import event.ActivityCloseEvent;
import server.FolderRoutes;

public class FolderTest extends Screens {

    /** Home's "分类" opens the root folder; a folder opens, a super note goes to the editor, a notebook to its page; back (title bar or key) goes up. */
    @Test
    public void browseFolders() throws Exception {
        JsonObject u = server.newUser("13800001501");
        long uid = u.get("userId").getAsLong();
        UserDataHelper.setAccessToken(server.newToken(uid));
        Activity home = open(MainActivity.class);
        EventBus.getDefault().post(new ActivityCloseEvent());
        // Home stores the user info once it loads, and the root folder's id is only available from
        // there, so the test waits for it.
        waitFor(() -> UserDataHelper.getUserInfo() != null);
        long root = UserDataHelper.getUserInfo().getRootDirId();
        long work = folder(uid, "工作", root);
        folder(uid, "周报", work);
        // The -1 leaves the second note without a typeId, so it shows at the root level.
        long note = file("supernote.notes", uid, "周会", work), loose = file("supernote.notes", uid, "随记", -1);
        long book = file("notebook.books", uid, "笔记本A", work);
        // The "分类" entry on Home starts the folder screen; next() returns it.
        clickText(home.getWindow().getDecorView(), "分类");
        FragmentActivity a = (FragmentActivity) next();
        assertEquals(FileDirUsuallyActivity.class, a.getClass());
        // Folders are listed before files: the root shows "工作" first, then the loose note.
        waitFor(() -> rows(a).equals(List.of("工作", "随记")));
        assertEquals("分类", title(a));
        clickText(list(a), "工作");
        // Inside "工作", the subfolder comes first, then the super note, then the notebook.
        waitFor(() -> rows(a).equals(List.of("周报", "周会", "笔记本A")));
        assertEquals("工作", title(a));
        clickText(list(a), "周会");
        // A super note starts the editor with a "route" extra built from the token and the note's
        // id.
        assertEquals("editor?token=" + UserDataHelper.getAccessToken() + "&noteId=" + note, started().getStringExtra("route"));
        clickText(list(a), "笔记本A");
        Intent details = started();
        assertEquals(NotebookDetailsActivity.class.getName(), details.getComponent().getClassName());
        // A notebook starts NotebookDetailsActivity with its id stored as a long under
        // book_logic_id in the bundle.
        assertEquals(book, details.getBundleExtra("bundle").getLong("book_logic_id"));
        click(a, R.id.btn_back);
        waitFor(() -> rows(a).equals(List.of("工作", "随记")));
        assertEquals("分类", title(a));
        clickText(list(a), "工作");
        waitFor(() -> rows(a).equals(List.of("周报", "周会", "笔记本A")));
        clickText(list(a), "周报");
        // An empty folder shows no rows but still takes its own name as the title.
        waitFor(() -> rows(a).isEmpty() && title(a).equals("周报"));
        a.onBackPressed();   // the back key: up one level, as the title bar's back
        waitFor(() -> rows(a).equals(List.of("周报", "周会", "笔记本A")));
        assertEquals("工作", title(a));
        a.onBackPressed();
        waitFor(() -> rows(a).equals(List.of("工作", "随记")));
        assertEquals("分类", title(a));
        a.onBackPressed();
        // Back at the root level finishes the screen instead of going up again.
        assertTrue(a.isFinishing());
    }

    /** New folder from the title bar; a folder and a super note renamed, a folder deleted, a note taken out of its folder. */
    @Test
    public void createRenameDelete() {
        // signIn gives the user a root folder and stores the user info, so getRootDirId works at
        // once, without Home.
        long uid = signIn("13800001502"), root = UserDataHelper.getUserInfo().getRootDirId();
        long old = folder(uid, "归档", root);
        long note = file("supernote.notes", uid, "周会", -1), draft = file("supernote.notes", uid, "旧稿", old);
        FragmentActivity a = (FragmentActivity) open(FileDirUsuallyActivity.class);
        waitFor(() -> rows(a).equals(List.of("归档", "周会")));
        click(a, R.id.btn_create_dir);
        input("项目");
        waitForToast("新增成功");
        // The new folder is listed after the existing folder and before the note.
        waitFor(() -> rows(a).equals(List.of("归档", "项目", "周会")));
        // The created folder is the last object appended to the state's folder list.
        JsonObject made = list("folders.types").get(list("folders.types").size() - 1);
        assertEquals("项目", made.get("typeName").getAsString());
        assertEquals(root, made.get("parentId").getAsLong());
        menu(a, "项目", "重命名");
        input("项目B");
        waitForToast("重命名成功");
        waitFor(() -> rows(a).equals(List.of("归档", "项目B", "周会")));
        menu(a, "周会", "重命名");
        input("周例会");
        waitForToast("重命名成功");
        waitFor(() -> rows(a).equals(List.of("归档", "项目B", "周例会")));
        // The rename from the row menu goes to the super note's stored title.
        assertEquals("周例会", byId("supernote.notes", "id", note).get("title").getAsString());
        menu(a, "项目B", "删除");
        click(dialogView(R.id.dialog_comm_ios_confirm_btn));
        waitForToast("删除成功");
        waitFor(() -> rows(a).equals(List.of("归档", "周例会")));
        // byId returns null because the deleted folder is gone from the state.
        assertNull(byId("folders.types", "typeId", made.get("typeId").getAsLong()));
        clickText(list(a), "归档");
        waitFor(() -> rows(a).equals(List.of("旧稿")));
        // This action takes the note out of its folder: the row leaves "归档", and the note's typeId
        // becomes the root's id.
        menu(a, "旧稿", "删除分类");
        waitForToast("成功");
        waitFor(() -> rows(a).isEmpty());
        // An empty level shows the page's empty view.
        assertEquals(View.VISIBLE, page(a).findViewById(R.id.empty_view).getVisibility());
        assertEquals(root, byId("supernote.notes", "id", draft).get("typeId").getAsLong());
    }

    /** A super note moved from Home's list into a folder through the move dialog. */
    @Test
    public void moveNoteFromHome() {
        long uid = signIn("13800001503"), root = UserDataHelper.getUserInfo().getRootDirId();
        long work = folder(uid, "工作", root), note = file("supernote.notes", uid, "周会", -1);
        Activity home = open(MainActivity.class);
        RecyclerView notes = home.findViewById(R.id.rvSuperNote);
        waitFor(() -> notes.getChildCount() == 1);
        click(notes.getChildAt(0).findViewById(R.id.img_category));
        // The move sheet is the latest dialog, and its rows are read from its own view tree.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The sheet starts at the root level, showing the folder and the note itself, with the
        // target folder's name in its title.
        waitFor(() -> rows(sheet).equals(List.of("工作", "周会")));
        assertEquals("移动到\"分类\"", ((TextView) sheet.findViewById(R.id.tv_title)).getText().toString());
        clickText(sheet, "工作");
        waitFor(() -> rows(sheet).isEmpty());
        assertEquals("移动到\"工作\"", ((TextView) sheet.findViewById(R.id.tv_title)).getText().toString());
        // Moves the note into the folder the sheet is currently showing; the note's typeId then
        // becomes that folder's id.
        click(sheet.findViewById(R.id.btn_move));
        waitForToast("移动成功");
        assertEquals(work, byId("supernote.notes", "id", note).get("typeId").getAsLong());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** What the screens check: a user without a root folder, an empty name, moving a folder where it is, into itself or under its own child. */
    @Test
    public void folderChecks() {
        JsonObject stale = server.newUser("13800001504");
        UserDataHelper.setAccessToken(server.newToken(stale.get("userId").getAsLong()));
        // This user has no root folder (no FolderRoutes.root), so the stored info carries none,
        // and the folder screen toasts and finishes.
        UserDataHelper.setUserInfo(new Gson().fromJson(stale, GetUserInfoApi.UserInfo.class));
        Activity none = open(FileDirUsuallyActivity.class);
        assertEquals("用户信息异常", toast());
        assertTrue(none.isFinishing());

        long uid = signIn("13800001505"), root = UserDataHelper.getUserInfo().getRootDirId();
        long a1 = folder(uid, "甲", root), b1 = folder(uid, "乙", root);
        FragmentActivity a = (FragmentActivity) open(FileDirUsuallyActivity.class);
        waitFor(() -> rows(a).equals(List.of("甲", "乙")));
        // The count is taken before the input, to show that an empty name creates no folder.
        int count = list("folders.types").size();
        click(a, R.id.btn_create_dir);
        input("");
        assertEquals(count, list("folders.types").size());
        menu(a, "甲", "移动");
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> rows(sheet).equals(List.of("甲", "乙")));
        // Moving "甲" to the root, where it already is, leaves the sheet open and changes nothing.
        click(sheet.findViewById(R.id.btn_move));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        clickText(sheet, "甲");
        click(sheet.findViewById(R.id.btn_move));
        // Picking the folder itself as the target gives this error toast, and the move is not
        // made.
        assertEquals("无法将文件夹移动或复制到自身或其子文件夹", toast());
        // iv_close brings the sheet back to the root level rather than closing it, as the rows
        // afterwards show.
        click(sheet.findViewById(R.id.iv_close));
        waitFor(() -> rows(sheet).equals(List.of("甲", "乙")));
        clickText(sheet, "乙");
        click(sheet.findViewById(R.id.btn_move));
        waitForToast("移动成功");
        waitFor(() -> rows(a).equals(List.of("乙")));
        // "甲" now has "乙" as its parent, which is why the root shows only "乙".
        assertEquals(b1, byId("folders.types", "typeId", a1).get("parentId").getAsLong());
        menu(a, "乙", "移动");
        View again = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> rows(again).equals(List.of("乙")));
        clickText(again, "乙");
        waitFor(() -> rows(again).equals(List.of("甲")));
        clickText(again, "甲");
        click(again.findViewById(R.id.btn_move));
        waitForToast("移动失败");
        // Moving "乙" under its own child "甲" fails, and its parent stays the root.
        assertEquals(root, byId("folders.types", "typeId", b1).get("parentId").getAsLong());
    }

    /** A user with a root folder, signed in (token and stored user info as the login leaves them); returns the id. */
    private long signIn(String phone) {
        JsonObject u = server.newUser(phone);
        // Gives the user a root folder, which the stored user info then carries as its root dir
        // id.
        FolderRoutes.root(server, u);
        UserDataHelper.setAccessToken(server.newToken(u.get("userId").getAsLong()));
        UserDataHelper.setUserInfo(new Gson().fromJson(u, GetUserInfoApi.UserInfo.class));
        return u.get("userId").getAsLong();
    }

    /** Opens a row's "more" menu and picks an action. */
    private static void menu(FragmentActivity a, String row, String action) {
        // Climbs from the matching text view to its row, the direct child of the RecyclerView, to
        // reach that row's edit button.
        View v = find(list(a), row);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        click(v.findViewById(R.id.iv_edit));
        // The row menu is the latest dialog, and the action is picked by its text.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), action);
    }

    /** Types into the input dialog on show and confirms. */
    private static void input(String text) {
        ((TextView) dialogView(R.id.dialog_comm_ios_input_et)).setText(text);
        // The confirm button runs the dialog's check, so an empty text can be sent through the
        // same path.
        click(dialogView(R.id.dialog_comm_ios_confirm_btn));
    }

    private JsonObject byId(String key, String idKey, long id) {
        // A linear search of the state list by the given id field; it returns null once the object
        // is gone.
        for (JsonObject o : list(key)) if (o.get(idKey).getAsLong() == id) return o;
        return null;
    }

    private long folder(long uid, String name, long parent) {
        JsonObject f = new JsonObject();
        // A folder object with a fresh id from server.newId, appended to the state's folder list.
        f.addProperty("typeId", server.newId());
        f.addProperty("typeName", name);
        f.addProperty("parentId", parent);
        f.addProperty("userId", uid);
        list("folders.types").add(f);
        return f.get("typeId").getAsLong();
    }

    /** A super note (title) or a pen notebook (name) of the user in a folder (-1: the root). */
    private long file(String key, long uid, String name, long dir) {
        JsonObject f = new JsonObject();
        f.addProperty("id", server.newId());
        // Super notes carry their name under "title", and pen notebooks under "name".
        f.addProperty(key.startsWith("supernote") ? "title" : "name", name);
        f.addProperty("userId", uid);
        // A negative dir adds no typeId at all, which the screens treat as the root.
        if (dir >= 0) f.addProperty("typeId", dir);
        list(key).add(f);
        return f.get("id").getAsLong();
    }

    @SuppressWarnings("unchecked")
    private List<JsonObject> list(String key) {
        return (List<JsonObject>) server.state.get(key);
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    /** The folder list on show (the nav host's current fragment). */
    private static RecyclerView list(FragmentActivity a) {
        // Reads the folder list of whichever fragment is on show, so it follows the navigation
        // between levels.
        return page(a).findViewById(R.id.ry_dir_list);
    }

    private static View page(FragmentActivity a) {
        NavHostFragment host = (NavHostFragment) a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The primary navigation fragment of the nav host is the destination on show.
        return host.getChildFragmentManager().getPrimaryNavigationFragment().getView();
    }

    /** The titles of the rows the list shows. */
    private static List<String> rows(FragmentActivity a) {
        return rows(list(a));
    }

    /** The titles of the rows of the folder list on show under this view. */
    private static List<String> rows(View root) {
        // For a dialog's root the shown ry_dir_list is searched for, because the sheet keeps its
        // list inside its own tree.
        RecyclerView rv = root instanceof RecyclerView ? (RecyclerView) root : shown(root);
        // A fixed measure and layout at 480 by 800 makes the RecyclerView bind its rows, so child
        // views exist to read even without a real frame.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++)
            titles.add(((TextView) rv.getChildAt(i).findViewById(R.id.item_dir_title)).getText().toString());
        return titles;
    }

    /** Clicks the view showing this text (or the row holding it). */
    private static void clickText(View root, String text) {
        View v = find(root, text);
        while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    private static RecyclerView shown(View v) {
        // Only a shown list counts, so a list on a hidden level is skipped.
        if (v.getId() == R.id.ry_dir_list && v.isShown()) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = shown(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The view on show under v with this text, or null (TemplateTest uses it too). */
    public static View find(View v, String text) {
        // contentEquals compares against the CharSequence the view holds, and only views on show
        // count, so a hidden copy of the same text is skipped.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
