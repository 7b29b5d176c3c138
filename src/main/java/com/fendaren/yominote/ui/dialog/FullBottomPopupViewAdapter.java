package com.fendaren.yominote.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.BarUtils;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 本类是底部弹窗基类
 */
public abstract class FullBottomPopupViewAdapter extends BottomPopupView {
    public FullBottomPopupViewAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        applyWindowInsets();
    }

    protected boolean useTopInset() {
        return true;
    }

    protected boolean useBottomInset() {
        return true;
    }


    /**
     * Pads only the first child of bottomPopupContainer. Bottom padding needs both BarUtils.isNavBarVisible(getActivity()) and
     * useBottomInset(), top padding needs useTopInset(), and horizontal padding is set to 0.
     */
    protected void applyWindowInsets() {
        View contentView = bottomPopupContainer.getChildAt(0);
        if (contentView != null) {
            int bottomPadding = BarUtils.isNavBarVisible(getActivity()) ? useBottomInset() ? BarUtils.getNavBarHeight() : 0 : 0;
            int topPadding = useTopInset() ? BarUtils.getStatusBarHeight() : 0;
            contentView.setPadding(0, topPadding, 0, bottomPadding);
        }
    }
}
