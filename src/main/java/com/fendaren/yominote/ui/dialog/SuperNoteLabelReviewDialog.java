/*
 * A full-height bottom popup with a title and a list of SwipeAdapter items. The back button
 * dismisses it. Tapping an item's content view opens the editor for that item's id through
 * FlutterEditorLauncher, except that negative ids are skipped.
 */
package com.fendaren.yominote.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendaren.yominote.R;

import app.notebook.adapter.SwipeAdapter;

import java.util.List;

import alvitor.FlutterEditorLauncher;

import com.blankj.utilcode.util.ScreenUtils;

import com.chad.library.adapter4.BaseQuickAdapter;

public class SuperNoteLabelReviewDialog extends FullBottomPopupViewAdapter {

    private List<SwipeAdapter.SwipeItem> labels;
    private final SwipeAdapter labelAdapter = new SwipeAdapter();
    private String title;

    public SuperNoteLabelReviewDialog(@NonNull Context context, String title, List<SwipeAdapter.SwipeItem> labels) {
        super(context);
        this.title = title;
        this.labels = labels;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_super_note_label_review;
    }

    @Override
    protected int getMaxHeight() {
        // Uses the full screen height reported by ScreenUtils as the limit.
        return ScreenUtils.getScreenHeight();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The public field stays null until onCreate assigns it here.
        recyclerView = findViewById(R.id.recycler_view);
        findViewById(R.id.back).setOnClickListener(this::onCloseClick);
        ((TextView) findViewById(R.id.title)).setText(title);
        recyclerView.setAdapter(labelAdapter);
        labelAdapter.submitList(labels);
        // Only taps on the item_note_content_View child open the editor; the rest of the row has
        // no click handler here.
        labelAdapter.addOnItemChildClickListener(R.id.item_note_content_View, this::onLabelClick);
    }

    public RecyclerView recyclerView;//列表布局

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onLabelClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        SwipeAdapter.SwipeItem item = labelAdapter.getItem(position);
        // Items with a negative id, such as -1, are ignored and no editor opens.
        if (item.getId() < 0) {
            return;
        }
        FlutterEditorLauncher.openEditor(getContext(), item.getId());
    }
}
