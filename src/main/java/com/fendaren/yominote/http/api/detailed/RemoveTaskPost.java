/*
 * Deletes a single task by id through the detailedContent/delete path, handing the id to doPost
 * during construction.
 */
package com.fendaren.yominote.http.api.detailed;

import com.fendaren.yominote.http.api.BaseApi;

import com.hjq.http.annotation.HttpIgnore;

public class RemoveTaskPost extends BaseApi {
    @HttpIgnore
    private int id;

    public RemoveTaskPost(int id) {
        this.id = id;
        doPost(id);
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/detailedContent/delete";
    }
}
