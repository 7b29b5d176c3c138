// Stands in for EasyHttp (com.hjq.http): the global settings every request reads.
package com.hjq.http;

import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.config.IRequestServer;

import okhttp3.OkHttpClient;

public final class EasyConfig {
    private static volatile EasyConfig sConfig;

    final OkHttpClient client;
    IRequestServer server;
    IRequestHandler handler;
    IRequestInterceptor interceptor;
    boolean logEnabled;
    int retryCount;
    long retryTime;

    private EasyConfig(OkHttpClient client) { this.client = client; }

    public static EasyConfig with(OkHttpClient client) { return new EasyConfig(client); }

    public static EasyConfig getInstance() {
        if (sConfig == null) throw new IllegalStateException("EasyConfig.into() was not called");
        return sConfig;
    }

    public EasyConfig setLogEnabled(boolean enabled) { logEnabled = enabled; return this; }

    public EasyConfig setServer(IRequestServer server) { this.server = server; return this; }

    public EasyConfig setHandler(IRequestHandler handler) { this.handler = handler; return this; }

    public EasyConfig setInterceptor(IRequestInterceptor interceptor) { this.interceptor = interceptor; return this; }

    public EasyConfig setRetryCount(int count) { retryCount = count; return this; }

    public EasyConfig setRetryTime(long millis) { retryTime = millis; return this; }

    /**
     * Stores this config as is; the library's into() first checks that the client, server and
     * handler are set and throws if one is missing.
     */
    public void into() { sConfig = this; }

    public OkHttpClient getClient() { return client; }

    public IRequestServer getServer() { return server; }

    public IRequestHandler getHandler() { return handler; }

    public IRequestInterceptor getInterceptor() { return interceptor; }

    public boolean isLogEnabled() { return logEnabled; }

    public int getRetryCount() { return retryCount; }

    public long getRetryTime() { return retryTime; }
}
