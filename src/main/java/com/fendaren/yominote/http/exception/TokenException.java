/*
 * Marks a rejected login token; requestFail posts each one it receives on EventBus.
 */
package com.fendaren.yominote.http.exception;

import com.hjq.http.exception.HttpException;

/**
 * @Description: 令牌异常
 */
public final class TokenException extends HttpException {

    public TokenException(String message) {
        super(message);
    }
}
