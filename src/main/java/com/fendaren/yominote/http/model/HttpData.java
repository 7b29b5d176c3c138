/*
 * Outer envelope for a parsed response. The payload may arrive under data or under result, the
 * code decides success, and RequestHandler attaches the response headers after parsing.
 */
package com.fendaren.yominote.http.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import okhttp3.Headers;

/**
 * @Description: 后台返回的最外层数据实体类
 */
public class HttpData<T> implements Serializable {

    /** 是否请求成功 */
    private boolean success;

    /** 状态码 */
    private int code;

    /** 提示语 */
    private String message;

    /** 返回数据 */
    @SerializedName(value = "data")
    private T data;


    /**
     * 油墨笔记返回信息的返回结果
     * */
    @SerializedName(value = "result")
    private T result;


    /** 当前时间戳 */
    private long timestamp;

    /** 响应头 */
    private Headers headers;

    /**
     * Static so it can judge both an HTTP status and a body code; 401 and 409 both mean an invalid
     * token.
     */
    public static boolean isTokenInvalid(int code) {
        return code == 401 || code == 409;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    /**
     * Only code 200 counts as OK; the success flag is a separate value and is not checked here.
     */
    public boolean isOk() {
        return code == 200;
    }

    public boolean isSuccess(){
        return success;
    }

    public void setHeaders(Headers headers) {
        this.headers = headers;
    }

    @Override
    public String toString() {
        // The output includes result but not data.
        return "{" +
                "\"headers\":" + headers +
                ",\"success\":" + success +
                ",\"code\":" + code +
                ",\"message\":\"" + message + "\"" +
                ",\"timestamp\":" + timestamp +
                ",\"result\":" + result +
                '}';
    }
}
