/*
 * Marks one task finished by sending its id to the detailedContent/update/finish path; the post
 * goes out from the constructor.
 */
package com.fendaren.yominote.http.api.detailed;

import com.fendaren.yominote.http.api.BaseApi;

import com.hjq.http.annotation.HttpIgnore;

public class FinishTaskPost extends BaseApi {
    @HttpIgnore
    private int id;

    public FinishTaskPost(int id) {
        this.id = id;
        doPost(id);
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/detailedContent/update/finish";
    }
}
