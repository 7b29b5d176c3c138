// Stands in for EasyHttp (com.hjq.http): a request failure.
package com.hjq.http.exception;

public class FileMd5Exception extends HttpException {
    public FileMd5Exception(String message) { super(message); }
}
