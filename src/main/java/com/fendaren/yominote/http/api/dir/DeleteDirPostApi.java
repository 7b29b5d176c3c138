/*
 * Deletes the folder with the given typeId through type/delete, passing the id to doPost on
 * construction.
 */
package com.fendaren.yominote.http.api.dir;

import com.fendaren.yominote.http.api.BaseApi;

public class DeleteDirPostApi extends BaseApi {
    private final long typeId;

    public DeleteDirPostApi(long typeId) {
        this.typeId = typeId;
        doPost(typeId);
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/type/delete";
    }
}
