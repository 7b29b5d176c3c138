// Stands in for EasyHttp (com.hjq.http): how a POST body is written.
package com.hjq.http.config;

import com.hjq.http.model.BodyType;

public interface IRequestType {
    BodyType getBodyType();
}
