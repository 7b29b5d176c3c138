/*
 * Request for changing the account's phone number: phone and smscode sit in HttpIgnore fields and
 * reach the request only through the inherited doPost, which the constructor calls with them in
 * that order.
 */
package com.fendaren.yominote.http.api.mine;

import com.fendaren.yominote.http.api.BaseApi;

import com.hjq.http.annotation.HttpIgnore;

/**
 * 修改手机号
 */
public class UpdatePhonePost extends BaseApi {
    @HttpIgnore
    private String phone;
    @HttpIgnore
    private String smscode;
    public UpdatePhonePost(String phone,String smscode) {
        this.phone = phone;
        this.smscode = smscode;
        doPost(phone, smscode);
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/notes/me/update/mobile";
    }
}
