/*
 * Request that renames a notebook: id selects the notebook and name is the new name, and both are
 * sent as request parameters.
 */
package com.fendaren.yominote.http.api.notebook;

import com.fendaren.yominote.http.api.BaseApi;

public class NotebookModifyNamePost extends BaseApi {
    private final long id;
    private final String name;
    public NotebookModifyNamePost(long id,String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/notesbook/editName";
    }
}
