/*
 * Request for changing the user's sex: the value is held in an HttpIgnore field and passed to the
 * inherited doGet from the constructor.
 */
package com.fendaren.yominote.http.api.mine;

import com.fendaren.yominote.http.api.BaseApi;

import com.hjq.http.annotation.HttpIgnore;

/**
 * 修改用户性别
 */
public class UpdateSexGet extends BaseApi {
    @HttpIgnore
    private String sex;
    public UpdateSexGet(String sex) {
        this.sex = sex;
        doGet(sex);
    }
    @Override
    public String getApi() {
        return "hebccc-cloud-notes/notes/me/update/sex";
    }
}
