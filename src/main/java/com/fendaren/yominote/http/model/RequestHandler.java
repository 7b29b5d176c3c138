/*
 * Converts OkHttp results for EasyHttp. requestSucceed maps a response onto the declared return
 * type or throws, requestFail and downloadFail rewrite exceptions with localized messages, and
 * readCache and writeCache keep results as JSON in HttpCacheManager's MMKV store. Both cache
 * methods use buildCacheKey, so a read matches a write only when the API path and the serialized
 * fields match. A TokenException that reaches requestFail is posted on EventBus.
 */
package com.fendaren.yominote.http.model;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fendaren.yominote.R;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonSyntaxException;
import com.hjq.http.EasyLog;
import com.hjq.http.exception.CancelException;
import com.hjq.http.exception.DataException;
import com.hjq.http.exception.FileMd5Exception;
import com.hjq.http.exception.HttpException;
import com.hjq.http.exception.NetworkException;
import com.hjq.http.exception.NullBodyException;
import com.hjq.http.exception.ResponseException;
import com.hjq.http.exception.ServerException;
import com.hjq.http.exception.TimeoutException;
import com.fendaren.yominote.http.exception.ResultException;
import com.fendaren.yominote.http.exception.TokenException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import com.hjq.gson.factory.GsonFactory;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import com.hjq.http.config.IRequestHandler;

import org.greenrobot.eventbus.EventBus;

import com.hjq.http.request.HttpRequest;

/**
 * @Description: 请求结果处理回调接口实现
 */
public final class RequestHandler implements IRequestHandler {

    /**
     * Used only for string resources and the connectivity service.
     */
    private final Application mApplication;

    public RequestHandler(Application application) {
        this.mApplication = application;
    }

    @Override
    public Exception downloadFail(HttpRequest<?> api, Exception e) {
        // Only response, null-body and MD5 failures get a new message here and are returned as
        // they are. Every other exception goes through requestFail.
        if (e instanceof ResponseException) {
            // 请求失败，可能是服务器的问题
            e=(ResponseException)e;
            // The status code and reason, for example 404 and Not Found, fill the resource's
            // placeholders in that order.
            Response response = ((ResponseException) e).getResponse();
            ((ResponseException) e).setMessage(String.format(mApplication.getString(R.string.http_response_error),
                    response.code(), response.message()));
        } else if (e instanceof NullBodyException) {
            // 返回的 body 为空，可能是数据接口问题
            e=(NullBodyException)e;
            ((NullBodyException) e).setMessage(mApplication.getString(R.string.http_response_null_body));
        } else if (e instanceof FileMd5Exception) {
            e=(FileMd5Exception)e;
            ((FileMd5Exception) e).setMessage(mApplication.getString(R.string.http_response_md5_error));
        } else {
            // 其它异常交给统一的异常转换处理
            return requestFail(api, e);
        }
        // The same exception comes back with only its message replaced.
        return e;
    }


