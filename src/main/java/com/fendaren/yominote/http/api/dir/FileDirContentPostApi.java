/*
 * Loads the contents of one folder by sending its typeId to doPost from the constructor, against
 * the type/getType path.
 */
package com.fendaren.yominote.http.api.dir;

import com.fendaren.yominote.http.api.BaseApi;

import com.hjq.http.annotation.HttpIgnore;

public class FileDirContentPostApi extends BaseApi {

    public FileDirContentPostApi(long typeId) {
        this.typeId = typeId;
        doPost(typeId);
    }

    @HttpIgnore
    private long typeId;
    @Override
    public String getApi() {
        return "hebccc-cloud-notes/type/getType";
    }
}
