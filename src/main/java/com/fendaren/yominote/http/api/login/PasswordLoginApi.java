/*
 * Logs in with a password. The caller supplies the single encryptData value through a setter that
 * returns this for chaining, and the request uses a JSON body.
 */
package com.fendaren.yominote.http.api.login;

import com.hjq.http.model.BodyType;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

public class PasswordLoginApi implements IRequestApi, IRequestType {

    private String encryptData;

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/notes/user/login";
    }

    public PasswordLoginApi setEncryptData(String encryptData) {
        this.encryptData = encryptData;
        return this;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }
}
