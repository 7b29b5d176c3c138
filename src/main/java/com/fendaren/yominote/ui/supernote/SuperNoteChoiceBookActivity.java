/*
 * Lets the user choose which notebook the home screen shows, and manage notebooks, marked notes
 * and the dustbin. initViews chains three adapters into one RecyclerView: the notebook rows first,
 * then one count row for marked notes and one for the dustbin. loadAll fills them with three
 * EasyHttp requests that do not wait for each other, so their answers may arrive in any order.
 * Picking a notebook or the all-notes entry stores the choice through SuperNotebookHelper and
 * finishes the activity. Create, rename, delete, restore and dustbin-delete each start from an
 * XPopup dialog and send one request; on success they reload either the notebook list or all three
 * sections.
 */
package com.fendaren.yominote.ui.supernote;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseActivity;
import com.fendaren.yominote.database.helper.SuperNotebookHelper;
import com.fendaren.yominote.database.model.SuperNotebookModel;
import com.fendaren.yominote.http.api.supernote.NoteInfoData;
import com.fendaren.yominote.http.api.supernote.SuperNoteMarkListApi;
import com.fendaren.yominote.http.api.supernote.SuperNoteRecoverGetApi;
import com.fendaren.yominote.http.api.supernote.SuperNotebookCreateApi;
import com.fendaren.yominote.http.api.supernote.SuperNotebookDelApi;
import com.fendaren.yominote.http.api.supernote.SuperNotebookDustbinApi;
import com.fendaren.yominote.http.api.supernote.SuperNotebookDustbinDelApi;
import com.fendaren.yominote.http.api.supernote.SuperNotebookListApi;
import com.fendaren.yominote.http.api.supernote.SuperNotebookRenameApi;
import com.fendaren.yominote.http.model.HttpData;
import com.fendaren.yominote.ui.dialog.CommInputConfirmIosDialog;
import com.fendaren.yominote.ui.dialog.CommListIosDialog;
import com.fendaren.yominote.ui.dialog.SuperNoteListReviewDialog;
import com.fendaren.yominote.ui.dialog.RemoveListenerBridge;

import app.notebook.adapter.CornerAdapter;
import app.notebook.adapter.CountAdapter;
import app.notebook.adapter.IndexAdapter;
import app.notebook.adapter.SwipeAdapter;

import ui.decoration.EdgeSpacingDecoration;

import alvitor.FlutterEditorLauncher;

import com.lxj.xpopup.interfaces.SimpleCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import com.hjq.http.EasyHttp;

import com.blankj.utilcode.util.StringUtils;

import com.hjq.http.listener.OnHttpListener;

import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.BaseQuickAdapter;

import toast.ToastUtil;

import statusbar.StatusBarUtils;

import com.blankj.utilcode.util.ArrayUtils;


public class SuperNoteChoiceBookActivity extends BaseActivity {
    /**
     * Holds one row per server notebook, filled in loadNotebooks; selectNotebook and
     * showNotebookActions look rows up by their position in this adapter.
     */
    private final CornerAdapter   notebookAdapter   = new CornerAdapter();
    /**
     * Shows only the dustbin count, set in loadDustbin; the notes themselves are kept in
     * dustbinNotes and shown in a popup.
     */
    private final IndexAdapter    dustbinAdapter    = new IndexAdapter();
    /**
     * Shows only the marked-notes count, set in loadMarkedNotes; the notes are kept in
     * markedNotes.
     */
    private final CountAdapter    markAdapter       = new CountAdapter();
    /**
     * Passed to the dustbin popup through bindBridge; after a restore or dustbin delete succeeds,
     * the note id goes to removeNote on this same object.
     */
    private final RemoveListenerBridge   trashStore        = new RemoveListenerBridge();
    /**
     * Null until the first dustbin request succeeds; after that it is never null, because a
     * missing or empty result is replaced by a new empty list. markedNotes below follows the same
     * rule.
     */
    private       List<NoteInfoData> dustbinNotes;
    private       List<NoteInfoData> markedNotes;
    @BindView(R.id.recyclerView)
    RecyclerView         mRecyclerView;
    @BindView(R.id.view_title)
    View                 mTitleView;
    /**
     * Wraps notebookAdapter and has the two count adapters appended after it; the RecyclerView
     * shows the adapter this helper returns, not notebookAdapter directly.
     */
    private       QuickAdapterHelper      concatAdapter;

