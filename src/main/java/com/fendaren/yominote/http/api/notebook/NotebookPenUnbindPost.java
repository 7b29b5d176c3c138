/*
 * Request that unbinds a smart pen from the user; penMac, declared below the constructor, is the
 * only request parameter.
 */
package com.fendaren.yominote.http.api.notebook;

import com.fendaren.yominote.http.api.BaseApi;

/**
 * 解绑智能笔
 */
public class NotebookPenUnbindPost extends BaseApi {

    public NotebookPenUnbindPost(String penMac) {
        this.penMac = penMac;
    }

    private final String penMac;

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/smartPen/unbindUser";
    }
}
