// Stand-in for XPopup (com.lxj:xpopup): a full-width popup opened below or above the view given to Builder.atView.
package com.lxj.xpopup.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;

public class PartShadowPopupView extends AttachPopupView {
    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected boolean matchWidth() {
        return true;
    }
}