    private void closeActivity() {
        finish();
    }

    /**
     * Each of the three callbacks writes only its own field and adapter, so the order in which
     * they finish does not matter. Runs on first load and again after a notebook delete, restore
     * or dustbin delete succeeds.
     */
    private void loadAll() {
        loadNotebooks();
        loadMarkedNotes();
        loadDustbin();
    }

    /**
     * The chosen notebook's id is stored as the home notebook before the activity closes, so
     * whatever reads the home notebook next sees the new value.
     */
    private void selectNotebook(BaseQuickAdapter adapter, View view, int i) {
        SuperNotebookHelper.setHomeNotebook(this.notebookAdapter.getItem(i).getId());
        closeActivity();
    }

    private void showNotebookActions(BaseQuickAdapter adapter, View view, int i) {
        showNotebookActionList(this.notebookAdapter.getItem(i));
    }

    /**
     * Clicks do nothing while the marked-notes request has not yet succeeded (field still null) or
     * the list is empty, so the popup never opens with nothing in it.
     */
    private void showMarkedNotes(BaseQuickAdapter adapter, View view, int i) {
        if (this.markedNotes != null && !this.markedNotes.isEmpty()) {
            showMarkedList();
        }
    }

    /**
     * Same guard as showMarkedNotes, applied to the dustbin list.
     */
    private void showDustbinNotes(BaseQuickAdapter adapter, View view, int i) {
        if (this.dustbinNotes != null && !this.dustbinNotes.isEmpty()) {
            showDustbinList();
        }
    }

    /**
     * Reached from the confirm button of confirmDeleteNote; only the item's id is used.
     */
    private void deleteFromDustbin(SwipeAdapter.SwipeItem swipeItem, View view) {
        deleteDustbinNote(swipeItem.getId());
    }

    private void restoreNote(SwipeAdapter.SwipeItem swipeItem, View view) {
        restoreDustbinNote(swipeItem.getId());
    }

    /**
     * Called from the marked-notes popup; opens the chosen note by id through
     * FlutterEditorLauncher.
     */
    private void shareNote(SwipeAdapter.SwipeItem swipeItem) {
        FlutterEditorLauncher.openEditor(this, swipeItem.getId());
    }

    /**
     * These literals must match the ones added in showNoteActions; any other action string does
     * nothing.
     */
    private void onNoteActionSelected(SwipeAdapter.SwipeItem swipeItem, int position, String action) {
        if ("恢复".equals(action)) {
            confirmRestoreNote(swipeItem);
        } else if ("删除".equals(action)) {
            confirmDeleteNote(swipeItem);
        }
    }

    /**
     * These literals must match the array built in showNotebookActionList; any other action string
     * does nothing.
     */
    private void onNotebookActionSelected(CornerAdapter.ItemBean itemBean, int position, String action) {
        if (Objects.equals(action, "重命名笔记本")) {
            showRenameDialog(itemBean);
        } else if (Objects.equals(action, "删除")) {
            // The local record is removed before the request is sent and whatever the request's
            // outcome; the list itself is rebuilt by loadAll only after the server call succeeds.
            SuperNotebookHelper.deleteNotebook(itemBean.getId());
            deleteNotebook(itemBean.getId());
        }
    }

    private void renameNotebook(CornerAdapter.ItemBean itemBean, String name) {
        sendRenameRequest(itemBean.getId(), name);
    }

