/*
 * Requests agreement text from notes/common/getAgreement. UserAgreement models the reply with an
 * id, a title, content and an extra field, none of them exposed by getters.
 */
package com.fendaren.yominote.http.api.login;

import java.io.Serializable;

import com.hjq.http.config.IRequestApi;

public class UserAgreementApi implements IRequestApi {

    private String type;

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/notes/common/getAgreement";
    }

    public class UserAgreement implements Serializable{
        private int id;
        private String pagesContent;
        private String pagesTitle;
        private String extra;
    }
}
