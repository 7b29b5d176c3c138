package com.fendaren.yominote.http.model;

import com.tencent.mmkv.MMKV;

import m3.a_2;

import t3.e_2;

import x3.f_2;

/**
 * @Description: 网络请求缓存管理类
 */
public final class HttpCacheManager {

    private static volatile MMKV sMmkv;

    public static MMKV getMmkv(){
        if (sMmkv == null) {
            // Double-checked locking: volatile plus the second null check create only one MMKV
            // instance. The lock object is RequestHandler.class.
            synchronized (RequestHandler.class) {
                if (sMmkv == null) {
                    sMmkv = MMKV.n("http_cache_id");
                }
            }
        }
        return sMmkv;
    }
    public static String buildCacheKey(f_2<?> request) {
        e_2 params = request.n();
        // The key has three lines: a fixed prefix, params.a(), then the params as JSON.
        return "用户 id" + "\n" + params.a() + "\n" + a_2.b().toJson(params);
    }

}