    /**
     * Fetches every notebook, sorts them, writes each one to the local store and only then
     * replaces the adapter's list.
     */
    private void loadNotebooks() {
        EasyHttp.get(this).api(new SuperNotebookListApi()).request(new OnHttpListener<HttpData<List<SuperNotebookListApi.Result>>>() {
            // Returns 1 when result is strictly earlier, so the later update time sorts first.
            // Equal or unparsable times give 0.
            private int compareUpdateTime(SuperNotebookListApi.Result result, SuperNotebookListApi.Result other) {
                if (SuperNoteChoiceBookActivity.this.isBefore(result.getUpdateTime(), other.getUpdateTime())) {
                    return 1;
                }
                if (SuperNoteChoiceBookActivity.this.isBefore(other.getUpdateTime(), result.getUpdateTime())) {
                    return -1;
                }
                return 0;
            }

            // Orders by source ascending, with a missing source treated as 1; for example sources
            // 0, null and 2 compare as 0, 1 and 2.
            private int compareSource(SuperNotebookListApi.Result result, SuperNotebookListApi.Result other) {
                Integer source = result.getSource();
                if (source == null) {
                    source = 1;
                }
                Integer otherSource = other.getSource();
                if (otherSource == null) {
                    otherSource = 1;
                }
                if (source < otherSource) {
                    return -1;
                }
                if (source > otherSource) {
                    return 1;
                }
                return 0;
            }

            @Override
            public void onFail(Exception e) {
                SuperNoteChoiceBookActivity.this.showToast("笔记本列表获取失败" + e.getMessage());
            }

            @Override
            public void onSucceed(HttpData<List<SuperNotebookListApi.Result>> httpData) {
                List<SuperNotebookListApi.Result> result = httpData.getResult();
                // A null or empty result clears the adapter and returns.
                if (result == null || result.isEmpty()) {
                    SuperNoteChoiceBookActivity.this.notebookAdapter.submitList(new ArrayList());
                    return;
                }
                // newest first, then a stable sort by source (a missing source counts as 1)
                Collections.sort(result, (first, second) -> compareUpdateTime(first, second));
                // Collections.sort is stable, so this second pass keeps the newest-first order
                // inside each source. Example: A (source 2, newest), B (source null, oldest), C
                // (source 1, in between); the first sort gives A, C, B and this one gives C, B, A.
                Collections.sort(result, (first, second) -> compareSource(first, second));
                ArrayList items = new ArrayList();
                for (SuperNotebookListApi.Result notebook : result) {
                    items.add(new CornerAdapter.ItemBean(notebook.getId(), notebook.getName(), notebook.getNoteNum(), notebook.getSource()));
                    // The local model stores the note count as a string and defaults a missing
                    // source to 1, the same default compareSource applies.
                    SuperNotebookHelper.saveNotebook(new SuperNotebookModel(notebook.getId().longValue(), notebook.getName(), String.valueOf(notebook.getNoteNum()), notebook.getSource() == null ? 1 : notebook.getSource().intValue()));
                }
                SuperNoteChoiceBookActivity.this.notebookAdapter.submitList(items);
            }
        });
    }

    private void loadMarkedNotes() {
        EasyHttp.get(this).api(new SuperNoteMarkListApi()).request(new OnHttpListener<HttpData<List<NoteInfoData>>>() {
            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void onSucceed(HttpData<List<NoteInfoData>> httpData) {
                // Any success leaves markedNotes non-null, with a count of 0 for a missing or
                // empty result; on failure the earlier list and count stay unchanged.
                SuperNoteChoiceBookActivity.this.markedNotes = (httpData.getResult() == null || httpData.getResult().isEmpty()) ? new ArrayList() : httpData.getResult();
                SuperNoteChoiceBookActivity.this.markAdapter.updateCount(SuperNoteChoiceBookActivity.this.markedNotes.size());
            }
        });
    }

