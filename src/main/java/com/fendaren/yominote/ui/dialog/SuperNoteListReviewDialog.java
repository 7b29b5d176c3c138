/*
 * Shows a full-height bottom popup that lists notes, reports a tapped entry to a select listener,
 * and lets outside code remove entries by note id. The setters are chained before showing, because
 * onCreate reads the title, the swipe flag and the note list once when the popup is built. Removal
 * requests arrive through a RemoveListenerBridge: bindBridge registers this dialog with it, and
 * onDismiss unbinds it so later requests are dropped instead of reaching a closed dialog.
 */
package com.fendaren.yominote.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendaren.yominote.R;
import com.fendaren.yominote.http.api.supernote.NoteInfoData;

import java.util.ArrayList;
import java.util.List;

import app.notebook.adapter.SwipeAdapter;

import com.blankj.utilcode.util.ScreenUtils;

import com.chad.library.adapter4.BaseQuickAdapter;

public class SuperNoteListReviewDialog extends FullBottomPopupViewAdapter implements NoteRemoveListener {
    /// 列表项点击监听
    private ItemSelectListener selectListener;
    /// 移除监听桥接对象
    private RemoveListenerBridge bridge;
    /// 适配器
    private final SwipeAdapter adapter = new SwipeAdapter();
    /// 笔记列表数据
    List<NoteInfoData> notes;
    /// 列表是否可以滑动
    private boolean checkable = false;
    /// 列表控件
    public RecyclerView recyclerView;
    /// 标题文本
    private String title;

    public SuperNoteListReviewDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText(this.title);
        this.recyclerView = findViewById(R.id.ry_dir_list);
        findViewById(R.id.btn_back).setOnClickListener(this::onCancelClick);
        // Swipe is fixed from the flag at creation time, so calling setCheckable after the popup
        // is created does not change this list.
        adapter.setSwipeEnabled(checkable);
        adapter.addOnItemChildClickListener(R.id.item_note_content_View, this::onItemClick);
        recyclerView.setAdapter(adapter);
        List<SwipeAdapter.SwipeItem> list = new ArrayList<>();
        // The notes must be set through setNotes beforehand. Each note becomes a SwipeItem, and
        // only a mark value of exactly 1 counts as marked, so 0 and 2 both give false.
        for (NoteInfoData note : notes) {
            SwipeAdapter.SwipeItem temp = new SwipeAdapter.SwipeItem(note.getId(), note.getTitle(), note.getUpdateTime(), note.getSource(), note.getOverview(), note.getMark() == 1);
            list.add(temp);
        }
        adapter.submitList(list);
    }

    @Override
    protected void onDismiss() {
        if (this.bridge != null) this.bridge.clearListener();
        super.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_file_select_style;
    }

    @Override
    protected int getMaxHeight() {
        // Lets the popup grow up to the full screen height.
        return ScreenUtils.getScreenHeight();
    }

    /**
     * 绑定监听桥接对象
     */
    public SuperNoteListReviewDialog bindBridge(RemoveListenerBridge bridge) {
        this.bridge = bridge;
        bridge.bindListener(this);
        return this;
    }

    @Override
    protected boolean onBackPressed() {
        return false;
    }

    /**
     * 设置笔记列表数据
     */
    public SuperNoteListReviewDialog setNotes(List<NoteInfoData> list) {
        this.notes = list;
        return this;
    }

    /**
     * 绑定列表项点击监听
     */
    public SuperNoteListReviewDialog setSelectListener(ItemSelectListener listener) {
        this.selectListener = listener;
        return this;
    }

    /**
     * 绑定列表是否可以滑动
     */
    public SuperNoteListReviewDialog setCheckable(boolean checkable) {
        this.checkable = checkable;
        return this;
    }

    /**
     * 设置标题文本
     */
    public SuperNoteListReviewDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 取消按钮
     */
    private void onCancelClick(View v) {
        this.dismiss();
    }

    /**
     * 点击笔记列表项
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks up the item in this dialog's own adapter field rather than the callback parameter,
        // and the selection is dropped when no listener is set.
        SwipeAdapter.SwipeItem item = this.adapter.getItem(position);
        if (selectListener != null) selectListener.onItemSelected(item);
    }

    @Override
    public void removeNote(long noteId) {
        // A linear search by id that removes only the first matching item and then stops; an id
        // that is not in the list leaves it unchanged.
        List<SwipeAdapter.SwipeItem> list = adapter.getItems();
        for (SwipeAdapter.SwipeItem note : list) {
            if (note.getId() == noteId) {
                this.adapter.remove(note);
                break;
            }
        }
    }

    /**
     * 列表项点击监听
     */
    public interface ItemSelectListener {
        void onItemSelected(SwipeAdapter.SwipeItem item);
    }
}
