/*
 * Request that deletes one plan by id. It stores the id and hands it to doPost during
 * construction.
 */
package com.fendaren.yominote.http.api.schedule;

import com.fendaren.yominote.http.api.BaseApi;

import com.hjq.http.annotation.HttpIgnore;

public class RemoveSchedulePost extends BaseApi {
    @HttpIgnore private int id;

    public RemoveSchedulePost(int id) {
        super();
        this.id = id;
        doPost(id);
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/plan/delPlan";
    }
}
