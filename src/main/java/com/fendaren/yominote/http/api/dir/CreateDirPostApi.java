/*
 * Creates a folder named typeName inside the folder parentId via type/create. The constructor
 * hands parentId and then typeName to doPost, so each instance sends one request.
 */
package com.fendaren.yominote.http.api.dir;

import com.fendaren.yominote.http.api.BaseApi;

import com.hjq.http.annotation.HttpIgnore;

public class CreateDirPostApi extends BaseApi {
    @HttpIgnore
    private final long parentId;
    @HttpIgnore
    private final String typeName;

    public CreateDirPostApi(long parentId, String typeName) {
        this.parentId = parentId;
        this.typeName = typeName;
        doPost(parentId, typeName);
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/type/create";
    }
}
