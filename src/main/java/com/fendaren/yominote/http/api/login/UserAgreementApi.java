package com.fendaren.yominote.http.api.login;

import java.io.Serializable;

import t3.e_2;

public class UserAgreementApi implements e_2 {

    /**
     * type has no setter in this class, so it stays null.
     */
    private String type;

    @Override
    public String a() {
        return "hebccc-cloud-notes/notes/common/getAgreement";
    }

    public class UserAgreement implements Serializable{
        private int id;
        private String pagesContent;
        private String pagesTitle;
        private String extra;
    }
}