    private void createNotebook(String name) {
        // Names that StringUtils.isEmpty rejects send no request; on success only the notebook
        // list is reloaded.
        if (StringUtils.isEmpty(name)) return;
        EasyHttp.post(this).api(new SuperNotebookCreateApi(name)).request(new OnHttpListener<HttpData<Object>>() {
            @Override
            public void onFail(Exception e) {
                SuperNoteChoiceBookActivity.this.showToast("创建失败" + e.getMessage());
            }

            @Override
            public void onSucceed(HttpData<Object> httpData) {
                SuperNoteChoiceBookActivity.this.loadNotebooks();
            }
        });
    }

    /**
     * Success reloads all three sections, not just the notebooks.
     */
    private void deleteNotebook(long notebookId) {
        EasyHttp.post(this).api(new SuperNotebookDelApi(notebookId)).request(new OnHttpListener<HttpData<Object>>() {
            @Override
            public void onFail(Exception e) {
                SuperNoteChoiceBookActivity.this.showToast("删除笔记本失败");
            }

            @Override
            public void onSucceed(HttpData<Object> httpData) {
                SuperNoteChoiceBookActivity.this.loadAll();
            }
        });
    }

    private void deleteDustbinNote(long noteId) {
        // The API takes a list of ids, so the single note is wrapped in a one-element list.
        EasyHttp.post(this).api(new SuperNotebookDustbinDelApi(Collections.singletonList(noteId))).request(new OnHttpListener<HttpData<Object>>() {
            @Override
            public void onFail(Exception e) {
                SuperNoteChoiceBookActivity.this.hideDialog();
                ToastUtil.show("删除失败");
            }

            @Override
            public void onSucceed(HttpData<Object> httpData) {
                SuperNoteChoiceBookActivity.this.hideDialog();
                ToastUtil.show("删除成功");
                // The id goes to the bridge bound to the dustbin popup first; loadAll then fetches
                // fresh counts and lists from the server.
                SuperNoteChoiceBookActivity.this.trashStore.removeNote(noteId);
                SuperNoteChoiceBookActivity.this.loadAll();
            }
        });
    }

    private void loadDustbin() {
        EasyHttp.get(this).api(new SuperNotebookDustbinApi()).request(new OnHttpListener<HttpData<List<NoteInfoData>>>() {
            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void onSucceed(HttpData<List<NoteInfoData>> httpData) {
                // Same rule as loadMarkedNotes: a missing or empty result becomes an empty list,
                // and a failure leaves the earlier state untouched.
                SuperNoteChoiceBookActivity.this.dustbinNotes = (httpData.getResult() == null || httpData.getResult().isEmpty()) ? new ArrayList() : httpData.getResult();
                SuperNoteChoiceBookActivity.this.dustbinAdapter.updateCount(SuperNoteChoiceBookActivity.this.dustbinNotes.size());
            }
        });
    }

    private void restoreDustbinNote(long noteId) {
        // The progress dialog opened here is closed in both callbacks before the toast.
        showDialog();
        EasyHttp.get(this).api(new SuperNoteRecoverGetApi(noteId)).request(new OnHttpListener<HttpData<Object>>() {
            @Override
            public void onFail(Exception e) {
                SuperNoteChoiceBookActivity.this.hideDialog();
                ToastUtil.show("恢复失败");
            }

            @Override
            public void onSucceed(HttpData<Object> httpData) {
                SuperNoteChoiceBookActivity.this.hideDialog();
                ToastUtil.show("已恢复");
                SuperNoteChoiceBookActivity.this.trashStore.removeNote(noteId);
                SuperNoteChoiceBookActivity.this.loadAll();
            }
        });
    }

    private void sendRenameRequest(long notebookId, String name) {
        // Empty names send no request; renameNotebook and the rename dialog pass any input
        // straight through, so this is the one place it is checked.
        if (StringUtils.isEmpty(name)) return;
        EasyHttp.post(this).api(new SuperNotebookRenameApi(notebookId, name)).request(new OnHttpListener<HttpData<Object>>() {
            @Override
            public void onFail(Exception e) {
                SuperNoteChoiceBookActivity.this.showToast("重命名失败" + e.getMessage());
            }

            @Override
            public void onSucceed(HttpData<Object> httpData) {
                SuperNoteChoiceBookActivity.this.loadNotebooks();
            }
        });
    }

