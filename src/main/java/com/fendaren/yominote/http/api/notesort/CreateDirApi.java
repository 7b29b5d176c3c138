/*
 * Request for creating a directory on the note-type create path, either under a given parent or
 * without one. The values are passed straight to doPost during construction.
 */
package com.fendaren.yominote.http.api.notesort;

import com.fendaren.yominote.http.api.BaseApi;

import com.hjq.http.annotation.HttpIgnore;

public class CreateDirApi extends BaseApi {
    @HttpIgnore private int parentId;
    @HttpIgnore private final String typeName;

    public CreateDirApi(int parentId, String typeName) {
        super();
        this.parentId = parentId;
        this.typeName = typeName;
        // doPost runs from inside the constructor, after both fields are assigned, so creating the
        // object is the only call needed.
        doPost(parentId,typeName);
    }

    public CreateDirApi(String typeName) {
        super();
        this.typeName = typeName;
        // Without a parent, parentId keeps its default of 0, and only the name goes to doPost.
        doPost(typeName);
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/type/create";
    }
}
