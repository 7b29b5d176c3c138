/*
 * Request for a notebook's dot content over a page range, with bookId, startPage and endPage as
 * its parameters; Result declares no fields.
 */
package com.fendaren.yominote.http.api.notebook;

import com.fendaren.yominote.http.api.BaseApi;

/**
 * 笔记详情点阵
 */
public class NotebookDetailsGet extends BaseApi {
   private long bookId;
    private int startPage;
   private int endPage;

    @Override
    public String getApi() {
        return "hebccc-cloud-notes-mq/notes/content/queryContentByBookId";
    }

    public static class Result {

    }
}
