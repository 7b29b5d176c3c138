package com.fendaren.yominote.http.api.detailed;

import com.fendaren.yominote.http.api.BaseApi;

import q3.b_2;

public class RemoveTaskPost extends BaseApi {
    @b_2
    private int id;

    /**
     * Deletes one detailedContent item by id. The id is set before doPost runs.
     */
    public RemoveTaskPost(int id) {
        this.id = id;
        doPost(id);
    }

    @Override
    public String a() {
        return "hebccc-cloud-notes/detailedContent/delete";
    }
}
