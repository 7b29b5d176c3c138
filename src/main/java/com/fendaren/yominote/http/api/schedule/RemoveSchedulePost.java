package com.fendaren.yominote.http.api.schedule;

import com.fendaren.yominote.http.api.BaseApi;

import q3.b_2;

/**
 * Request to delete the plan with the given id. doPost runs in the constructor.
 */
public class RemoveSchedulePost extends BaseApi {
    @b_2 private int id;

    public RemoveSchedulePost(int id) {
        super();
        this.id = id;
        doPost(id);
    }

    @Override
    public String getUrl() {
        return "hebccc-cloud-notes/plan/delPlan";
    }
}
