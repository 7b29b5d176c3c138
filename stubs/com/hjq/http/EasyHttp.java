// Stands in for EasyHttp (com.hjq.http): the request builders, each tied to a lifecycle owner.
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.DownloadRequest;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;

public final class EasyHttp {
    public static GetRequest get(LifecycleOwner owner) { return new GetRequest(owner); }

    public static PostRequest post(LifecycleOwner owner) { return new PostRequest(owner); }

    public static DownloadRequest download(LifecycleOwner owner) { return new DownloadRequest(owner); }
}
