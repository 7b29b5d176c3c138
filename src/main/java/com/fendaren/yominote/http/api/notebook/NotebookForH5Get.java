/*
 * Request for a notebook's page images, with bookId as its only parameter.
 */
package com.fendaren.yominote.http.api.notebook;

import com.hjq.http.model.BodyType;
import com.fendaren.yominote.http.api.BaseApi;

public class NotebookForH5Get extends BaseApi {
    private long bookId;

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/notes/pageimg/getNoteForH5";
    }

    /**
     * Overrides the body type so that this request's parameters are always encoded as a form.
     */
    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }
}
