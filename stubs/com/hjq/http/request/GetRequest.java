// Stands in for EasyHttp (com.hjq.http): a GET request, the API object's params in the query string.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

public final class GetRequest extends HttpRequest<GetRequest> {
    public GetRequest(LifecycleOwner owner) { super(owner, "GET"); }
}
