/*
 * Bottom popup base that pads its first content child so the content clears the status bar at the
 * top and, when the navigation bar is visible, the navigation bar at the bottom. The padding is
 * applied once the popup is created and again after it is dismissed.
 */
package com.fendaren.yominote.ui.dialog;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.lxj.xpopup.core.BottomPopupView;

public abstract class OffsetBottomPopupView extends BottomPopupView {

    public OffsetBottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        applyContentPadding();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();

        applyContentPadding();
    }

    /**
     * Pads the first child of the popup container by the system bar sizes.
     */
    protected void applyContentPadding() {
        View contentView = bottomPopupContainer.getChildAt(0);
        if (contentView != null) {
            int paddingBottom = 0;
            if (BarUtils.isNavBarVisible(getActivity())) {
                paddingBottom = BarUtils.getNavBarHeight();
            }
            // Left and right padding are set to 0, replacing any set in the layout.
            contentView.setPadding(0, BarUtils.getStatusBarHeight(), 0, paddingBottom);
        }
    }

}
