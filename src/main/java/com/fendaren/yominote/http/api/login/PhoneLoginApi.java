package com.fendaren.yominote.http.api.login;

import com.hjq.http.model.BodyType;

import t3.e_2;
import t3.p_2;

public class PhoneLoginApi implements e_2, p_2 {

    private String encryptData;

    @Override
    public String a() {
        return "hebccc-cloud-notes/notes/user/mobileLogin";
    }

    /**
     * Returns this so calls can be chained. encryptData stays null until this is called.
     */
    public PhoneLoginApi setEncryptData(String encryptData) {
        this.encryptData = encryptData;
        return this;
    }

    @Override
    public BodyType e() {
        return BodyType.JSON;
    }
}