    /**
     * Only the confirm button leads on to deleteFromDustbin and the server request; dismissing the
     * dialog changes nothing.
     */
    private void confirmDeleteNote(SwipeAdapter.SwipeItem swipeItem) {
        new XPopup.Builder(this).asCustom(CommInputConfirmIosDialog.asConfirm(this).setTitleText("提示").setContentText("确定要删除笔记\"" + swipeItem.getName() + "\"？").setConfirmListener(view -> SuperNoteChoiceBookActivity.this.deleteFromDustbin(swipeItem, view))).show();
    }

    private void confirmRestoreNote(SwipeAdapter.SwipeItem swipeItem) {
        // Only the confirm button leads on to restoreNote, which sends the request.
        new XPopup.Builder(this).asCustom(CommInputConfirmIosDialog.asConfirm(this).setTitleText("提示").setContentText("确定要恢复笔记\"" + swipeItem.getName() + "\"？").setConfirmListener(view -> SuperNoteChoiceBookActivity.this.restoreNote(swipeItem, view))).show();
    }

    /**
     * A new popup is built on every call with the current markedNotes, tied to this activity's
     * lifecycle and destroyed on dismiss; picking a note sends it to shareNote.
     */
    private void showMarkedList() {
        // The dismiss listener runs the base handling first, then the BarUtils calls on the popup's
        // window.
        new XPopup.Builder(this).setPopupCallback(new SimpleCallback() {
            @Override
            public void onCreated(BasePopupView basePopupView) {
                super.onCreated(basePopupView);
                // The popup has its own dialog window, separate from the activity's, so light bars
                // are set on that window directly.
                BarUtils.setNavBarLightMode(basePopupView.dialog.getWindow(), true);
                BarUtils.setStatusBarLightMode(basePopupView.dialog.getWindow(), true);
            }
        }).isDestroyOnDismiss(true).animationDuration(500).customHostLifecycle(getLifecycle()).asCustom(new SuperNoteListReviewDialog(this).setNotes(this.markedNotes).setTitle("收藏").setCheckable(false).setSelectListener(swipeItem -> SuperNoteChoiceBookActivity.this.shareNote(swipeItem))).show();
    }

    private void showDustbinList() {
        // Like showMarkedList, but the popup also receives trashStore, and picking a note opens
        // the restore/delete choice in showNoteActions.
        new XPopup.Builder(this).setPopupCallback(new SimpleCallback() {
            @Override
            public void onCreated(BasePopupView basePopupView) {
                super.onCreated(basePopupView);
                BarUtils.setNavBarLightMode(basePopupView.dialog.getWindow(), true);
                BarUtils.setStatusBarLightMode(basePopupView.dialog.getWindow(), true);
            }
        }).animationDuration(500).isDestroyOnDismiss(true).customHostLifecycle(getLifecycle()).asCustom(new SuperNoteListReviewDialog(this).setNotes(this.dustbinNotes).setTitle("废纸篓").setCheckable(false).bindBridge(this.trashStore).setSelectListener(swipeItem -> SuperNoteChoiceBookActivity.this.showNoteActions(swipeItem))).show();
    }

    private void showNoteActions(SwipeAdapter.SwipeItem swipeItem) {
        // The order of these two entries is the order shown; onNoteActionSelected matches on the
        // text, not on the position.
        List actions = new ArrayList();
        actions.add("恢复");
        actions.add("删除");
        new XPopup.Builder(this).asCustom(new CommListIosDialog(this).setItems(actions).setItemClickListener((position, action) -> SuperNoteChoiceBookActivity.this.onNoteActionSelected(swipeItem, position, action))).show();
    }

    private void showNotebookActionList(CornerAdapter.ItemBean itemBean) {
        // onNotebookActionSelected matches on these two strings, not on the position.
        new XPopup.Builder(this).asCustom(new CommListIosDialog(this).setItems(ArrayUtils.asList(new String[]{"重命名笔记本", "删除"})).setItemClickListener((position, action) -> SuperNoteChoiceBookActivity.this.onNotebookActionSelected(itemBean, position, action))).show();
    }

