// Stands in for EasyHttp (com.hjq.http): a POST request, the API object's params in the body.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import okhttp3.RequestBody;

public final class PostRequest extends HttpRequest<PostRequest> {
    public PostRequest(LifecycleOwner owner) { super(owner, "POST"); }

    /** A body of the caller's own instead of the params. */
    public PostRequest body(RequestBody body) { mBody = body; return this; }
}
