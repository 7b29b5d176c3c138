package com.fendaren.yominote.http.api.detailed;

import com.fendaren.yominote.http.api.BaseApi;

import q3.b_2;

public class DetailedInfoPost extends BaseApi {

    /**
     * Fetches one detailedContent item by id. The final id is assigned before doPost runs.
     */
    public DetailedInfoPost(int id) {
        this.id = id;
        doPost(id);
    }

    @b_2
    private final int id;

    @Override
    public String a() {
        return "hebccc-cloud-notes/detailedContent/one";
    }
}
