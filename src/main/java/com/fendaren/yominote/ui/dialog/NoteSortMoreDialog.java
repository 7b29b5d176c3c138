/*
 * An attached popup menu with three entries: study directory, fenshu and tag. Each entry's click
 * handler closes the menu and then, through dismissWith, opens a new XPopup dialog of the matching
 * type: MoreStudyDirDialog, MoreFenshuDialog or MoreTagDialog.
 */
package com.fendaren.yominote.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.fendaren.yominote.R;

/**
 * 笔记排序选择弹窗
 */
public class NoteSortMoreDialog extends AttachPopupView {
    public NoteSortMoreDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Each handler passes its opener to dismissWith() rather than showing the next dialog directly. The new
     * dialog is only built when that runnable runs.
     */
    private void onStudyDirClick(View view) {
        dismissWith(this::showStudyDirDialog);
    }

    private void onFenshuClick(View view) {
        dismissWith(this::showFenshuDialog);
    }

    private void onTagClick(View view) {
        dismissWith(this::showTagDialog);
    }

    /**
     * Each show method builds a fresh dialog on this popup's context, so nothing carries over from
     * one opening to the next.
     */
    private void showStudyDirDialog() {
        new XPopup.Builder(getContext())
                .asCustom(new MoreStudyDirDialog(getContext()))
                .show();
    }

    private void showFenshuDialog() {
        new XPopup.Builder(getContext())
                .asCustom(new MoreFenshuDialog(getContext()))
                .show();
    }

    private void showTagDialog() {
        new XPopup.Builder(getContext())
                .asCustom(new MoreTagDialog(getContext()))
                .show();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Each menu id is tied to its own handler; the three handlers differ only in which dialog
        // they open afterward.
        findViewById(R.id.menu_dir).setOnClickListener(this::onStudyDirClick);
        findViewById(R.id.menu_fenshu).setOnClickListener(this::onFenshuClick);
        findViewById(R.id.menu_tag).setOnClickListener(this::onTagClick);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_note_sort_more;
    }
}
