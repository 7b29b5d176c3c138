/*
 * Request that fetches a single plan by id. The id is stored and passed to doPost from the
 * constructor.
 */
package com.fendaren.yominote.http.api.schedule;

import com.fendaren.yominote.http.api.BaseApi;

import com.hjq.http.annotation.HttpIgnore;

public class ScheduleInfoPost extends BaseApi {
    @HttpIgnore private int id;

    public ScheduleInfoPost(int id) {
        super();
        this.id = id;
        doPost(id);
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/plan/getOne";
    }
}
