/*
 * getHost reads the system property on every call, so a value set at runtime is seen by the next
 * lookup.
 */
package com.fendaren.yominote.http.server;

import com.fendaren.yominote.BuildConfig;
import com.hjq.http.config.IRequestServer;

/**
 * @Description: 正式环境，地址取自设置 yominote.server（默认 BuildConfig.SERVER_URL）
 */
public class ReleaseServer implements IRequestServer {

    @Override
    public String getHost() {
        return System.getProperty("yominote.server", BuildConfig.SERVER_URL);
    }
}
