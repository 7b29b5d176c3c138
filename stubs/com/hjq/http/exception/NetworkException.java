// Stands in for EasyHttp (com.hjq.http): a request failure.
package com.hjq.http.exception;

public class NetworkException extends HttpException {
    public NetworkException(String message, Throwable cause) { super(message, cause); }
}
