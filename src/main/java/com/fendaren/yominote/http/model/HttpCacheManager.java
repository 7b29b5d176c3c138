/*
 * Keeps a single lazily created MMKV store for cached responses and builds the key that each
 * cached request is stored under.
 */
package com.fendaren.yominote.http.model;

import com.tencent.mmkv.MMKV;

import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.request.HttpRequest;

/**
 * @Description: 网络请求缓存管理类
 */
public final class HttpCacheManager {

    private static volatile MMKV sMmkv;

    /**
     * Double-checked locking on the volatile field creates the store once; MMKV must already be
     * initialized when this first runs.
     */
    public static MMKV getMmkv(){
        if (sMmkv == null) {
            synchronized (RequestHandler.class) {
                if (sMmkv == null) {
                    sMmkv = MMKV.mmkvWithID("http_cache_id");
                }
            }
        }
        return sMmkv;
    }
    public static String buildCacheKey(HttpRequest<?> request) {
        IRequestApi params = request.getRequestApi();
        // The key has three lines: a fixed prefix, params.getApi(), then the params as JSON.
        return "用户 id" + "\n" + params.getApi() + "\n" + GsonFactory.getSingletonGson().toJson(params);
    }

}
