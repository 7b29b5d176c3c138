// Stands in for EasyHttp (com.hjq.http): the result listener; its type argument is the type the reply is parsed to.
package com.hjq.http.listener;

import okhttp3.Call;

public interface OnHttpListener<T> {
    default void onStart(Call call) {}

    void onSucceed(T result);

    @SuppressWarnings("unchecked")
    default void onSucceed(Object result, boolean cache) { onSucceed((T) result); }

    void onFail(Exception e);

    default void onEnd(Call call) {}
}
