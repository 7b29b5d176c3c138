/*
 * Renames an entry: the constructor stores the id and the new name, then passes both to doPost in
 * that order for the detailed/update path.
 */
package com.fendaren.yominote.http.api.detailed;

import com.fendaren.yominote.http.api.BaseApi;

import com.hjq.http.annotation.HttpIgnore;

public class UpdateDetailedPost extends BaseApi {
    @HttpIgnore
    private int id;
    @HttpIgnore
    private String name;

    public UpdateDetailedPost(int id, String name) {
        this.id = id;
        this.name = name;
        doPost(id, this.name);
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/detailed/update";
    }
}
