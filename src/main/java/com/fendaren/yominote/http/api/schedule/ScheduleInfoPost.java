package com.fendaren.yominote.http.api.schedule;

import com.fendaren.yominote.http.api.BaseApi;

import q3.b_2;

/**
 * Request for one plan by id. doPost runs in the constructor.
 */
public class ScheduleInfoPost extends BaseApi {
    @b_2 private int id;

    public ScheduleInfoPost(int id) {
        super();
        this.id = id;
        doPost(id);
    }

    @Override
    public String getUrl() {
        return "hebccc-cloud-notes/plan/getOne";
    }
}
