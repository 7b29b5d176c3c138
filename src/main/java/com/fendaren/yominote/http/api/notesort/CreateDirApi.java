package com.fendaren.yominote.http.api.notesort;

import com.fendaren.yominote.http.api.BaseApi;

import q3.b_2;

/**
 * Request to create a note directory, either under a given parent or from a name only.
 */
public class CreateDirApi extends BaseApi {
    @b_2 private int parentId;
    @b_2 private final String typeName;

    public CreateDirApi(int parentId, String typeName) {
        super();
        this.parentId = parentId;
        this.typeName = typeName;
        doPost(parentId,typeName);
    }

    /**
     * parentId is never assigned here, so it keeps the int default 0.
     */
    public CreateDirApi(String typeName) {
        super();
        this.typeName = typeName;
        doPost(typeName);
    }

    @Override
    public String getUrl() {
        return "hebccc-cloud-notes/type/create";
    }
}
