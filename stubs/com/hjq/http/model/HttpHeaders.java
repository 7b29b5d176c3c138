// Stands in for EasyHttp (com.hjq.http): a request's headers.
package com.hjq.http.model;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class HttpHeaders {
    final Map<String, String> map = new LinkedHashMap<>();

    public void put(String key, String value) { map.put(key, value); }

    public Set<String> getKeys() { return map.keySet(); }

    public Map<String, String> getHeaders() { return map; }
}
