/*
 * Covers the notebook list, the add flow, search, the details screen and moving a notebook to a
 * folder, against the test server's notebook state and the local box store. Before each test a
 * user is signed in through NotePenTest, the pen service is started and every box is emptied. The
 * static helpers lay a RecyclerView out and click a row by its text, find views in showing
 * dialogs, pick menu entries, wait out the repeated-click guard, and hand an activity's result
 * back to its starter; NotebookWriteTest and ShareWxTest use them too. Server state is seeded and
 * read through the maps kept under keys such as notebook.books, notebook.dots and notebook.images.
 */
package com.fendaren.yominote.ui.note;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendaren.yominote.R;
import com.fendaren.yominote.Screens;
import com.fendaren.yominote.database.model.DotModel;
import com.fendaren.yominote.database.model.UserNotebookModel;
import com.fendaren.yominote.http.api.login.GetUserInfoApi;
import com.fendaren.yominote.utils.data.UserDataHelper;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import server.FolderRoutes;
import server.NotebookRoutes;
import store.BoxStoreProvider;

/** Adding, searching and looking into notebooks. */
public class NotebookTest extends Screens {
    /**
     * Id of the user signed in for the current test; the server-side assertions compare userId
     * against it.
     */
    long uid;

    @Before
    public void signIn() {
        uid = NotePenTest.signIn(server);
        NotePenTest.penService();
        // Emptying the store keeps cached notebooks and dots from earlier tests out of the counts
        // asserted here.
        BoxStoreProvider.get().removeAllObjects();
    }

