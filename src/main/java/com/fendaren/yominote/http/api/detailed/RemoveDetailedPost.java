package com.fendaren.yominote.http.api.detailed;

import com.fendaren.yominote.http.api.BaseApi;

import q3.b_2;

public class RemoveDetailedPost extends BaseApi {
    @b_2
    private int id;

    /**
     * Deletes the detailed list with this id. The id is set before doPost runs.
     */
    public RemoveDetailedPost(int id) {
        this.id = id;
        doPost(id);
    }

    @Override
    public String a() {
        return "hebccc-cloud-notes/detailed/delete";
    }
}
