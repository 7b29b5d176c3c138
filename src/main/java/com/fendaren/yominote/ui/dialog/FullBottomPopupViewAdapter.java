package com.fendaren.yominote.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.d_2;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 本类是底部弹窗基类
 */
public abstract class FullBottomPopupViewAdapter extends BottomPopupView {
    public FullBottomPopupViewAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void F() {
        super.F();

        applyWindowInsets();
    }

    protected boolean useTopInset() {
        return true;
    }

    protected boolean useBottomInset() {
        return true;
    }


    /**
     * Pads only the first child of u. Bottom padding needs both d_2.d(getActivity()) and
     * useBottomInset(), top padding needs useTopInset(), and horizontal padding is set to 0.
     */
    protected void applyWindowInsets() {
        View contentView = u.getChildAt(0);
        if (contentView != null) {
            int bottomPadding = d_2.d(getActivity()) ? useBottomInset() ? d_2.a() : 0 : 0;
            int topPadding = useTopInset() ? d_2.c() : 0;
            contentView.setPadding(0, topPadding, 0, bottomPadding);
        }
    }
}
