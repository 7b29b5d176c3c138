/*
 * Base listener that mirrors a request's start and end onto an optional loading listener. A null
 * listener turns both hooks into no-ops, and subclasses supply the remaining handlers.
 */
package com.fendaren.yominote.http.model;

import okhttp3.Call;

import com.hjq.http.listener.OnHttpListener;

/**
 * @Description: 接口请求回调封装
 */
public abstract class HttpCallBack<T> implements OnHttpListener<T> {

    private final HttpLoadingStateListener mListener;

    public HttpCallBack (HttpLoadingStateListener httpLoadingStateListener) {
        mListener = httpLoadingStateListener;
    }

    @Override
    public void onStart(Call call) {
        if (mListener == null) {
            return;
        }
        mListener.onHttpStartShowLoading();
    }

    @Override
    public void onSucceed(Object cache, boolean nativeData) {
        // Passes the cached-result callback to the interface's default handling unchanged.
        OnHttpListener.super.onSucceed(cache, nativeData);
    }

    @Override
    public void onEnd(Call call) {
        if (mListener == null) {
            return;
        }
         mListener.onHttpEndHideLoading();
    }

    /**
     * The start callback fires from onStart and the end callback from onEnd.
     */
    public interface HttpLoadingStateListener{

        void onHttpStartShowLoading();

        void onHttpEndHideLoading();
    }

}
