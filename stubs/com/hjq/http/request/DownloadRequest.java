// Stands in for EasyHttp (com.hjq.http): downloads a URL into a file, reporting progress on the main thread.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadRequest extends HttpRequest<DownloadRequest> {
    private HttpMethod mMethod = HttpMethod.GET;
    private File mFile;
    private String mUrl;
    private OnDownloadListener mListener;

    public DownloadRequest(LifecycleOwner owner) { super(owner, "GET"); }

    public DownloadRequest method(HttpMethod method) { mMethod = method; return this; }

    public DownloadRequest file(File file) { mFile = file; return this; }

    public DownloadRequest url(String url) { mUrl = url; return this; }

    public DownloadRequest listener(OnDownloadListener listener) { mListener = listener; return this; }

    /**
     * Has no MD5 option, so it always downloads and reports onComplete with cache false; the
     * library can take an MD5 and skip a file that already matches, reporting it as cached.
     */
    public DownloadRequest start() {
        EasyConfig config = EasyConfig.getInstance();
        deliver(() -> mListener.onStart(mFile));
        EXECUTOR.execute(() -> {
            try {
                Request request = new Request.Builder().url(mUrl).method(mMethod.name(), null).build();
                try (Response response = (mCall = config.getClient().newCall(request)).execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) throw new java.io.IOException("HTTP " + response.code());
                    long total = body.contentLength(), done = 0;
                    File parent = mFile.getParentFile();
                    if (parent != null) parent.mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(mFile)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            long d = done;
                            if (total > 0) deliver(() -> mListener.onProgress(mFile, (int) (d * 100 / total)));
                            deliver(() -> mListener.onByte(mFile, total, d));
                        }
                    }
                }
                deliver(() -> mListener.onComplete(mFile, false));
            } catch (Exception e) {
                Exception f = config.getHandler().downloadFail(this, e);
                deliver(() -> mListener.onError(mFile, f));
            }
            deliver(() -> mListener.onEnd(mFile));
        });
        return this;
    }
}
