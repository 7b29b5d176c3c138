package com.fendaren.yominote.http.api.detailed;

import com.fendaren.yominote.http.api.BaseApi;

import q3.b_2;

/**
 * Request that creates a detailed list under the given name.
 */
public class AddDetailedPost extends BaseApi {
    @b_2
    private String name;

    /**
     * The field is assigned before doPost runs, so it is already set by then.
     */
    public AddDetailedPost(String name) {
        this.name = name;
        doPost(name);
    }

    @Override
    public String a() {
        return "hebccc-cloud-notes/detailed/create";
    }
}