    private void showRenameDialog(CornerAdapter.ItemBean itemBean) {
        // The entered text goes to renameNotebook and then to sendRenameRequest, where empty input
        // is dropped.
        new XPopup.Builder(this).customHostLifecycle(getLifecycle()).isViewMode(true).isDestroyOnDismiss(true).asCustom(CommInputConfirmIosDialog.asInput(this).setInputConfirmListener(s -> SuperNoteChoiceBookActivity.this.renameNotebook(itemBean, s)).setTitleText("重命名笔记本")).show();
    }

    /**
     * Returns true only when time parses to a strictly earlier instant. Both strings use the
     * pattern "yyyy-MM-dd HH:mm:ss" in the device's default time zone. A parse failure returns
     * false. A new formatter is built on each call because SimpleDateFormat keeps mutable state.
     */
    public boolean isBefore(String time, String otherTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return simpleDateFormat.parse(time).before(simpleDateFormat.parse(otherTime));
        } catch (ParseException e) {
            return false;
        }
    }

    @OnClick({R.id.btn_close})
    public void closeClick(View view) {
        // Closes through the back-press path instead of calling closeActivity.
        onBackPressed();
    }

    @Override
    protected void initViews() {
        // Listeners and the decoration are attached before the adapter is set, and loadAll runs
        // last, so results land in adapters that are already on screen.
        this.concatAdapter = new QuickAdapterHelper.Builder(this.notebookAdapter).build();
        this.notebookAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> SuperNoteChoiceBookActivity.this.selectNotebook(baseQuickAdapter, view, i));
        this.notebookAdapter.addOnItemChildClickListener(R.id.btn_edit, (baseQuickAdapter, view, i) -> SuperNoteChoiceBookActivity.this.showNotebookActions(baseQuickAdapter, view, i));
        this.mRecyclerView.addItemDecoration(new EdgeSpacingDecoration(this, 0, 0.0F, 2.0F) {
            @Override
            protected int getSpanCount() {
                // Reads the current notebook count on each call, so the value follows the list as
                // it is reloaded.
                return SuperNoteChoiceBookActivity.this.notebookAdapter.getItemCount();
            }
        });
        this.markAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> SuperNoteChoiceBookActivity.this.showMarkedNotes(baseQuickAdapter, view, i));
        this.dustbinAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> SuperNoteChoiceBookActivity.this.showDustbinNotes(baseQuickAdapter, view, i));
        // The call order fixes the display order: the marked row, then the dustbin row, both after
        // the notebooks.
        this.concatAdapter.addAfterAdapter(this.markAdapter);
        this.concatAdapter.addAfterAdapter(this.dustbinAdapter);
        this.mRecyclerView.setAdapter(this.concatAdapter.getAdapter());
        loadAll();
    }

    @Override
    protected int setLayout(Bundle bundle) {
        return R.layout.activity_super_note_choice_book;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setColor(this, 0, this.mTitleView);
        StatusBarUtils.setLightMode(this);
    }

    @OnClick({R.id.tv_all_note})
    public void showAllNote(View view) {
        // Long.MIN_VALUE selects no single notebook, i.e. all notes
        SuperNotebookHelper.setHomeNotebook(Long.MIN_VALUE);
        closeActivity();
    }

    @OnClick({R.id.btn_add})
    public void showCreateNotebookDialog(View view) {
        // Input is capped at 15 characters; the text goes to createNotebook, which drops empty
        // names.
        new XPopup.Builder(this).customHostLifecycle(getLifecycle()).isViewMode(true).isDestroyOnDismiss(true).asCustom(CommInputConfirmIosDialog.asInput(this).setInputConfirmListener(s -> SuperNoteChoiceBookActivity.this.createNotebook(s)).setTitleText("添加笔记本").setMaxLength(15)).show();
    }

}
