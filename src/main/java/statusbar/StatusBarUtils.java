/*
 * Thin wrappers over the status bar library and Window. Every three-argument method, whatever its
 * name, calls setTranslucentForImageView with the given alpha and view. Every one-argument method
 * switches the bar to dark text. Only the two-argument setColor sets a colour, directly on the
 * window and without the library.
 */
package statusbar;

import android.app.Activity;
import android.view.View;

import com.jaeger.library.StatusBarUtil;

/**
 * 状态栏工具：内容延伸到透明状态栏下，offsetView 下移一个状态栏高度
 */
public class StatusBarUtils {

    /** 只改状态栏颜色，内容不延伸 */
    public static void setColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    public static void setColor(Activity activity, int alpha, View offsetView) {
        // alpha goes to the library unchanged; this overload sets no colour despite its name.
        StatusBarUtil.setTranslucentForImageView(activity, alpha, offsetView);
    }

    public static void setTransparentForView(Activity activity, int alpha, View offsetView) {
        // Same call as setColor's three-argument form and the other translucent variants; choose
        // any, the effect is the same.
        StatusBarUtil.setTranslucentForImageView(activity, alpha, offsetView);
    }

    public static void setTranslucent(Activity activity, int alpha, View offsetView) {
        StatusBarUtil.setTranslucentForImageView(activity, alpha, offsetView);
    }

    public static void setTranslucentForView(Activity activity, int alpha, View offsetView) {
        StatusBarUtil.setTranslucentForImageView(activity, alpha, offsetView);
    }

    public static void setTranslucentForFragment(Activity activity, int alpha, View offsetView) {
        StatusBarUtil.setTranslucentForImageView(activity, alpha, offsetView);
    }

    public static void setStatusBarColor(Activity activity, int alpha, View offsetView) {
        StatusBarUtil.setTranslucentForImageView(activity, alpha, offsetView);
    }

    /** 状态栏深色文字 */
    public static void setLightMode(Activity activity) {
        // Same effect as setLightStatusBar and setMode.
        StatusBarUtil.setLightMode(activity);
    }

    public static void setLightStatusBar(Activity activity) {
        StatusBarUtil.setLightMode(activity);
    }

    public static void setMode(Activity activity) {
        StatusBarUtil.setLightMode(activity);
    }
}
