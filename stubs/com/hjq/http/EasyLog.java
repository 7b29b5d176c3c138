// Stands in for EasyHttp (com.hjq.http): request logging, when the config enables it.
package com.hjq.http;

import android.util.Log;

import com.hjq.http.request.HttpRequest;

public final class EasyLog {
    public static void printLog(HttpRequest<?> request, String text) {
        if (EasyConfig.getInstance().isLogEnabled()) Log.d("EasyHttp", request.getRequestApi().getApi() + " " + text);
    }

    public static void printJson(HttpRequest<?> request, String json) { printLog(request, json); }
}
