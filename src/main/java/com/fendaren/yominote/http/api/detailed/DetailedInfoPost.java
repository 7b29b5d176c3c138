/*
 * Fetches one detailedContent record by id; the constructor hands the id to doPost, so creating
 * the object sends the request.
 */
package com.fendaren.yominote.http.api.detailed;

import com.fendaren.yominote.http.api.BaseApi;

import com.hjq.http.annotation.HttpIgnore;

public class DetailedInfoPost extends BaseApi {

    public DetailedInfoPost(int id) {
        this.id = id;
        doPost(id);
    }

    @HttpIgnore
    private final int id;

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/detailedContent/one";
    }
}
