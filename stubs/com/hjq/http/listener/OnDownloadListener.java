// Stands in for EasyHttp (com.hjq.http): the download listener.
package com.hjq.http.listener;

import java.io.File;

public interface OnDownloadListener {
    default void onStart(File file) {}

    void onProgress(File file, int progress);

    default void onByte(File file, long totalByte, long downloadByte) {}

    void onComplete(File file);

    default void onComplete(File file, boolean cache) { onComplete(file); }

    void onError(File file, Exception e);

    default void onEnd(File file) {}
}
