package com.fendaren.yominote.ui.file_directory;

import static org.junit.Assert.assertEquals;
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
import com.fendaren.yominote.ui.main.MainActivity;
import com.fendaren.yominote.ui.note.NotebookDetailsActivity;
import com.fendaren.yominote.utils.data.UserDataHelper;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import event.ActivityCloseEvent;

public class FolderTest extends Screens {

    /** Home's "分类" opens the root folder; a folder opens, a super note goes to the editor, a notebook to its page; back goes up. */
    @Test
    public void browseFolders() throws Exception {
        JsonObject u = server.newUser("13800001501");
        long uid = u.get("userId").getAsLong();
        UserDataHelper.setAccessToken(server.newToken(uid));
        Activity home = open(MainActivity.class);
        EventBus.getDefault().post(new ActivityCloseEvent());
        waitFor(() -> UserDataHelper.getUserInfo() != null);
        long root = UserDataHelper.getUserInfo().getRootDirId();
        long work = folder(uid, "工作", root);
        long note = file("supernote.notes", uid, "周会", work), loose = file("supernote.notes", uid, "随记", -1);
        long book = file("notebook.books", uid, "笔记本A", work);
        clickText(home.getWindow().getDecorView(), "分类");
        FragmentActivity a = (FragmentActivity) next();
        assertEquals(FileDirUsuallyActivity.class, a.getClass());
        waitFor(() -> rows(a).equals(List.of("工作", "随记")));
        assertEquals("分类", title(a));
        clickText(list(a), "工作");
        waitFor(() -> rows(a).equals(List.of("周会", "笔记本A")));
        assertEquals("工作", title(a));
        clickText(list(a), "周会");
        assertEquals("editor?token=" + UserDataHelper.getAccessToken() + "&noteId=" + note, started().getStringExtra("route"));
        clickText(list(a), "笔记本A");
        Intent details = started();
        assertEquals(NotebookDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(book, details.getBundleExtra("bundle").getLong("book_logic_id"));
        click(a, R.id.btn_back);
        waitFor(() -> rows(a).equals(List.of("工作", "随记")));
        assertEquals("分类", title(a));
        click(a, R.id.btn_back);
        assertTrue(a.isFinishing());
    }

    private long folder(long uid, String name, long parent) {
        JsonObject f = new JsonObject();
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
        f.addProperty(key.startsWith("supernote") ? "title" : "name", name);
        f.addProperty("userId", uid);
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
        NavHostFragment host = (NavHostFragment) a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment().getView().findViewById(R.id.ry_dir_list);
    }

    /** The titles of the rows the list shows. */
    private static List<String> rows(FragmentActivity a) {
        RecyclerView rv = list(a);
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

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
