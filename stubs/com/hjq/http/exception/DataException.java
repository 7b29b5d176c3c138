// Stands in for EasyHttp (com.hjq.http): a request failure.
package com.hjq.http.exception;

public class DataException extends HttpException {
    public DataException(String message, Throwable cause) { super(message, cause); }
}
