/*
 * Targets the notebook-delete endpoint, carrying the notebook id from the constructor as its only
 * field.
 */
package com.fendaren.yominote.http.api.supernote;

import com.fendaren.yominote.http.api.BaseApi;

/**
 * 超级笔记本删除
 * */
public class SuperNotebookDelApi extends BaseApi {

    private long id;

    public SuperNotebookDelApi(long id) {
        this.id=id;
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/super/book/delete";
    }

}
