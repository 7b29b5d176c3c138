// Stand-in for JCore's JCollectionAuth (JPush, not served): whether the user allowed collection; without it JPushInterface.init does not register.
package cn.jiguang.api.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class JCollectionAuth {
    public static boolean auth = true;

    /** Allowing it again resumes the init that was held back. */
    public static void setAuth(Context context, boolean enable) {
        boolean resume = enable && !auth;
        auth = enable;
        if (resume) JPushInterface.init(context);
    }
}
