// Stand-in for the TQL pen SDK's LogUtils (com.midera.tqlpencomm.util).
package com.midera.tqlpencomm.util;

import android.util.Log;

public class LogUtils {
    public static void d(String msg) {
        Log.d("TQLPen", msg);
    }

    public static void e(String msg, Throwable t) {
        Log.e("TQLPen", msg, t);
    }
}
