// Stands in for EasyHttp (com.hjq.http): a JSON request body.
package com.hjq.http.body;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class JsonBody extends RequestBody {
    private final byte[] bytes;

    /**
     * String only here; the library also accepts Map or List.
     */
    public JsonBody(String json) { bytes = json.getBytes(java.nio.charset.StandardCharsets.UTF_8); }

    @Override public MediaType contentType() { return MediaType.get("application/json; charset=utf-8"); }

    @Override public long contentLength() { return bytes.length; }

    @Override public void writeTo(BufferedSink sink) throws IOException { sink.write(bytes); }
}
