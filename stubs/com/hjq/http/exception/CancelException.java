// Stands in for EasyHttp (com.hjq.http): a request failure.
package com.hjq.http.exception;

public class CancelException extends HttpException {
    public CancelException(String message, Throwable cause) { super(message, cause); }
}
