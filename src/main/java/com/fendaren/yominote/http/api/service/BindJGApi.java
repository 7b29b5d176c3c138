/*
 * Request on the userJpush check path that carries the given jpushId and a fixed equipmentType of
 * 1. Unlike most requests here, neither field is marked @HttpIgnore.
 */
package com.fendaren.yominote.http.api.service;

import com.fendaren.yominote.http.api.BaseApi;

public class BindJGApi extends BaseApi {
    private final int equipmentType = 1;
    private final String jpushId;

    public BindJGApi(String jpushId) {
        this.jpushId = jpushId;
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/userJpush/check";
    }
}
