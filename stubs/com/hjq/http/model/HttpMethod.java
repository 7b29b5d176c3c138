// Stands in for EasyHttp (com.hjq.http): the request method.
package com.hjq.http.model;

public enum HttpMethod { GET, POST }
