// Stands in for EasyHttp (com.hjq.http): a request failure.
package com.hjq.http.exception;

public class TimeoutException extends HttpException {
    public TimeoutException(String message, Throwable cause) { super(message, cause); }
}
