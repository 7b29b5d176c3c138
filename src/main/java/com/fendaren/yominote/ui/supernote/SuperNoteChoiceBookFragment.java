/*
 * Bottom sheet that lists the user's notebooks from the server. Picking one stores it as the home
 * notebook and closes the sheet. Each item's edit button opens a rename or delete menu, and a
 * footer row shows the trash count and opens the trashed notes. Create, rename and delete each
 * call loadNotebooks again on success, so the list is refreshed from the server instead of being
 * changed locally. initView runs from onCreateDialog and starts both loads, and onDestroyView
 * releases the view bindings.
 */
package com.fendaren.yominote.ui.supernote;

import com.blankj.utilcode.util.StringUtils;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.QuickAdapterHelper;
import com.chad.library.adapter4.BaseQuickAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.BarUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.fendaren.yominote.R;
import com.fendaren.yominote.database.model.SuperNotebookModel;
import com.fendaren.yominote.http.api.supernote.NoteInfoData;
import com.fendaren.yominote.http.api.supernote.SuperNotebookCreateApi;
import com.fendaren.yominote.http.api.supernote.SuperNotebookDelApi;
import com.fendaren.yominote.http.api.supernote.SuperNotebookDustbinApi;
import com.fendaren.yominote.http.api.supernote.SuperNotebookListApi;
import com.fendaren.yominote.http.api.supernote.SuperNotebookRenameApi;
import com.fendaren.yominote.http.model.HttpData;
import com.fendaren.yominote.ui.dialog.CommInputConfirmIosDialog;
import com.fendaren.yominote.ui.dialog.SuperNoteListReviewDialog;

import ui.decoration.EdgeSpacingDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.notebook.adapter.IndexAdapter;
import app.notebook.adapter.CornerAdapter;

import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.EasyHttp;

import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import toast.ToastUtil;

