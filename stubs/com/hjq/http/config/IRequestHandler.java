// Stands in for EasyHttp (com.hjq.http): turns responses into results and failures into exceptions.
package com.hjq.http.config;

import com.hjq.http.request.HttpRequest;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public interface IRequestHandler {
    Object requestSucceed(HttpRequest<?> httpRequest, Response response, Type type) throws Exception;

    Exception requestFail(HttpRequest<?> httpRequest, Exception e);

    default Exception downloadFail(HttpRequest<?> httpRequest, Exception e) { return requestFail(httpRequest, e); }

    default void downloadStart(HttpRequest<?> httpRequest, File file) {}

    default void downloadSucceed(HttpRequest<?> httpRequest, Response response, File file) {}

    default Object readCache(HttpRequest<?> httpRequest, Type type, long cacheTime) { return null; }

    default boolean writeCache(HttpRequest<?> httpRequest, Response response, Object result) { return false; }

    /** The listener's type argument (its generic interface, else its generic superclass), else Object. */
    default Type getGenericType(Object object) {
        for (Type t : object.getClass().getGenericInterfaces()) {
            if (t instanceof ParameterizedType) return ((ParameterizedType) t).getActualTypeArguments()[0];
        }
        Type t = object.getClass().getGenericSuperclass();
        return t instanceof ParameterizedType ? ((ParameterizedType) t).getActualTypeArguments()[0] : Object.class;
    }
}
