/*
 * Shows a popup menu with two rows, write and draw, and hands the clicked row to the caller's
 * listener. The listener runs only after the popup has finished dismissing.
 */
package com.fendaren.yominote.ui.main;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.fendaren.yominote.R;

/**
 * Description:菜单弹窗
 */
public class MainMenuPopup extends PartShadowPopupView implements View.OnClickListener {

    /**
     * Supplied by the caller and invoked with the clicked row view, so the caller can tell the
     * rows apart by id.
     */
    private final View.OnClickListener listener;

    public MainMenuPopup(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_main_menu;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The views exist only after super.onCreate has inflated getImplLayoutId, so the lookups
        // must follow it.
        LinearLayout llWrite = findViewById(R.id.llWrite);
        LinearLayout llDraw = findViewById(R.id.llDraw);
        llWrite.setOnClickListener(this);
        llDraw.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Deferring the callback until the dismiss finishes lets the caller start another screen
        // without the popup still on top.
        dismissWith(() -> listener.onClick(v));
    }
}
