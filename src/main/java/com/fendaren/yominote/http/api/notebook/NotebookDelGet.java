/*
 * Request that deletes the notebook with the given id; the id field is the only request parameter.
 */
package com.fendaren.yominote.http.api.notebook;

import com.fendaren.yominote.http.api.BaseApi;

/**
 * 删除笔记本
 */
public class NotebookDelGet extends BaseApi {
    private final long id;

    public NotebookDelGet(long id) {
        this.id = id;
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/notesbook/delete";
    }
}
