/*
 * Drives the super-note screens against the in-process test server and checks both what the UI
 * shows and what the server's state records. Each test signs in a user and seeds notes with
 * HomeRoutes. It opens an activity, then edits the server's JsonObjects directly (bookId, mark,
 * deleted) to set up cases the screens fetch later. The input and choose helpers always act on the
 * dialog shown last, so each call must follow the click that opens that dialog. Checks that depend
 * on a reload are wrapped in waitFor rather than checked once.
 */
package com.fendaren.yominote.ui.supernote;

import static com.fendaren.yominote.ui.main.MainTest.row;
import static com.fendaren.yominote.ui.main.MainTest.signIn;
import static com.fendaren.yominote.ui.main.MainTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendaren.yominote.R;
import com.fendaren.yominote.Screens;
import com.fendaren.yominote.database.helper.SuperNotebookHelper;
import com.fendaren.yominote.ui.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import server.HomeRoutes;

public class SuperNoteTest extends Screens {

    /**
     * The server keeps notebooks in its state map under "supernote.books" as a list of JsonObject,
     * and the cast to that list is unchecked. The list is read again on each call, so waitFor
     * conditions see books the app has added or removed since.
     */
    @SuppressWarnings("unchecked")
    private List<JsonObject> books() {
        return (List<JsonObject>) server.state.get("supernote.books");
    }

    /** Types into the input dialog shown last and confirms it. */
    private static void input(String text) {
        ((EditText) dialogView(R.id.dialog_comm_ios_input_et)).setText(text);
        // The confirm click comes after setText, so the dialog reads the typed text when it
        // confirms.
        click(dialogView(R.id.dialog_comm_ios_confirm_btn));
    }

    /** Picks an entry of the list dialog shown last. */
    private static void choose(int position) {
        // row returns the item view at that adapter position, and the click lands on the whole
        // entry.
        click(row((RecyclerView) dialogView(R.id.dialog_comm_list_rv), position));
    }

