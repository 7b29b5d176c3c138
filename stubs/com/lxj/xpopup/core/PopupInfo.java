// Stand-in for XPopup (com.lxj:xpopup): the settings the Builder gives a popup.
package com.lxj.xpopup.core;

import android.graphics.Color;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean isDismissOnBackPressed = true, isDismissOnTouchOutside = true;
    public boolean hasShadowBg = true, hasBlurBg, isDestroyOnDismiss, isViewMode;
    public int shadowBgColor = Color.parseColor("#7F000000");
    /**
     * No stub reads animationDuration or hasBlurBg; XPopup animates and can blur.
     */
    public int animationDuration = 300, offsetY;
    public View atView;
    public PopupPosition popupPosition;
    public XPopupCallback xPopupCallback;
    public Lifecycle customHostLifecycle;
}
