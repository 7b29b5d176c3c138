package com.fendaren.yominote.http.api.mine;

import com.fendaren.yominote.http.api.BaseApi;

import annotation.RequestParam;

/**
 * 修改密码
 */
public class UpdatePasswordPost extends BaseApi {
    @RequestParam
    private String oldPassword;
    @RequestParam
    private String newPassword;
    @RequestParam
    private String confirmPassword;
    /**
     * All three fields are assigned before doPost runs, and doPost receives them in the order old,
     * new, confirm.
     */
    public UpdatePasswordPost(String oldPassword, String newPassword, String confirmPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
        doPost(oldPassword, newPassword, confirmPassword);
    }

    @Override
    public String getUrl() {
        return "hebccc-cloud-notes/notes/me/update/password";
    }
}
