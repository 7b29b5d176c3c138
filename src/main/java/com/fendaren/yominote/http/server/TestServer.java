/*
 * With neither property set, the host falls through ReleaseServer.getHost to
 * BuildConfig.SERVER_URL; each call builds a new ReleaseServer.
 */
package com.fendaren.yominote.http.server;

import com.hjq.http.config.IRequestServer;

/**
 * @Description: 测试环境，地址取自设置 yominote.test_server（默认与正式环境相同）
 */
public class TestServer implements IRequestServer {

    @Override
    public String getHost() {
        return System.getProperty("yominote.test_server", new ReleaseServer().getHost());
    }
}
