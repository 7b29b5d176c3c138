/*
 * Drives the live writing screen of an active notebook. Pen dots come from a temporary text file:
 * its path goes into the tqlpen.dots system property, and the pen is reconnected so the service
 * reads it. Before each test a signed-in user gets one active notebook of a fresh type, on the
 * server and in the local store, and the writing screen is opened and given time to show page 1.
 * The tests check strokes on the canvas, page following, colour, playback, saving an image to a
 * provider registered as MediaStore, what is uploaded on leaving, and super-note saving. After
 * each test the pen is disconnected and the property cleared.
 */
package com.fendaren.yominote.ui.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendaren.yominote.R;
import com.fendaren.yominote.Screens;
import com.fendaren.yominote.database.model.DotModel;
import com.fendaren.yominote.database.model.UserNotebookModel;
import com.fendaren.yominote.service.PenService;
import com.google.gson.JsonObject;
import com.rm.freedrawview.FreeDrawView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import server.NotebookRoutes;
import store.BoxStoreProvider;

/** Writing a page live with the pen, and saving it as a super note (on a phone-sized screen, where a page fits). */
@Config(qualifiers = "w411dp-h891dp")
public class NotebookWriteTest extends Screens {
    /**
     * uid is the signed-in user, id the notebook's logic id, pen the running pen service and a the
     * writing screen; all are set before each test.
     */
    long uid, id;
    int type;
    PenService pen;
    NotebookWriteActivity a;

