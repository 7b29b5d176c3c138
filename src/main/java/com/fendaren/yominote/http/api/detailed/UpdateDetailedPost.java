package com.fendaren.yominote.http.api.detailed;

import com.fendaren.yominote.http.api.BaseApi;

import q3.b_2;

public class UpdateDetailedPost extends BaseApi {
    @b_2
    private int id;
    @b_2
    private String name;

    /**
     * Renames the detailed list with this id. Both fields are set before doPost runs.
     */
    public UpdateDetailedPost(int id, String name) {
        this.id = id;
        this.name = name;
        doPost(id, this.name);
    }

    @Override
    public String a() {
        return "hebccc-cloud-notes/detailed/update";
    }
}