    /**
     * Sets the keyword and fires IME_ACTION_SEARCH through onEditorAction, as the keyboard's
     * search key would. idle then lets queued main-thread work run before the caller asserts.
     */
    private static void search(Activity a, String text) {
        EditText edit = a.findViewById(R.id.search_edt);
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** Notebooks: create, rename, select (Home then lists only that book's notes), back to all notes, delete (the list empties). */
    @Test
    public void notebooksCreateRenameSelectDelete() {
        JsonObject u = signIn(server, "13800000031");
        long uid = u.get("userId").getAsLong();
        // Two notes start with no book. inBook is kept so it can be moved into the new book later.
        HomeRoutes.note(server, uid, "周会", "");
        JsonObject inBook = HomeRoutes.note(server, uid, "读书", "");
        Activity a = open(SuperNoteChoiceBookActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerView);

        click(a, R.id.btn_add);
        input("工作");
        // The chooser lists the user's books first, followed by the starred and recycle-bin rows.
        // With one new book that makes 3 rows, and the new book sits at row 0.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The new book is the one the server appended last to its list.
        JsonObject book = books().get(books().size() - 1);
        assertEquals("工作", book.get("name").getAsString());
        assertEquals(uid, book.get("userId").getAsLong());
        assertEquals("工作", ((TextView) row(list, 0).findViewById(R.id.item_super_note_title)).getText().toString());

        click(row(list, 0).findViewById(R.id.btn_edit));
        // The edit button opens a list dialog. Entry 0 renames through a further input dialog, and
        // entry 1 deletes (see the second choose below).
        choose(0);
        input("项目");
        waitFor(() -> "项目".equals(((TextView) row(list, 0).findViewById(R.id.item_super_note_title)).getText().toString()));
        // book is the same JsonObject the server holds, so the rename shows without reading the
        // list again.
        assertEquals("项目", book.get("name").getAsString());

        // The note is moved into the book on the server before the book is picked, so Home's later
        // fetch counts it.
        inBook.addProperty("bookId", book.get("id").getAsLong());
        click(row(list, 0));
        // Picking a book finishes the chooser and stores that book as the Home notebook.
        assertTrue(a.isFinishing());
        assertEquals("项目", SuperNotebookHelper.getHomeNotebook().name);
        Activity main = open(MainActivity.class);
        // "(1)": only inBook, of the two seeded notes, carries the book's id.
        waitFor(() -> text(main, R.id.tvSuperNoteSize).equals("(1)"));
        assertEquals("项目", text(main, R.id.tvSuperNoteTitle));

        Activity again = open(SuperNoteChoiceBookActivity.class);
        // The all-notes entry clears the Home notebook, leaving it null.
        click(again, R.id.tv_all_note);
        assertNull(SuperNotebookHelper.getHomeNotebook());
        RecyclerView list2 = again.findViewById(R.id.recyclerView);
        waitFor(() -> list2.getAdapter().getItemCount() == 3);
        click(row(list2, 0).findViewById(R.id.btn_edit));
        // Entry 1 deletes the book without a confirm dialog. The server's list empties, and the
        // chooser falls back to its 2 fixed rows.
        choose(1);
        waitFor(() -> books().isEmpty());
        waitFor(() -> list2.getAdapter().getItemCount() == 2);
    }

    /** Starred notes open in the editor; the recycle bin restores a note, and deletes one for good once confirmed. */
    @Test
    public void starredAndRecycleBin() {
        JsonObject u = signIn(server, "13800000032");
        long uid = u.get("userId").getAsLong();
        // One note is starred with mark 1, and two are put in the recycle bin with deleted 1.
        JsonObject starred = HomeRoutes.note(server, uid, "周会", "");
        starred.addProperty("mark", 1);
        JsonObject gone = HomeRoutes.note(server, uid, "草稿", "");
        JsonObject back = HomeRoutes.note(server, uid, "读书", "");
        gone.addProperty("deleted", 1);
        back.addProperty("deleted", 1);
        Activity a = open(SuperNoteChoiceBookActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Row 0 is the starred row and row 1 is the recycle bin. The counts are read as
        // CharSequence, hence contentEquals.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && "2".contentEquals(((TextView) row(list, 1).findViewById(R.id.item_super_note_dustbin_size)).getText()));
        waitFor(() -> "1".contentEquals(((TextView) row(list, 0).findViewById(R.id.item_super_note_collect_size)).getText()));

        click(row(list, 0));
        // Clicking the starred row opens a dialog whose ry_dir_list holds the marked notes.
        RecyclerView marked = (RecyclerView) dialogView(R.id.ry_dir_list);
        assertEquals("收藏", ((TextView) dialogView(R.id.tv_title)).getText().toString());
        click(row(marked, 0).findViewById(R.id.item_note_content_View));
        // started() gives the last started intent. Its route must end with the starred note's id,
        // which shows the editor opens that note.
        assertTrue(started().getStringExtra("route").endsWith("&noteId=" + starred.get("id").getAsLong()));
        click(dialogView(R.id.btn_back));

        click(row(list, 1));
        RecyclerView bin = (RecyclerView) dialogView(R.id.ry_dir_list);
        // Bin row 1 is back, the later-seeded of the two deleted notes. Entry 0 of its menu
        // restores it after confirmation.
        click(row(bin, 1).findViewById(R.id.item_note_content_View));
        choose(0);
        click(dialogView(R.id.dialog_comm_ios_confirm_btn));
        waitForToast("已恢复");
        // Restoring removes the deleted property rather than setting it to 0.
        assertFalse(back.has("deleted"));
        // The bin list drops the restored note at once, leaving only gone.
        assertEquals(1, bin.getAdapter().getItemCount());

        click(row(bin, 0).findViewById(R.id.item_note_content_View));
        choose(1);
        // Entry 1 deletes for good, but only after confirmation. Cancelling leaves gone in the
        // server's note list.
        click(dialogView(R.id.dialog_comm_ios_cancel_btn));
        assertTrue(((List<?>) server.state.get("supernote.notes")).contains(gone));
        click(row(bin, 0).findViewById(R.id.item_note_content_View));
        choose(1);
        click(dialogView(R.id.dialog_comm_ios_confirm_btn));
        waitForToast("删除成功");
        // Once confirmed, the note is removed from the server's list entirely, not just flagged.
        assertFalse(((List<?>) server.state.get("supernote.notes")).contains(gone));
        // The chooser's bin count ends at 0, since one note was restored and the other deleted.
        waitFor(() -> "0".contentEquals(((TextView) row(list, 1).findViewById(R.id.item_super_note_dustbin_size)).getText()));
    }

    /** Search: an empty keyword sends nothing; a keyword lists the matching notes (not others', not deleted), kept in the history; a hit opens the editor. */
    @Test
    public void searchNotes() {
        JsonObject u = signIn(server, "13800000033");
        long uid = u.get("userId").getAsLong();
        // Only hit should be found. The second note also matches but is deleted, and the third
        // matches but belongs to another user.
        JsonObject hit = HomeRoutes.note(server, uid, "周会纪要", "本周进度");
        HomeRoutes.note(server, uid, "周会草稿", "").addProperty("deleted", 1);
        HomeRoutes.note(server, server.newUser("13800000034").get("userId").getAsLong(), "周会", "");
        Activity a = open(SuperNoteSearchActivity.class);
        RecyclerView results = a.findViewById(R.id.search_result_rv);

        // An empty keyword leaves the history showing and empty, so nothing was searched or
        // recorded.
        search(a, "");
        assertEquals(View.VISIBLE, a.findViewById(R.id.history_group).getVisibility());
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.search_history_rv)).getAdapter().getItemCount());

        search(a, "周会");
        waitFor(() -> results.getVisibility() == View.VISIBLE);
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("周会纪要", ((TextView) row(results, 0).findViewById(R.id.tv_title2)).getText().toString());
        // A successful search adds its keyword to the history list.
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.search_history_rv)).getAdapter().getItemCount());
        click(row(results, 0).findViewById(R.id.item_note_content_View));
        assertTrue(started().getStringExtra("route").endsWith("&noteId=" + hit.get("id").getAsLong()));

        search(a, "没有的");
        waitForToast("没有结果");
        // With no match, a toast is shown and the result list is hidden again.
        assertEquals(View.GONE, results.getVisibility());
    }

    /** Tag search: all the user's tags at first, a tag opens its notes, a note opens in the editor; an unknown tag finds nothing. */
    @Test
    public void searchTags() {
        JsonObject u = signIn(server, "13800000035");
        long uid = u.get("userId").getAsLong();
        JsonObject a1 = HomeRoutes.note(server, uid, "周会", "");
        JsonObject a2 = HomeRoutes.note(server, uid, "月会", "");
        // Tag 工作 covers two notes and 生活 covers one, so the screen starts with 2 tag groups.
        HomeRoutes.tag(server, "工作", a1, a2);
        HomeRoutes.tag(server, "生活", HomeRoutes.note(server, uid, "菜谱", ""));
        Activity a = open(SuperNoteLabelSearchActivity.class);
        RecyclerView groups = a.findViewById(R.id.recycler_view);
        waitFor(() -> groups.getAdapter().getItemCount() == 2);

        search(a, "工");
        waitFor(() -> groups.getAdapter().getItemCount() == 1);
        assertEquals("工作", ((TextView) row(groups, 0).findViewById(R.id.item_label_name_tv)).getText().toString());
        // The count label gives the number of notes under the tag, here 2.
        assertEquals("2条笔记", ((TextView) row(groups, 0).findViewById(R.id.item_label_book_count_tv)).getText().toString());
        click(row(groups, 0));
        assertEquals("工作", ((TextView) dialogView(R.id.tv_title)).getText().toString());
        // Row 1 of the tag's dialog is a2, the second note tagged, and its route must carry a2's
        // id.
        click(row((RecyclerView) dialogView(R.id.ry_dir_list), 1).findViewById(R.id.item_note_content_View));
        assertTrue(started().getStringExtra("route").endsWith("&noteId=" + a2.get("id").getAsLong()));

        search(a, "旅行");
        waitForToast("没有查询结果");
        assertEquals(0, groups.getAdapter().getItemCount());
    }
}
