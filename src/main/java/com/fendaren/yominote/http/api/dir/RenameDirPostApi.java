/*
 * Renames the folder typeId to typeName through type/update/name. The constructor stores both
 * final fields and then passes them to doPost, id first.
 */
package com.fendaren.yominote.http.api.dir;

import com.fendaren.yominote.http.api.BaseApi;

public class RenameDirPostApi extends BaseApi {
    private final long typeId;
    private final String typeName;

    public RenameDirPostApi(long typeId, String typeName) {
        this.typeId = typeId;
        this.typeName = typeName;
        doPost(typeId, typeName);
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/type/update/name";
    }
}
