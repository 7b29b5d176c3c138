/*
 * All three methods show the text the same way through Toaster; error and success add no styling.
 */
package toast;

import com.hjq.toast.Toaster;

/**
 * 吐司提示
 */
public class ToastUtil {

    public static void show(CharSequence text) {
        Toaster.show(text);
    }

    public static void showError(CharSequence text) {
        Toaster.show(text);
    }

    public static void showSuccess(CharSequence text) {
        Toaster.show(text);
    }
}
