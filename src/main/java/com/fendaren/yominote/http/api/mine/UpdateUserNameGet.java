/*
 * Request for changing the user's name: the value is held in an HttpIgnore field and passed to the
 * inherited doGet from the constructor.
 */
package com.fendaren.yominote.http.api.mine;

import com.fendaren.yominote.http.api.BaseApi;

import com.hjq.http.annotation.HttpIgnore;

/**
 * 修改用户姓名
 */
public class UpdateUserNameGet extends BaseApi {
    @HttpIgnore
    private String name;
    public UpdateUserNameGet(String name) {
        this.name = name;
        doGet(name);
    }
    @Override
    public String getApi() {
        return "hebccc-cloud-notes/notes/me/update/name";
    }
}
