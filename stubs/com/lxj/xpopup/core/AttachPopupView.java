// Stand-in for XPopup (com.lxj:xpopup): a popup opened next to the view given to Builder.atView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {
    protected FrameLayout attachPopupContainer;

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout createContainer() {
        return attachPopupContainer = newContainer(Gravity.TOP | Gravity.START,
                getPopupWidth() > 0 ? getPopupWidth() : matchWidth() ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT);
    }

    protected boolean matchWidth() {
        return false;
    }

    /** Puts the content below the view, or above it (PopupPosition.Top, or when the view is low on the screen). */
    @Override
    protected void beforeShow() {
        // Without an atView this stub keeps its default placement, whereas XPopup's
        // AttachPopupView throws unless a touch point was given.
        if (popupInfo.atView == null) return;
        int[] at = new int[2];
        popupInfo.atView.getLocationOnScreen(at);
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        boolean top = popupInfo.popupPosition == PopupPosition.Top
                || popupInfo.popupPosition == null && at[1] + popupInfo.atView.getHeight() / 2 > screenHeight / 2;
        LayoutParams params = (LayoutParams) attachPopupContainer.getLayoutParams();
        params.gravity = (top ? Gravity.BOTTOM : Gravity.TOP) | Gravity.START;
        params.leftMargin = matchWidth() ? 0 : at[0];
        params.topMargin = top ? 0 : at[1] + popupInfo.atView.getHeight() + popupInfo.offsetY;
        params.bottomMargin = top ? screenHeight - at[1] - popupInfo.offsetY : 0;
        attachPopupContainer.setLayoutParams(params);
    }
}
