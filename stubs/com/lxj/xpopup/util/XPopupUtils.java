// Stand-in for XPopup (com.lxj:xpopup): window and screen measures.
package com.lxj.xpopup.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;

public final class XPopupUtils {
    private XPopupUtils() {
    }

    /** The part of the window's decor view the soft keyboard covers, 0 when it is hidden. */
    public static int getDecorViewInvisibleHeight(Window window) {
        View decorView = window.getDecorView();
        Rect outRect = new Rect();
        decorView.getWindowVisibleDisplayFrame(outRect);
        int delta = Math.abs(decorView.getBottom() - outRect.bottom);
        return delta <= getNavBarHeight(decorView) ? 0 : delta;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private static int getNavBarHeight(View view) {
        int id = view.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id == 0 ? 0 : view.getResources().getDimensionPixelSize(id);
    }
}
