// Stands in for EasyHttp (com.hjq.http): a request failure.
package com.hjq.http.exception;

public class ServerException extends HttpException {
    public ServerException(String message, Throwable cause) { super(message, cause); }
}
