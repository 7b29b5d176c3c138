package com.fendaren.yominote.http.api.mine;

import com.fendaren.yominote.http.api.BaseApi;

import annotation.RequestParam;

/**
 * 修改手机号
 */
public class UpdatePhonePost extends BaseApi {
    @RequestParam
    private String phone;
    @RequestParam
    private String smscode;
    /**
     * Both fields are set before doPost is called, with phone first and smscode second.
     */
    public UpdatePhonePost(String phone,String smscode) {
        this.phone = phone;
        this.smscode = smscode;
        doPost(phone, smscode);
    }

    @Override
    public String getUrl() {
        return "hebccc-cloud-notes/notes/me/update/mobile";
    }
}
