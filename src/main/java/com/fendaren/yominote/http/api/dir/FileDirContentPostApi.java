package com.fendaren.yominote.http.api.dir;

import com.fendaren.yominote.http.api.BaseApi;

import q3.b_2;

public class FileDirContentPostApi extends BaseApi {

    /**
     * Lists the contents of the folder with this typeId. The field is set before doPost runs.
     */
    public FileDirContentPostApi(long typeId) {
        this.typeId = typeId;
        doPost(typeId);
    }

    @b_2
    private long typeId;
    @Override
    public String a() {
        return "hebccc-cloud-notes/type/getType";
    }
}
