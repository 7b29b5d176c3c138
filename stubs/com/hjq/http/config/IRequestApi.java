// Stands in for EasyHttp (com.hjq.http): an API object, whose fields are the request's params.
package com.hjq.http.config;

public interface IRequestApi {
    /** The path, appended to the server's host. */
    String getApi();
}
