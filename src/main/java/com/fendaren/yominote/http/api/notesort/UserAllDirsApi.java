/*
 * Request for the full directory tree path. It takes no arguments, and its only field, parentId,
 * stays null and is marked @HttpIgnore.
 */
package com.fendaren.yominote.http.api.notesort;

import com.fendaren.yominote.http.api.BaseApi;

import com.hjq.http.annotation.HttpIgnore;

public class UserAllDirsApi extends BaseApi {
    @HttpIgnore private Integer parentId = null;

    public UserAllDirsApi() {
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/type/typeTree";
    }
}
