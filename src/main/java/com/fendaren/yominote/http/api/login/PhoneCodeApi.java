package com.fendaren.yominote.http.api.login;

import com.hjq.http.model.BodyType;

import java.io.Serializable;

import t3.e_2;
import t3.p_2;

public class PhoneCodeApi implements e_2, p_2 {

    private String encryptData;

    @Override
    public String a() {
        return "hebccc-cloud-notes/notes/user/sendRandCode";
    }

    /**
     * Returns this so calls can be chained. encryptData stays null until this is called.
     */
    public PhoneCodeApi setEncryptData(String encryptData) {
        this.encryptData = encryptData;
        return this;
    }

    @Override
    public BodyType e() {
        return BodyType.JSON;
    }

    /**
     * showInviteId stays false unless the response sets it.
     */
    public class Result implements Serializable {
        private boolean showInviteId;

        public boolean isShowInviteId() {
            return showInviteId;
        }
    }
}
