/*
 * Asks sendRandCode for a phone code, sending one encryptData value, set through a chaining
 * setter, in a JSON body.
 */
package com.fendaren.yominote.http.api.login;

import com.hjq.http.model.BodyType;

import java.io.Serializable;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

public class PhoneCodeApi implements IRequestApi, IRequestType {

    private String encryptData;

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/notes/user/sendRandCode";
    }

    public PhoneCodeApi setEncryptData(String encryptData) {
        this.encryptData = encryptData;
        return this;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    /**
     * The parsed reply; showInviteId is false unless the reply sets it. Being non-static, each
     * instance holds a reference to an enclosing PhoneCodeApi.
     */
    public class Result implements Serializable {
        private boolean showInviteId;

        public boolean isShowInviteId() {
            return showInviteId;
        }
    }
}
