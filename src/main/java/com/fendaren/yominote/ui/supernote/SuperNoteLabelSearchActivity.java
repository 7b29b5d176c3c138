/*
 * Shows note groups from a label search request and lets the user open their notes. On start it
 * sends an empty query. Each IME search action whose text differs from the last sent keyword
 * clears the list and sends a new request, and the results become one NoteGroup per label. Tapping
 * a group opens a review popup of its notes, and choosing a note there launches the editor with
 * that note's id. The keyword field and the shared adapter are the state these steps read and
 * write.
 */
package com.fendaren.yominote.ui.supernote;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendaren.yominote.R;
import com.blankj.utilcode.util.BarUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.fendaren.yominote.base.BaseActivity;
import com.fendaren.yominote.http.api.supernote.NoteInfoData;
import com.fendaren.yominote.http.api.supernote.SuperNoteLabelSearchApi;
import com.fendaren.yominote.http.model.HttpData;
import com.fendaren.yominote.ui.dialog.SuperNoteListReviewDialog;

import app.notebook.adapter.NoteGroupAdapter;
import app.notebook.adapter.SwipeAdapter;

import com.chad.library.adapter4.BaseQuickAdapter;

import ui.decoration.EdgeSpacingDecoration;

import com.hjq.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import alvitor.FlutterEditorLauncher;

import com.hjq.http.listener.OnHttpListener;

import com.lxj.xpopup.interfaces.SimpleCallback;

import app.toolkit.InputFilterHelper;

import com.blankj.utilcode.util.StringUtils;

public class SuperNoteLabelSearchActivity extends BaseActivity {

    @BindView(R.id.search_edt)
    EditText mEditText;

    @BindView(R.id.recycler_view)
    RecyclerView mResultRv;

    /**
     * Shared by search(), which fills it, and the click handler, which reads groups from it by the
     * clicked position.
     */
    private final NoteGroupAdapter adapter = new NoteGroupAdapter();
    /**
     * Query of the most recent request, set as soon as the request is sent rather than when it
     * returns; the editor action compares against it, so repeating the same text sends nothing,
     * even after a failed request.
     */
    private String keyword;

    @Override
    protected int setLayout(Bundle bundle) {
        return R.layout.activity_super_note_label_search;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("标签");
        bindEditorAction(mEditText);
        setupResultList();
        // An empty query is sent on open so the list is filled before the user types; keyword
        // becomes "", so a later search action on an empty field is skipped.
        search("");
    }

    @OnClick({R.id.img_left})
    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The first back press only clears a non-empty field and keeps the current results on
        // screen; a second press, with the field empty, leaves the activity. The header back icon
        // routes here too.
        if (StringUtils.isEmpty(mEditText.getText().toString())) {
            super.onBackPressed();
        } else {
            mEditText.setText("");
        }
    }

    private void search(String query) {
        keyword = query;
        showDialog();
        // The list is emptied before the request, so after a failure or an empty result it stays
        // empty instead of showing the previous keyword's groups.
        adapter.submitList(new ArrayList<>());
        EasyHttp.get(this).api(new SuperNoteLabelSearchApi(query)).request(new OnHttpListener<HttpData<List<SuperNoteLabelSearchApi.Result>>>() {

            @Override
            public void onFail(Exception exception) {
                hideDialog();
                SuperNoteLabelSearchActivity.this.showToast("没有查询结果");
            }

            @Override
            public void onSucceed(HttpData<List<SuperNoteLabelSearchApi.Result>> data) {
                hideDialog();
                List<SuperNoteLabelSearchApi.Result> list = data.getResult();
                // A null or empty result gets the same toast as a failure and leaves the already
                // cleared list empty.
                if (list == null || list.isEmpty()) {
                    SuperNoteLabelSearchActivity.this.showToast("没有查询结果");
                    return;
                }
                List<NoteGroupAdapter.NoteGroup> noteGroups = new ArrayList<>();
                for (SuperNoteLabelSearchApi.Result result : list) {
                    List<? extends NoteInfoData> overviews = result.getNoteOverviewList();
                    // Count of notes per group: null or empty overviews give 0, and a list of
                    // three gives 3. The possibly null list itself is still passed on, and the
                    // review popup opens nothing for such a group.
                    int size = overviews == null || overviews.isEmpty() ? 0 : overviews.size();
                    noteGroups.add(new NoteGroupAdapter.NoteGroup(
                            result.getId().longValue(),
                            result.getTagName(),
                            size,
                            overviews
                    ));
                }
                adapter.submitList(noteGroups);
            }
        });
    }

    private void bindEditorAction(EditText editText) {
        new InputFilterHelper(editText).addNoBlankFilter();
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String query = editText.getText().toString();
                    // The results for this keyword are already shown
                    if (StringUtils.equals(keyword, query)) {
                        return true;
                    } else {
                        search(query);
                        return true;
                    }
                }
                // Only the search action is consumed; returning false for any other action leaves
                // it to the default handling.
                return false;
            }
        });
    }

    private void setupResultList() {
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onResultClick(baseAdapter, view, position));
        // The span count is read from the adapter on each call, so it follows the current number
        // of groups instead of a fixed value.
        mResultRv.addItemDecoration(new EdgeSpacingDecoration(this, 0, 0.0F, 10.0F) {
            @Override
            protected int getSpanCount() {
                return adapter.getItemCount();
            }
        });
        mResultRv.setAdapter(adapter);
    }

    private void onResultClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // The group's label becomes the popup title and its notes become the popup content.
        NoteGroupAdapter.NoteGroup item = adapter.getItem(position);
        showReviewDialog(item.getLabel(), item.getNotes());
    }

    private void showReviewDialog(String title, List<NoteInfoData> notes) {
        // A group with no notes opens nothing and shows no message.
        if (notes == null || notes.isEmpty()) {
            return;
        }
        // The review popup is built without checkboxes, and selecting a note in it hands the item
        // to openNote.
        new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onCreated(BasePopupView popupView) {
                        super.onCreated(popupView);
                        // Runs after the popup is created, so the popup's own dialog window, not
                        // the activity's, gets light status and navigation bar mode.
                        BarUtils.setNavBarLightMode(popupView.dialog.getWindow(), true);
                        BarUtils.setStatusBarLightMode(popupView.dialog.getWindow(), true);
                    }
                })
                .asCustom(new SuperNoteListReviewDialog(this).setTitle(title).setNotes(notes)
                        .setCheckable(false)
                        .setSelectListener(item -> openNote(item)))
                .show();
    }

    private void openNote(SwipeAdapter.SwipeItem item) {
        // Opens the editor for the selected note by its id, with no check on the id's value.
        FlutterEditorLauncher.openEditor(this, item.getId());
    }

}
