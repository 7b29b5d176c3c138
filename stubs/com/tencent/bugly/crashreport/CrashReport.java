// Stand-in for Bugly's CrashReport (com.tencent.bugly:crashreport, native code Android-only): crash reporting is an outside service, so init only logs.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i("CrashReport", "init " + appId);
    }
}
