package com.fendaren.yominote.http.api.dir;

import com.fendaren.yominote.http.api.BaseApi;

import q3.b_2;

public class CreateDirPostApi extends BaseApi {
    @b_2
    private final long parentId;
    @b_2
    private final String typeName;

    /**
     * Creates a folder named typeName under parentId. Both fields are final and set before doPost
     * runs.
     */
    public CreateDirPostApi(long parentId, String typeName) {
        this.parentId = parentId;
        this.typeName = typeName;
        doPost(parentId, typeName);
    }

    @Override
    public String a() {
        return "hebccc-cloud-notes/type/create";
    }
}
