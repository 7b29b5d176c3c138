/*
 * Deletes an entry by id through the detailed/delete path; constructing the object passes the id
 * to doPost straight away.
 */
package com.fendaren.yominote.http.api.detailed;

import com.fendaren.yominote.http.api.BaseApi;

import com.hjq.http.annotation.HttpIgnore;

public class RemoveDetailedPost extends BaseApi {
    @HttpIgnore
    private int id;

    public RemoveDetailedPost(int id) {
        this.id = id;
        doPost(id);
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/detailed/delete";
    }
}
