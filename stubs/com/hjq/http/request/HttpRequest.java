// Stands in for EasyHttp (com.hjq.http): a request built from an API object, sent with OkHttp, answered on the main thread.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyConfig;
import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;
import com.hjq.http.model.ThreadSchedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class HttpRequest<T extends HttpRequest<?>> {
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final LifecycleOwner mLifecycleOwner;
    private final String mMethod;
    private IRequestApi mRequestApi;
    private String mHost;
    private ThreadSchedulers mSchedulers = ThreadSchedulers.MainThread;
    RequestBody mBody;
    volatile Call mCall;
    private volatile boolean mDestroyed;

    HttpRequest(LifecycleOwner owner, String method) {
        mLifecycleOwner = owner;
        mMethod = method;
        // The owner's ON_DESTROY cancels the request and drops its callbacks (a destroyed fragment's lifecycle starts again at INITIALIZED).
        if (owner != null) owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event != Lifecycle.Event.ON_DESTROY) return;
            mDestroyed = true;
            if (mCall != null) mCall.cancel();
        });
    }

    @SuppressWarnings("unchecked")
    public T api(IRequestApi api) { mRequestApi = api; return (T) this; }

    /** A host of this request's own instead of the configured server's. */
    @SuppressWarnings("unchecked")
    public T server(String host) { mHost = host; return (T) this; }

    /** The thread the listener is called on. */
    @SuppressWarnings("unchecked")
    public T schedulers(ThreadSchedulers schedulers) { mSchedulers = schedulers; return (T) this; }

    public IRequestApi getRequestApi() { return mRequestApi; }

    public LifecycleOwner getLifecycleOwner() { return mLifecycleOwner; }

    /** Sends the request; the reply is parsed to the listener's type argument by the configured handler. */
    @SuppressWarnings("unchecked")
    public void request(OnHttpListener<?> listener) {
        EasyConfig config = EasyConfig.getInstance();
        OnHttpListener<Object> l = (OnHttpListener<Object>) listener;
        Type type = config.getHandler().getGenericType(listener);
        Call call;
        try {
            call = mCall = config.getClient().newCall(createRequest());
        } catch (Exception e) {
            deliver(() -> l.onFail(config.getHandler().requestFail(this, e)));
            return;
        }
        deliver(() -> l.onStart(call));
        EXECUTOR.execute(() -> {
            try {
                Object result = config.getHandler().requestSucceed(this, execute(call), type);
                deliver(() -> l.onSucceed(result, false));
            } catch (Exception e) {
                Exception f = config.getHandler().requestFail(this, e);
                deliver(() -> l.onFail(f));
            }
            deliver(() -> l.onEnd(call));
        });
    }

    /** Runs the call, again after the retry time on a timeout, as often as the config allows. */
    Response execute(Call call) throws Exception {
        EasyConfig config = EasyConfig.getInstance();
        for (int i = 0; ; i++) {
            try {
                return config.getInterceptor() == null ? call.execute()
                        : config.getInterceptor().interceptResponse(this, call.execute());
            } catch (SocketTimeoutException e) {
                if (i >= config.getRetryCount()) throw e;
                Thread.sleep(config.getRetryTime());
                call = mCall = call.clone();
            }
        }
    }

    /** Calls back on the chosen thread, unless the lifecycle owner is gone. */
    void deliver(Runnable r) {
        Runnable checked = () -> {
            if (!mDestroyed && (mLifecycleOwner == null || mLifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED)) r.run();
        };
        if (mSchedulers == ThreadSchedulers.IOThread) checked.run(); else MAIN.post(checked);
    }

    /** Host + path; the API object's fields as params (@HttpIgnore and nulls skipped) or headers (@HttpHeader). */
    Request createRequest() throws IOException {
        EasyConfig config = EasyConfig.getInstance();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        for (Class<?> c = mRequestApi.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || field.isAnnotationPresent(HttpIgnore.class)) continue;
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(mRequestApi);
                } catch (IllegalAccessException e) {
                    throw new IOException(e);
                }
                if (value == null) continue;
                // Keys are always the field names; EasyHttp would take the value of a @HttpRename
                // annotation on the field instead, which this stub does not read.
                if (field.isAnnotationPresent(HttpHeader.class)) headers.put(field.getName(), String.valueOf(value));
                else if (!params.getParams().containsKey(field.getName())) params.put(field.getName(), value);
            }
        }
        if (config.getInterceptor() != null) config.getInterceptor().interceptArguments(this, params, headers);
        HttpUrl url = HttpUrl.get((mHost != null ? mHost : config.getServer().getHost()) + mRequestApi.getApi());
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> h : headers.getHeaders().entrySet()) builder.addHeader(h.getKey(), h.getValue());
        if ("GET".equals(mMethod)) {
            HttpUrl.Builder query = url.newBuilder();
            for (Map.Entry<String, Object> p : params.getParams().entrySet()) query.addQueryParameter(p.getKey(), String.valueOf(p.getValue()));
            builder.url(query.build()).get();
        } else {
            builder.url(url).method(mMethod, mBody != null ? mBody : createBody(params));
        }
        Request request = builder.build();
        return config.getInterceptor() == null ? request : config.getInterceptor().interceptRequest(this, request);
    }

    /** Multipart when a param is a File, else JSON or form as the API object's body type says. */
    private RequestBody createBody(HttpParams params) {
        Map<String, Object> map = params.getParams();
        if (map.values().stream().anyMatch(v -> v instanceof File)) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> p : map.entrySet()) {
                if (p.getValue() instanceof File) {
                    File file = (File) p.getValue();
                    multipart.addFormDataPart(p.getKey(), file.getName(), RequestBody.create(MediaType.get("application/octet-stream"), file));
                } else {
                    multipart.addFormDataPart(p.getKey(), String.valueOf(p.getValue()));
                }
            }
            return multipart.build();
        }
        if (mRequestApi instanceof IRequestType && ((IRequestType) mRequestApi).getBodyType() == BodyType.JSON) {
            return RequestBody.create(MediaType.get("application/json; charset=utf-8"), GsonFactory.getSingletonGson().toJson(map));
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> p : map.entrySet()) form.add(p.getKey(), String.valueOf(p.getValue()));
        return form.build();
    }
}
