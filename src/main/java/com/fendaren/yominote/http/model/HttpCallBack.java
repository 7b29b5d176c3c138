package com.fendaren.yominote.http.model;

import okhttp3.Call;

import v3.c_2;
import v3.d_2;

/**
 * @Description: 接口请求回调封装
 */
public abstract class HttpCallBack<T> implements d_2<T> {

    private final HttpLoadingStateListener mListener;

    /**
     * The listener may be null. The start and end callbacks then do nothing.
     */
    public HttpCallBack (HttpLoadingStateListener httpLoadingStateListener) {
        mListener = httpLoadingStateListener;
    }

    @Override
    public void b(Call call) {
        if (mListener == null) {
            return;
        }
        mListener.onHttpStartShowLoading();
    }

    @Override
    public void f(Object cache, boolean nativeData) {
        c_2.c(this, cache, nativeData);
    }

    @Override
    public void g(Call call) {
        if (mListener == null) {
            return;
        }
         mListener.onHttpEndHideLoading();
    }

    /**
     * The start callback fires from b and the end callback from g.
     */
    public interface HttpLoadingStateListener{

        void onHttpStartShowLoading();

        void onHttpEndHideLoading();
    }

}