public class SuperNoteChoiceBookFragment extends BottomSheetDialogFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Wraps notebookAdapter and appends footerAdapter after it; its combined adapter is the one
     * the RecyclerView shows.
     */
    private QuickAdapterHelper adapter;
    private final CornerAdapter notebookAdapter = new CornerAdapter();
    private final IndexAdapter footerAdapter = new IndexAdapter();
    /**
     * Trashed notes from the last successful dustbin request. It is null until that request
     * succeeds, an empty list when the server returned none, and it is passed to the review
     * dialog.
     */
    private List<NoteInfoData> dustbinNotes;
    /**
     * Set in initView by ButterKnife.bind and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Stores the clicked notebook's id as the home notebook and closes the sheet. The position
     * indexes notebookAdapter, because footer taps go to their own listener.
     */
    private void onNotebookClick(BaseQuickAdapter adapter, View view, int position) {
        CornerAdapter.ItemBean item = notebookAdapter.getItem(position);
        com.fendaren.yominote.database.helper.SuperNotebookHelper.setHomeNotebook(item.getId());
        dismissDialog();
    }

    private void onItemMenuClick(BaseQuickAdapter adapter, View view, int position) {
        showNotebookMenu(notebookAdapter.getItem(position));
    }

    /**
     * Opens the review only when trash holds notes. While the dustbin request has not succeeded,
     * dustbinNotes is null and the tap does nothing.
     */
    private void onFooterClick(BaseQuickAdapter adapter, View view, int position) {
        if (dustbinNotes != null && !dustbinNotes.isEmpty()) {
            showReviewDialog();
        }
    }

    private void confirmRename(CornerAdapter.ItemBean item, String newName) {
        renameNotebook(item.getId(), newName);
    }

    /**
     * Fetches the notebook list, orders it, mirrors each entry into local storage and then shows
     * it.
     */
    private void loadNotebooks() {
        EasyHttp.get(this).api(new SuperNotebookListApi())
                .request(new OnHttpListener<HttpData<List<SuperNotebookListApi.Result>>>() {
                    @Override
                    public void onSucceed(HttpData<List<SuperNotebookListApi.Result>> result) {
                        List<SuperNotebookListApi.Result> apiNotebooks = result.getData();
                        // An empty list clears the adapter and returns early, so nothing is saved
                        // locally.
                        if (apiNotebooks.isEmpty()) {
                            notebookAdapter.submitList(new ArrayList<>());
                            return;
                        }
                        // Ascending by source, with null counted as 1. For example, sources 2,
                        // null, 0 come out as 0, null, 2. Collections.sort is stable, so equal
                        // sources keep the server's order.
                        Collections.sort(apiNotebooks, (left, right) -> Integer.compare(
                                left.getSource() == null ? 1 : left.getSource(),
                                right.getSource() == null ? 1 : right.getSource()
                        ));
                        List<CornerAdapter.ItemBean> notebooks = new ArrayList<>();
                        for (SuperNotebookListApi.Result notebook : apiNotebooks) {
                            notebooks.add(new CornerAdapter.ItemBean(
                                    notebook.getId(),
                                    notebook.getName(),
                                    notebook.getNoteNum(),
                                    notebook.getSource()
                            ));
                            // The local copy stores the note count as a string and uses the same
                            // null-to-1 default for source. The adapter item gets the raw source.
                            com.fendaren.yominote.database.helper.SuperNotebookHelper.saveNotebook(new SuperNotebookModel(
                                    notebook.getId(),
                                    notebook.getName(),
                                    String.valueOf(notebook.getNoteNum()),
                                    notebook.getSource() == null ? 1 : notebook.getSource()
                            ));
                        }
                        // Replaces the whole list, so notebooks gone from the server vanish from
                        // the sheet. This method only saves local entries.
                        notebookAdapter.submitList(notebooks);
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastUtil.show("笔记本列表获取失败" + e.getMessage());
                    }
                });
    }

    /**
     * Null or zero-length names are ignored without a request. A successful create reloads the
     * list.
     */
    private void createNotebook(String name) {
        if (StringUtils.isEmpty(name)) {
            return;
        }
        EasyHttp.post(this).api(new SuperNotebookCreateApi(name))
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> data) {
                        loadNotebooks();
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastUtil.show("创建失败" + e.getMessage());
                    }
                });
    }

    /**
     * Deletes on the server and then reloads. On failure the toast has a fixed message without the
     * exception text.
     */
    private void deleteNotebook(long notebookId) {
        EasyHttp.post(this).api(new SuperNotebookDelApi(notebookId))
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> data) {
                        loadNotebooks();
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastUtil.show("删除笔记本失败");
                    }
                });
    }

    /**
     * Fetches trashed notes, turning a null or empty payload into a new empty list, and passes the
     * list size to the footer (3 notes give 3). On failure, dustbinNotes and the footer stay as
     * they were.
     */
    private void loadDustbinNotes() {
        EasyHttp.get(this).api(new SuperNotebookDustbinApi())
                .request(new OnHttpListener<HttpData<List<NoteInfoData>>>() {
                    @Override
                    public void onSucceed(HttpData<List<NoteInfoData>> result) {
                        dustbinNotes = result.getData() == null || result.getData().isEmpty()
                                ? new ArrayList<>()
                                : result.getData();
                        footerAdapter.updateCount(dustbinNotes.size());
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
    }

    /**
     * Same empty-name guard as createNotebook, so an empty rename sends no request.
     */
    private void renameNotebook(long notebookId, String newName) {
        if (StringUtils.isEmpty(newName)) {
            return;
        }
        EasyHttp.post(this).api(new SuperNotebookRenameApi(notebookId, newName))
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> data) {
                        loadNotebooks();
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastUtil.show("重命名失败" + e.getMessage());
                    }
                });
    }

    /**
     * Shows the trashed notes in a popup tied to this fragment's lifecycle. Light-mode status and
     * navigation bars are switched on while it shows and off once it is dismissed.
     */
    private void showReviewDialog() {
        new XPopup.Builder(requireContext())
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        super.onShow(popupView);
                        BarUtils.setNavBarLightMode(requireActivity(), true);
                        BarUtils.setStatusBarLightMode(requireActivity(), true);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        BarUtils.setNavBarLightMode(requireActivity(), false);
                        BarUtils.setStatusBarLightMode(requireActivity(), false);
                    }
                })
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .customHostLifecycle(getLifecycle())
                .asCustom(new SuperNoteListReviewDialog(requireContext()).setNotes(dustbinNotes))
                .show();
    }

    /**
     * Two-option bottom list. The chosen text is recorded on select and acted on only in
     * onDismiss, so rename or delete starts after the list popup has closed.
     */
    private void showNotebookMenu(CornerAdapter.ItemBean item) {
        String[] options = new String[]{"重命名笔记本", "删除"};
        // Holds the option picked in the list until the popup is dismissed
        final String[] value = new String[1];
        new XPopup.Builder(requireContext())
                .customHostLifecycle(getLifecycle())
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        // Dismissing without a pick leaves value[0] null, so nothing happens.
                        if (StringUtils.isEmpty(value[0])) {
                            return;
                        }
                        // Matched against the same literals as in options, so renaming an option
                        // means changing both places.
                        if (Objects.equals(value[0], "重命名笔记本")) {
                            showRenameDialog(item);
                        } else if (Objects.equals(value[0], "删除")) {
                            deleteNotebook(item.getId());
                        }
                    }
                })
                .asBottomList("", options, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        value[0] = text;
                    }
                })
                .show();
    }

    /**
     * Input popup prefilled with the current name. Confirmed text goes through confirmRename to
     * renameNotebook, which drops empty input.
     */
    private void showRenameDialog(CornerAdapter.ItemBean item) {
        new XPopup.Builder(requireContext())
                .customHostLifecycle(getLifecycle())
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .asCustom(CommInputConfirmIosDialog.asInput(requireContext())
                        .setTitleText("重命名笔记本")
                        .setInputText(item.getName())
                        .setInputConfirmListener(newName -> confirmRename(item, newName)))
                .show();
    }

    private void dismissDialog() {
        dismissAllowingStateLoss();
    }


    /**
     * Binds views, chains the footer after the notebook adapter, sets it on the RecyclerView, and
     * only then starts the notebook and trash loads.
     */
    private void initView(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);

        adapter = new QuickAdapterHelper.Builder(notebookAdapter)
                .build();

        notebookAdapter.setOnItemClickListener(this::onNotebookClick);
        notebookAdapter.addOnItemChildClickListener(R.id.btn_edit, this::onItemMenuClick);
        // The span count reported to the decoration is the current notebook count, read each time
        // the decoration asks.
        mRecyclerView.addItemDecoration(new EdgeSpacingDecoration(requireContext(), 0, 0.0F, 2.0F) {
            @Override
            protected int getSpanCount() {
                return notebookAdapter.getItemCount();
            }
        });

        footerAdapter.setOnItemClickListener(this::onFooterClick);
        // Footer items are placed after all notebook items.
        adapter.addAfterAdapter(footerAdapter);
        mRecyclerView.setAdapter(adapter.getAdapter());

        loadNotebooks();
        loadDustbinNotes();
    }

    @OnClick({R.id.vShowAll})
    public void showAllNote(View view) {
        // Passes Integer.MIN_VALUE instead of a notebook id for the show-all choice.
        com.fendaren.yominote.database.helper.SuperNotebookHelper.setHomeNotebook(Integer.MIN_VALUE);
        dismissDialog();
    }

    @OnClick({R.id.vCreateNoteBook})
    public void showCreateNotebookDialog(View view) {
        new XPopup.Builder(requireContext())
                .customHostLifecycle(getLifecycle())
                .isViewMode(true)
                .isDestroyOnDismiss(true)
                .asCustom(CommInputConfirmIosDialog.asInput(requireContext())
                        .setTitleText("添加笔记本")
                        .setInputConfirmListener(this::createNotebook))
                .show();
    }

    @OnClick(R.id.ivClose)
    public void closeClick(View view) {
        dismissAllowingStateLoss();
    }

    @androidx.annotation.NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent and bound in initView before it becomes the
        // dialog content.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View v = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_super_note_choice_notebook, null, false);
        initView(v);
        dialog.setContentView(v);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateDialog never ran, so there is nothing to release.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
