// Stands in for EasyHttp (com.hjq.http): a request failure.
package com.hjq.http.exception;

public class NullBodyException extends HttpException {
    public NullBodyException(String message) { super(message); }
}