    /** Lays a list out and clicks the row showing this text (in the row's view with this id). */
    static void clickRow(RecyclerView list, int id, String text) {
        // Exact 480 by 800 measure and layout: only rows that fit in that height become child
        // views, so a row further down raises the AssertionError below.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null && text.contentEquals(t.getText())) {
                click(list.getChildAt(i));
                return;
            }
        }
        // Reached when no laid-out row's view with this id shows the text.
        throw new AssertionError("no row " + text);
    }

    /** A view of the showing dialog (popup) shown last that has it. */
    static View shown(int id) {
        // Every shown dialog is checked in order and found is overwritten, so the last showing
        // dialog that has the id wins; the result is null when none has it.
        View found = null;
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(id) != null) found = d.findViewById(id);
        return found;
    }

    /** Lets the time pass after which a click on the same view counts again. */
    static void later() {
        // 600 ms of main-looper time pass, so a later click on the same view counts again; tests
        // call this between clicks on menu_iv.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
    }

    static void menu(String item) {
        // Menu entries are rows of the showing list dialog, and their text sits in item_tv.
        clickRow((RecyclerView) shown(R.id.dialog_comm_list_rv), R.id.item_tv, item);
    }

    /** Opens the screen an activity started, hands its result back to the starter when it finishes. */
    static <T extends Activity> T openStarted(Class<T> screen) {
        // The next started intent must target this screen; it is then opened with that very
        // intent, so its extras are kept.
        Intent intent = started();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    static void returnResult(Activity from, Activity to) {
        // The result is only set once the activity finishes, so this waits for that before reading
        // the code and data.
        waitFor(from::isFinishing);
        // Robolectric's receiveResult matches from's intent to the earlier request to recover its
        // request code, then delivers the code and data to the starter.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    @SuppressWarnings("unchecked")
    List<JsonObject> books() {
        // The server's live list, so notebooks created or deleted by the app show up in it
        // directly.
        return (List<JsonObject>) server.state.get("notebook.books");
    }

    /** Choose a type, then a cover, create: the server keeps the notebook and the list shows it. */
    @Test
    public void addNotebookByTypeAndCover() throws Exception {
        long type = 500 + server.newId();
        // The type gets two covers, 蓝 and 红, which is why two cover rows are awaited below.
        NotebookRoutes.addType(server, type, "方格本" + type, "蓝", "红");
        NotePenActivity list = open(NotePenActivity.class);
        // The empty view becomes visible once the first load has finished with no notebooks.
        waitFor(() -> list.findViewById(R.id.ll_enpty_view).getVisibility() == View.VISIBLE);
        click(list, R.id.fabAdd);
        NotebookAddActivity add = openStarted(NotebookAddActivity.class);
        RecyclerView types = add.findViewById(R.id.rvBook);
        waitFor(() -> types.getAdapter().getItemCount() > 0);
        clickRow(types, R.id.nb_list_item_title, "方格本" + type);
        NotebookCoverChoiceActivity cover = openStarted(NotebookCoverChoiceActivity.class);
        RecyclerView covers = cover.findViewById(R.id.notebook_cover_rv);
        waitFor(() -> covers.getAdapter().getItemCount() == 2);
        // measure(0, 0) is an UNSPECIFIED measure, so every cover gets a child view; child 1 is
        // the second cover, which must come out as 红.png.
        covers.measure(0, 0);
        covers.layout(0, 0, 480, 800);
        click(covers.getChildAt(1));
        click(cover, R.id.create_btn);
        // Results go back in reverse order of starting: cover to add, then add to the list.
        returnResult(cover, add);
        returnResult(add, list);

        // The newest notebook is appended last.
        JsonObject made = books().get(books().size() - 1);
        assertEquals(uid, made.get("userId").getAsLong());
        assertEquals(type, made.get("bookId").getAsLong());
        assertTrue(made.get("cover").getAsString().endsWith("红.png"));
        // State 1 is the same value that the activate menu sets in the details test.
        assertEquals(1, made.get("state").getAsInt());
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
    }

    /** Search finds cached notebooks by name, keeps the search in the history, opens the details. */
    @Test
    public void searchNotebooksWithHistory() {
        // Only the first of the two cached notebooks has 英语 in its name, so the search expects
        // exactly one result.
        BoxStoreProvider.get().boxFor(UserNotebookModel.class).put(new UserNotebookModel(7, 71, "英语单词", true, "", ""),
                new UserNotebookModel(7, 72, "数学", false, "", ""));
        NotebookSearchActivity a = open(NotebookSearchActivity.class);
        EditText edit = a.findViewById(R.id.edit_text);
        edit.setText("英语");
        // The search runs on the IME search action, not on text changes.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        RecyclerView result = a.findViewById(R.id.recyclerView2);
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals(1, result.getAdapter().getItemCount());
        clickRow(result, R.id.tv_title, "英语单词");
        Intent details = started();
        // The details intent carries the found notebook's logic id, 71.
        assertEquals(71, details.getBundleExtra("bundle").getLong("book_logic_id"));

        // A fresh search screen shows the history list, which holds the earlier search.
        NotebookSearchActivity again = open(NotebookSearchActivity.class);
        RecyclerView history = again.findViewById(R.id.recyclerView);
        assertEquals(1, history.getAdapter().getItemCount());
        edit = again.findViewById(R.id.edit_text);
        edit.setText("语文");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        // With no match the result list is hidden, yet the search still enters the history, which
        // now has two entries.
        assertEquals(View.GONE, again.findViewById(R.id.recyclerView2).getVisibility());
        assertEquals(2, history.getAdapter().getItemCount());
    }

    static Intent details(JsonObject b) {
        // Builds the extras that the details screen reads from the given server notebook;
        // book_time is not checked by these tests.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NotebookDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("book_id", b.get("bookId").getAsLong());
        bundle.putLong("book_logic_id", b.get("id").getAsLong());
        bundle.putInt("book_state", b.get("state").getAsInt());
        bundle.putString("book_name", b.get("name").getAsString());
        bundle.putString("book_time", "2026-12-01");
        return i.putExtras(bundle);
    }

    @SuppressWarnings("unchecked")
    static void addDots(server.Server s, long logicId, int page, String... dots) {
        // Appends dot JSON strings to the server's store for a notebook and page, creating the
        // levels on demand; the TreeMap keeps pages in order.
        Map<Long, TreeMap<Integer, List<String>>> all = (Map<Long, TreeMap<Integer, List<String>>>) s.state.get("notebook.dots");
        all.computeIfAbsent(logicId, k -> new TreeMap<>()).computeIfAbsent(page, k -> new ArrayList<>()).addAll(List.of(dots));
    }

    static String dot(int book, int page, int x, int y, int type) {
        // Serialises a DotModel for the given book, page, coordinates and type, with every other
        // constructor argument fixed.
        return new DotModel(x, y, 0, 0, 0, 0, 0, book, page, 0, 300, 0, type, x, y, "#000000", 2f).toJson();
    }

    /** Details: pages previewed, unsynced dots uploaded, activated, renamed, a PDF made and opened, a page shared. */
    @Test
    public void detailsPreviewSyncActivateRenamePdf() throws Exception {
        long type = 500 + server.newId();
        JsonObject t = NotebookRoutes.addType(server, type, "横线本", "绿");
        JsonObject b = NotePenTest.book(server, uid, type, "日记", 0);
        b.addProperty("pageStyleImg", t.get("pageStyleImg").getAsString());
        long id = b.get("id").getAsLong();
        // The server already holds pages 1 and 2 with two dots each.
        addDots(server, id, 1, dot((int) type, 1, 10, 10, 0), dot((int) type, 1, 20, 20, 2));
        addDots(server, id, 2, dot((int) type, 2, 10, 10, 0), dot((int) type, 2, 30, 30, 2));
        // Two page-3 dots are kept only locally, tied to this notebook through logicBookId, so the
        // details screen has unsynced dots to offer.
        List<DotModel> unsynced = DotModel.fromJsonList(List.of(dot((int) type, 3, 5, 5, 0), dot((int) type, 3, 6, 6, 2)));
        for (DotModel d : unsynced) d.logicBookId = id;
        BoxStoreProvider.get().boxFor(DotModel.class).put(unsynced);

        NotebookDetailsActivity a = open(NotebookDetailsActivity.class, details(b));
        androidx.viewpager2.widget.ViewPager2 pager = a.findViewById(R.id.review_vp);
        // The sync prompt is clicked only after the two server pages have loaded.
        waitFor(() -> shown(R.id.dialog_comm_ios_confirm_btn) != null && pager.getAdapter().getItemCount() == 2);   // the first load ends before 同步
        click(shown(R.id.dialog_comm_ios_confirm_btn));   // 同步
        waitFor(() -> pages(id).containsKey(3));
        assertEquals(2, pages(id).get(3).size());
        // Page 1 still has two dots, so the sync sent the page-3 dots and nothing else.
        assertEquals(2, pages(id).get(1).size());   // only the unsynced dots went up
        // Local dots are removed once uploaded, and the pager then gains page 3.
        waitFor(() -> BoxStoreProvider.get().boxFor(DotModel.class).count() == 0);
        waitFor(() -> pager.getAdapter().getItemCount() >= 3);

        click(a, R.id.menu_iv);
        menu("激活该笔记本");
        waitFor(() -> b.get("state").getAsInt() == 1);

        // Without this wait, a second click on menu_iv inside the guard window would be ignored.
        later();
        click(a, R.id.menu_iv);
        menu("更改笔记本名称");
        ((TextView) shown(R.id.dialog_comm_ios_input_et)).setText("周记");
        click(shown(R.id.dialog_comm_ios_confirm_btn));
        waitFor(() -> "周记".contentEquals(((TextView) a.findViewById(R.id.name)).getText()));
        assertEquals("周记", b.get("name").getAsString());

        JsonObject img = new JsonObject();
        img.addProperty("pageNum", 1);
        img.addProperty("imgStr", Base64.getEncoder().encodeToString(pngBytes()));
        // images() stores the map it creates, so this page-1 image reaches the server state used
        // to build the PDF.
        images(id).put(1, img);
        later();
        click(a, R.id.menu_iv);
        menu("生成PDF");
        PdfReaderActivity reader = openStarted(PdfReaderActivity.class);
        String url = reader.getIntent().getBundleExtra("bundle").getString("pdf_url");
        assertEquals("PDF展示", ((TextView) reader.findViewById(R.id.tv_title)).getText().toString());
        // The reader loads the bundled pdf.html with the PDF's URL as its query.
        assertEquals("file:///android_asset/pdf.html?" + url, shadowOf((android.webkit.WebView) reader.findViewById(R.id.pdf_reader)).getLastLoadedUrl());
        // Opening both assets fails if either is missing from the app.
        reader.getAssets().open("pdf.html").close();
        reader.getAssets().open("pdfjs/pdf.min.js").close();
        click(reader, R.id.img_right);   // download
        waitFor(reader::isFinishing);
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            byte[] served = in.readAllBytes();
            assertTrue(new String(served, StandardCharsets.ISO_8859_1).startsWith("%PDF"));
            // The saved file is named after the URL's last path segment, e.g. a URL ending in
            // /files/a.pdf is saved as a.pdf in the external cache.
            assertArrayEquals(served, java.nio.file.Files.readAllBytes(new java.io.File(reader.getExternalCacheDir(), url.substring(url.lastIndexOf('/') + 1)).toPath()));
        }

        Intent share = null;
        // Share can only start once the thumbnail is drawn, so the menu is retried up to 20 times;
        // getNextStartedActivity returns null until an activity starts.
        for (int i = 0; share == null && i < 20; i++) {   // once the page's thumbnail is drawn
            later();
            click(a, R.id.menu_iv);
            menu("分享该笔记本");
            share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(ShareWxActivity.class.getName(), share.getComponent().getClassName());
        // The shared message carries the notebook's logic id as bookId.
        assertEquals(id, ((com.fendaren.yominote.wxapi.bean.ShareImageMessage) share.getBundleExtra("bundle").getSerializable("share_bitmap")).bookId);
    }

    /** A notebook that is not active can be deleted: the server drops it and the list is told to refresh. */
    @Test
    public void deleteNotebook() throws Exception {
        // The last argument is 0, so this notebook is not active and may be deleted.
        JsonObject b = NotePenTest.book(server, uid, 7, "草稿", 0);
        NotebookDetailsActivity a = open(NotebookDetailsActivity.class, details(b));
        later();
        click(a, R.id.menu_iv);
        menu("删除笔记本");
        click(shown(R.id.dialog_comm_ios_confirm_btn));
        waitFor(a::isFinishing);
        assertFalse(books().contains(b));
        // note_refresh_type 1 is the value the list receives on return.
        assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("note_refresh_type", 0));
    }

    /** The details' "文件夹" moves the notebook into the folder the user picks. */
    @Test
    @SuppressWarnings("unchecked")
    public void moveNotebookToAFolder() {
        JsonObject user = server.users.get(uid);
        long root = FolderRoutes.root(server, user);
        // The kept user info is rebuilt from the server record after the root folder is made.
        UserDataHelper.setUserInfo(new com.google.gson.Gson().fromJson(user, GetUserInfoApi.UserInfo.class));
        JsonObject work = new JsonObject();
        // A new folder under the root for this user, taken from the server's folders.types list.
        work.addProperty("typeId", server.newId());
        work.addProperty("typeName", "工作");
        work.addProperty("parentId", root);
        work.addProperty("userId", uid);
        ((List<JsonObject>) server.state.get("folders.types")).add(work);
        JsonObject b = NotePenTest.book(server, uid, 7, "日记", 0);
        NotebookDetailsActivity a = open(NotebookDetailsActivity.class, details(b));
        later();
        click(a, R.id.menu_iv);
        menu("文件夹");
        // The folder list is ready once it shows two rows.
        waitFor(() -> shown(R.id.ry_dir_list) != null && ((RecyclerView) shown(R.id.ry_dir_list)).getAdapter().getItemCount() == 2);
        clickRow((RecyclerView) shown(R.id.ry_dir_list), R.id.item_dir_title, "工作");
        waitFor(() -> "移动到\"工作\"".contentEquals(((TextView) shown(R.id.tv_title)).getText()));
        click(shown(R.id.btn_move));
        waitForToast("移动成功");
        // The move sets the notebook's typeId to the chosen folder's typeId.
        assertEquals(work.get("typeId").getAsLong(), b.get("typeId").getAsLong());
    }

    @SuppressWarnings("unchecked")
    TreeMap<Integer, List<String>> pages(long id) {
        // getOrDefault hands back a new empty map without storing it, so reading a notebook with
        // no dots adds nothing to the server state.
        return ((Map<Long, TreeMap<Integer, List<String>>>) server.state.get("notebook.dots")).getOrDefault(id, new TreeMap<>());
    }

    @SuppressWarnings("unchecked")
    TreeMap<Integer, JsonObject> images(long id) {
        // Unlike pages, computeIfAbsent stores the new map, so images put into it reach the
        // server.
        return ((Map<Long, TreeMap<Integer, JsonObject>>) server.state.get("notebook.images")).computeIfAbsent(id, k -> new TreeMap<>());
    }

    static byte[] pngBytes() {
        // A 20 by 30 solid blue bitmap, compressed to PNG bytes that tests use as page images.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(20, 30, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.BLUE);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
