package com.fendaren.yominote.http.api.mine;

import com.fendaren.yominote.http.api.BaseApi;

import com.hjq.http.annotation.HttpIgnore;

/**
 * 修改用户头像
 */
public class UpdateUserImageGet extends BaseApi {
    @HttpIgnore
    private String url;
    /**
     * This url field is request data and has nothing to do with the endpoint path that getApi
     * returns.
     */
    public UpdateUserImageGet(String url) {
        this.url = url;
        doGet(url);
    }
    @Override
    public String getApi() {
        return "hebccc-cloud-notes/notes/me/update/head";
    }
}
