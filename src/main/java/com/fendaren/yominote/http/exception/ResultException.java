/*
 * Signals a parsed response whose body code is not 200. requestSucceed throws it with the server's
 * message and keeps the whole HttpData in mData.
 */
package com.fendaren.yominote.http.exception;

import com.hjq.http.exception.HttpException;
import com.fendaren.yominote.http.model.HttpData;

/**
 * @Description: 后台返回结果异常
 */
public final class ResultException extends HttpException {

    /** 请求结果 */
    private final HttpData<?> mData;

    public ResultException(String message, HttpData<?> data) {
        super(message);
        mData = data;
    }

}