    @Before
    public void openActiveNotebook() throws Exception {
        uid = NotePenTest.signIn(server);
        pen = NotePenTest.penService();
        BoxStoreProvider.get().removeAllObjects();
        type = (int) (500 + server.newId());
        JsonObject t = NotebookRoutes.addType(server, type, "横线本", "白");
        // The last argument is 1, which makes the notebook active; it is also kept locally as
        // active.
        JsonObject b = NotePenTest.book(server, uid, type, "随笔", 1);
        b.addProperty("pageStyleImg", t.get("pageStyleImg").getAsString());
        id = b.get("id").getAsLong();
        BoxStoreProvider.get().boxFor(UserNotebookModel.class).put(new UserNotebookModel(type, id, "随笔", true, "", ""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotebookWriteActivity.class)
                .putExtra("bundle", NotebookWriteActivity.buildArguments("随笔", type, id, 0, ""));
        a = open(NotebookWriteActivity.class, intent);
        // Page indexes are shown one higher than the dot's page, so page 0 reads "1" and page 1
        // reads "2".
        waitFor(() -> "1".contentEquals(((TextView) a.findViewById(R.id.tv_page_index)).getText()));
    }

    /** The phone's gallery (MediaStore), which keeps the images saved to it. */
    public static class Gallery extends android.content.ContentProvider {
        /**
         * Static, so the test can read what was inserted without holding the provider instance.
         */
        static final List<android.content.ContentValues> saved = new java.util.ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 1; }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            saved.add(values);
            // Returns the URI with the count of inserts so far appended, e.g. the first insert
            // gives .../1.
            return android.net.Uri.withAppendedPath(uri, String.valueOf(saved.size()));
        }
    }

    @After
    public void disconnect() {
        pen.disconnectPen();
        idle();
        // Cleared so a later test's connection reads no leftover dot file.
        System.clearProperty("tqlpen.dots");
    }

    /** The pen writes: a made input file of dots, one "book page x y fx fy force type" a line. */
    void write(String... lines) throws Exception {
        File input = File.createTempFile("dots", ".txt");
        input.deleteOnExit();
        // One line per dot; calling write() with no lines still connects the pen, with nothing
        // written.
        Files.write(input.toPath(), Arrays.asList(lines));
        System.setProperty("tqlpen.dots", input.getPath());
        // Reconnecting makes the service read the file named in the property.
        pen.disconnectPen();
        idle();
        pen.connectPen(NotePenTest.MAC);
        idle();
    }

    String stroke(int page, int x, int y) {
        // Three dots of one stroke, down, move and up, at offsets of +5,+2 and then +9,+4 with
        // force 300; stroke(0, 10, 10) gives the points (10,10), (15,12) and (19,14).
        return type + " " + page + " " + x + " " + y + " 0 0 300 PEN_DOWN\n"
                + type + " " + page + " " + (x + 5) + " " + (y + 2) + " 0 0 300 PEN_MOVE\n"
                + type + " " + page + " " + (x + 9) + " " + (y + 4) + " 0 0 300 PEN_UP";
    }

    @SuppressWarnings("unchecked")
    TreeMap<Integer, List<String>> serverDots() {
        // getOrDefault returns an empty map without storing it when nothing was uploaded.
        return ((Map<Long, TreeMap<Integer, List<String>>>) server.state.get("notebook.dots")).getOrDefault(id, new TreeMap<>());
    }

    static String linewidth(String dot) {
        return com.google.gson.JsonParser.parseString(dot).getAsJsonObject().get("linewidth").getAsString();
    }

    /** Strokes drawn as the pen writes, the page followed, colour, playback and image; on leaving the dots and page images go up and the pages are cached. */
    @Test
    public void writePageLiveThenLeave() throws Exception {
        FreeDrawView draw = a.findViewById(R.id.drv_canvas);
        write(stroke(0, 10, 10), stroke(0, 30, 30));
        waitFor(() -> draw.getPathCount(false) == 2);

        click(a, R.id.iv_pen_attr);
        // The pen attribute popup's colour list is laid out by hand so its rows exist, and the
        // second colour is picked.
        RecyclerView colors = (RecyclerView) NotebookTest.shown(R.id.color_list);
        colors.measure(0, 0);
        colors.layout(0, 0, 480, 200);
        click(colors.getChildAt(1));

        NotebookTest.later();
        click(a, R.id.tv_play_back);
        assertNotNull(NotebookTest.shown(R.id.note_playback_draw_view));
        NotebookTest.later();
        // Registers Gallery under the MediaStore authority, so the screen's image inserts land in
        // saved.
        org.robolectric.Robolectric.setupContentProvider(Gallery.class, android.provider.MediaStore.AUTHORITY);
        java.io.ByteArrayOutputStream image = new java.io.ByteArrayOutputStream();
        for (android.net.Uri album : new android.net.Uri[]{android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, android.provider.MediaStore.Images.Media.INTERNAL_CONTENT_URI})
            shadowOf(a.getContentResolver()).registerOutputStream(android.net.Uri.withAppendedPath(album, String.valueOf(Gallery.saved.size() + 1)), image);
        click(a, R.id.img_download);
        assertNotNull(NotebookTest.shown(R.id.note_save_image));
        assertTrue(image.size() > 0);

        write(stroke(1, 50, 50));
        waitFor(() -> "2".contentEquals(((TextView) a.findViewById(R.id.tv_page_index)).getText()));
        // After the switch the canvas holds only the new page's one path.
        waitFor(() -> draw.getPathCount(false) == 1);

        NotebookTest.later();
        click(a, R.id.left_back);
        waitFor(a::isFinishing);
        // Two strokes of three dots each give six dots on page 0, and one stroke gives three on
        // page 1.
        assertEquals(6, serverDots().get(0).size());
        assertEquals(3, serverDots().get(1).size());
        assertTrue(!linewidth(serverDots().get(0).get(0)).equals(linewidth(serverDots().get(1).get(0))));   // the colour chosen
        @SuppressWarnings("unchecked")
        TreeMap<Integer, JsonObject> images = ((Map<Long, TreeMap<Integer, JsonObject>>) server.state.get("notebook.images")).get(id);
        // A page image was uploaded for each page written, 0 and 1.
        assertEquals(List.of(0, 1), List.copyOf(images.keySet()));
        assertEquals(0, BoxStoreProvider.get().boxFor(DotModel.class).count());
        assertEquals(6, com.fendaren.yominote.database.helper.CacheManager.findCachedNote(type, id, 0).dots.size());   // the page cache
        assertEquals(3, com.fendaren.yominote.database.helper.CacheManager.findCachedNote(type, id, 1).dots.size());
    }

    /** Save: the page image is uploaded, the OCR this server serves answers, the super note is kept. */
    @Test
    public void savePageAsSuperNote() throws Exception {
        FreeDrawView draw = a.findViewById(R.id.drv_canvas);
        write(stroke(0, 10, 10), stroke(0, 40, 10));
        waitFor(() -> draw.getPathCount(false) == 2);
        @SuppressWarnings("unchecked")
        List<JsonObject> notes = (List<JsonObject>) server.state.get("supernote.notes");
        // The new note is appended, so it sits at the index of the previous size.
        int before = notes.size();
        click(a, R.id.tv_save);
        waitForToast("保存成功");
        JsonObject note = notes.get(before);
        assertEquals(uid, note.get("userId").getAsLong());
        // The title is the notebook name plus the page number as displayed.
        assertEquals("随笔 1", note.get("title").getAsString());
        assertEquals("2 strokes", note.get("overview").getAsString());
        // The note text links to the uploaded page image under the server's files path.
        assertTrue(note.get("text").getAsString().contains(server.url() + "files/"));
    }

    /** Saving needs a connected pen and something written: else no super note is made. */
    @Test
    public void savingNeedsPenAndStrokes() throws Exception {
        @SuppressWarnings("unchecked")
        List<JsonObject> notes = (List<JsonObject>) server.state.get("supernote.notes");
        int before = notes.size();
        click(a, R.id.tv_save);
        // No pen is connected at the first click, so saving stops there.
        waitForToast("请连接蓝牙笔");
        // Connects the pen with an empty dot file, so the second save has a pen but no strokes.
        write();
        NotebookTest.later();
        click(a, R.id.tv_save);
        waitForToast("失败:no strokes");
        assertEquals(before, notes.size());
    }
}
