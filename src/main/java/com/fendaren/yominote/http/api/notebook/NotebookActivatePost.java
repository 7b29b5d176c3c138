/*
 * Request that activates a notebook: the single final id field has no HttpIgnore and is sent as
 * the request parameter.
 */
package com.fendaren.yominote.http.api.notebook;

import com.fendaren.yominote.http.api.BaseApi;

/**
 * 激活笔记本
 */
public class NotebookActivatePost extends BaseApi {
    private final long id;

    public NotebookActivatePost(long id) {
        this.id = id;
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/notesbook/activate";
    }
}
