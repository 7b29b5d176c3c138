package com.fendaren.yominote.http.api.detailed;

import com.fendaren.yominote.http.api.BaseApi;

import q3.b_2;

public class FinishTaskPost extends BaseApi {
    @b_2
    private int id;

    /**
     * Marks the task with this id finished. The id is set before doPost runs.
     */
    public FinishTaskPost(int id) {
        this.id = id;
        doPost(id);
    }

    @Override
    public String a() {
        return "hebccc-cloud-notes/detailedContent/update/finish";
    }
}
