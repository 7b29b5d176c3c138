// Stands in for EasyHttp (com.hjq.http): the server the requests go to.
package com.hjq.http.config;

public interface IRequestServer {
    /** The base URL, ending in '/'. */
    String getHost();
}
