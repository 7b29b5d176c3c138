/*
 * Rejects a second click on the same view that comes within 500 ms of the last one.
 */
package utils;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 防重复点击：同一个 View 两次点击间隔不足 500ms 时，第二次无效
 */
public class ClickUtils {
    private static final long MIN_INTERVAL = 500;
    /**
     * Weak keys let destroyed views be collected together with their timestamps.
     */
    private static final Map<View, Long> lastClickTimes = new WeakHashMap<>();

    /** @return true 表示这次点击有效 */
    public static boolean isValidClick(View view) {
        long now = SystemClock.elapsedRealtime();
        // Every call records its time, even a rejected click. For example, taps at 0, 300 and 700
        // ms: the second is rejected, and so is the third, because 700 − 300 = 400.
        Long last = lastClickTimes.put(view, now);
        return last == null || now - last >= MIN_INTERVAL;
    }

    public static boolean isSingleClick(View view) {
        return isValidClick(view);
    }

    public static boolean isNotFastClick(View view) {
        return isValidClick(view);
    }

    /** 与 isValidClick 相同：true 表示这次点击有效 */
    public static boolean isFastClick(View view) {
        return isValidClick(view);
    }
}
