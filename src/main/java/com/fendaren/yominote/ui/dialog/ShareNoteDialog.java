/*
 * A bottom sheet with close, primary and secondary buttons. Close only dismisses the sheet. The
 * other two dismiss it with a PrimaryClickTask or SecondaryClickTask, which calls the matching
 * listener once the dismissal runs it. Listeners are set through chained setters, and the
 * package-private getters let the tasks read them.
 */
package com.fendaren.yominote.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.fendaren.yominote.R;

/**
 * 分享笔记对话框
 */
public class ShareNoteDialog extends BottomPopupView {

    private View.OnClickListener primaryListener;
    private View.OnClickListener secondaryListener;

    public ShareNoteDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Package-private so the click tasks can read the listener when they run, which means a
     * listener changed after the click is still the one used.
     */
    View.OnClickListener getPrimaryListener() {
        return primaryListener;
    }

    View.OnClickListener getSecondaryListener() {
        return secondaryListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_share_note;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.close).setOnClickListener(this::onCancelClick);
        findViewById(R.id.primary_bt).setOnClickListener(this::onPrimaryClick);
        findViewById(R.id.secondary_bt).setOnClickListener(this::onSecondaryClick);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    @Override
    protected int getMaxHeight() {
        // Height is capped at 85% of XPopupUtils.getScreenHeight for this context, e.g. 2000 gives 1700.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .85f);
    }

    /**
     * The tapped view is passed to the listener through the task.
     */
    private void onPrimaryClick(View view) {
        dismissWith(new PrimaryClickTask(this, view));
    }

    private void onSecondaryClick(View view) {
        dismissWith(new SecondaryClickTask(this, view));
    }

    /**
     * Returns this so both listeners can be set in one chain.
     */
    public ShareNoteDialog setSecondaryListener(View.OnClickListener secondaryListener) {
        this.secondaryListener = secondaryListener;
        return this;
    }

    public ShareNoteDialog setPrimaryListener(View.OnClickListener primaryListener) {
        this.primaryListener = primaryListener;
        return this;
    }
}