    /***
     * 解析异常信息的方法
     * */
    @Override
    public Exception requestFail(HttpRequest<?> request, Exception e) {
        // TokenException must be tested before HttpException, its superclass, or the EventBus post
        // would be skipped. Likewise SocketTimeoutException and UnknownHostException must come
        // before the IOException branch, since both extend IOException.
        if (e instanceof TokenException) {
            // 发送令牌失效事件
            EventBus.getDefault().post(e);
        } else if (e instanceof HttpException) {
        } else if (e instanceof SocketTimeoutException) {

            e = new TimeoutException(mApplication.getString(R.string.http_server_out_time), e);
        } else if (e instanceof UnknownHostException) {
            // 判断网络是否真的连接
            ConnectivityManager manager = (ConnectivityManager) mApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no active network, and the check
            // below treats that as offline. A connected device blames the failed host lookup on
            // the server instead.
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                e = new ServerException(mApplication.getString(R.string.http_server_error), e);
            } else {
                e = new NetworkException(mApplication.getString(R.string.http_network_error), e);
            }
        } else if (e instanceof IOException) {
                // Every remaining IOException is reported as a cancelled request.
                e = new CancelException(mApplication.getString(R.string.http_request_cancel), e);
        } else {
            // Anything else is wrapped in a plain HttpException that keeps the original message
            // and cause.
            e = new HttpException(e.getMessage(), e);
        }
        return e;
    }


    /**
     * 读取缓存
     */
    @Override
    public Object readCache(HttpRequest<?> api, Type type, long cacheTime) {
        // Built from the same request as in writeCache, so a hit needs an identical API path and
        // identical field values.
        String cacheKey = HttpCacheManager.buildCacheKey(api);
        String cacheValue=HttpCacheManager.getMmkv().getString(cacheKey,null);
        if ((cacheValue == null)||("".equals(cacheValue))||("{}".equals(cacheValue))) {
            return null;
        }
        EasyLog.printLog(api, "----- readCache cacheKey -----");
        EasyLog.printJson(api, cacheKey);
        EasyLog.printLog(api, "----- readCache cacheValue -----");
        EasyLog.printJson(api, cacheValue);
        // A Gson syntax error from malformed cached text is not caught here and reaches the
        // caller.
        return GsonFactory.getSingletonGson().fromJson(cacheValue, type);
    }


    /**
     * 写入缓存
     */
    @Override
    public boolean writeCache(HttpRequest<?> api, Response response, Object result) {
        String cacheKey = HttpCacheManager.buildCacheKey(api);
        String cacheValue = GsonFactory.getSingletonGson().toJson(result);
        // A result that serializes to an empty string or to "{}", such as an object with no
        // fields, is not stored and false is returned.
        if ((cacheValue == null)||("".equals(cacheValue))||("{}".equals(cacheValue))) {
            return false;
        }
        EasyLog.printLog(api, "----- writeCache cacheKey -----");
        EasyLog.printJson(api, cacheKey);
        EasyLog.printLog(api, "----- writeCache cacheValue -----");
        EasyLog.printJson(api, cacheValue);
        return HttpCacheManager.getMmkv().putString(cacheKey,cacheValue).commit();
    }

    @Override
    public void downloadSucceed(HttpRequest api, Response response, File file) {
        IRequestHandler.super.downloadSucceed(api, response, file);
    }


    /**
     * 解析并且返回的类型(必须带上泛型而不能是Type)
     * 获取返回的数据结果
     */
    @Override
    public Object requestSucceed(HttpRequest<?> api, Response response, Type type) throws Exception{


        // 如果方法的返回值是 Response 类型，那么就直接返回此对象
        if (Response.class.equals(type)) {
            // Checked before the status, so a Response is returned even for an error status such
            // as 500.
            return response;
        }

        if (!response.isSuccessful()) {
            // A 401 or 409 status raises TokenException; a 403, for example, becomes a
            // ResponseException with 403 and its reason.
            if (HttpData.isTokenInvalid(response.code())) {
                throw new TokenException(mApplication.getString(R.string.http_token_error));
            } else {
                throw new ResponseException(String.format(mApplication.getString(R.string.http_response_error),
                        response.code(), response.message()), response);
            }
        }

        // 如果方法的返回值是 Headers 类型，那么就直接返回此对象
        if (Headers.class.equals(type)) {
            // Reached only on a successful status, since the check above throws first.
            return response.headers();
        }

        // 获取响应 Body
        ResponseBody body = response.body();
        if (body == null) {
            throw new NullBodyException(mApplication.getString(R.string.http_response_null_body));
        }

        // 如果方法返回值是 ResponseBody 类型，那么就直接返回此对象
        if (ResponseBody.class.equals(type)) {
            // Returned unread; the caller then owns the body and must close or consume it.
            return body;
        }

        // 如果方法的返回值 byte[] 类型，那么就直接返回字节数组
        if (type instanceof GenericArrayType) {
            Type itemType = ((GenericArrayType) type).getGenericComponentType();
            if (byte.class.equals(itemType)) {
                // OkHttp lets a body be read only once, so each raw type returns here, before
                // body.string() below consumes it.
                return body.bytes();
            }
        }

        // 如果方法的返回值是 InputStream 类型，那么就直接返回字节流
        if (InputStream.class.equals(type)) {
            return body.byteStream();
        }

        // 如果方法的返回值是 Bitmap 类型，那么就使用 BitmapFactory 解析图片
        if (Bitmap.class.equals(type)) {
            // decodeStream yields null for bytes that are not a decodable image, and that null is
            // returned.
            return BitmapFactory.decodeStream(body.byteStream());
        }


        // 读取 Body 字符串
        String result;
        try {
            // An I/O failure while reading becomes a DataException.
            result = body.string();
        } catch (IOException e) {
            throw new DataException(mApplication.getString(R.string.http_data_explain_error), e);
        }

        // 打印 Body 字符串，过长时截断
        if (result.length() <= 1024) {
            EasyLog.printJson(api, result);
        } else {
            // A 3000-character body, for example, logs only its first 1024 characters plus "...".
            EasyLog.printLog(api, result.substring(0, 1024) + "...");
        }



        // 如果方法的返回值是 String 类型，那么就直接返回字符串
        if (String.class.equals(type)) {
            // Returned before normalization, so String callers get the text exactly as received.
            return result;
        }

        Object object;
        // Going through JSONObject requires a top-level JSON object. A body such as [1,2] throws
        // JSONException and ends as a DataException, whatever the target type.
        try {
            // 经 JSONObject 规范化 Json 字符串
            result = new JSONObject(result).toString();
            // 解析 Json 数据
            object = GsonFactory.getSingletonGson().fromJson(result, type);
        } catch (JsonSyntaxException | JSONException e) {
            LogUtils.e(e);
            throw new DataException(mApplication.getString(R.string.http_data_explain_error), e);
        }

        // 判断实体类是否继承了 HttpData
        if (object instanceof HttpData) {

            ((HttpData<?>) object).setHeaders(response.headers());
            // 手动将类型转换成 HttpData
            HttpData<?> data = (HttpData<?>) object;

            // The body code is checked even after a 2xx status. HTTP 200 with code 409 raises
            // TokenException, and code 500 raises ResultException carrying the server message. The
            // success flag is not consulted.
            boolean isError=false;
            // 判断用户令牌是否失效
            if (HttpData.isTokenInvalid(data.getCode())) {
                // 抛TokenException表示登录的Token已过期，需要重新登录
                throw new TokenException(mApplication.getString(R.string.http_token_error));
            }else if(!data.isOk()){
                isError=true;
            }

            if (isError) {
                // 抛出请求结果异常，携带后台返回的提示信息
                throw new ResultException(data.getMessage(), data);
            }
        }
        // Types that do not extend HttpData come back with no code check.
        return object;
    }



    /**
     * 处理 RequestBody 回调
     */
    @Override
    public void downloadStart(HttpRequest api, File file) {
        IRequestHandler.super.downloadStart(api, file);
    }

    @Override
    public Type getGenericType(Object object) {
        return IRequestHandler.super.getGenericType(object);
    }

}
