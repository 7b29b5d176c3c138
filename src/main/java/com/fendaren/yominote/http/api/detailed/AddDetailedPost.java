/*
 * Builds the request that creates a named entry at the detailed/create path, handing the name to
 * doPost as soon as the object is constructed.
 */
package com.fendaren.yominote.http.api.detailed;

import com.fendaren.yominote.http.api.BaseApi;

import com.hjq.http.annotation.HttpIgnore;

public class AddDetailedPost extends BaseApi {
    @HttpIgnore
    private String name;

    public AddDetailedPost(String name) {
        this.name = name;
        doPost(name);
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/detailed/create";
    }
}
