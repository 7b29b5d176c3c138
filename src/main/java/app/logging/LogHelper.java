/*
 * Sends every message to LogUtils at error level, whatever its severity.
 */
package app.logging;

import com.blankj.utilcode.util.LogUtils;

public class LogHelper {

    public static void log(String msg) {
        LogUtils.e(msg);
    }
}
