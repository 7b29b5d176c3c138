/*
 * Targets the endpoint that deletes recycle-bin notes by id. It keeps the caller's list itself, so
 * later changes to that list show in this object.
 */
package com.fendaren.yominote.http.api.supernote;

import com.fendaren.yominote.http.api.BaseApi;

import java.util.List;

public class SuperNotebookDustbinDelApi extends BaseApi {

    private List<Long> list;

    public SuperNotebookDustbinDelApi(List<Long> list) {
        this.list = list;
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/super/note/delete/rb";
    }



}
