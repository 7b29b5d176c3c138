/*
 * Request for changing the account password: the three values sit in fields marked with EasyHttp's
 * HttpIgnore, so they are not sent as field parameters, and the constructor hands them to the
 * inherited doPost in the order old, new, confirm.
 */
package com.fendaren.yominote.http.api.mine;

import com.fendaren.yominote.http.api.BaseApi;

import com.hjq.http.annotation.HttpIgnore;

/**
 * 修改密码
 */
public class UpdatePasswordPost extends BaseApi {
    @HttpIgnore
    private String oldPassword;
    @HttpIgnore
    private String newPassword;
    @HttpIgnore
    private String confirmPassword;
    public UpdatePasswordPost(String oldPassword, String newPassword, String confirmPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
        doPost(oldPassword, newPassword, confirmPassword);
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/notes/me/update/password";
    }
}
