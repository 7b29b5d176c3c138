package com.fendaren.yominote.http.api.notesort;

import com.fendaren.yominote.http.api.BaseApi;

import q3.b_2;

/**
 * Request for the user's whole directory tree.
 */
public class UserAllDirsApi extends BaseApi {
    /**
     * Left null rather than an int, so it has no 0 default.
     */
    @b_2 private Integer parentId = null;

    public UserAllDirsApi() {
    }

    @Override
    public String getUrl() {
        return "hebccc-cloud-notes/type/typeTree";
    }
}
