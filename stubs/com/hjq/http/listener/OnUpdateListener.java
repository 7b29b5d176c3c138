// Stands in for EasyHttp (com.hjq.http): a result listener that also hears the upload progress.
package com.hjq.http.listener;

public interface OnUpdateListener<T> extends OnHttpListener<T> {
    void onProgress(int progress);
}
