// Stands in for EasyHttp (com.hjq.http): a request's params.
package com.hjq.http.model;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HttpParams {
    final Map<String, Object> map = new LinkedHashMap<>();

    public void put(String key, Object value) { map.put(key, value); }

    public Map<String, Object> getParams() { return map; }
}
