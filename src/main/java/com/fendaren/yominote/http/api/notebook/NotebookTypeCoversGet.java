/*
 * Fetches the covers available for a notebook type. The id field is sent as the parameter. Each
 * Result gives a cover value and its URL.
 */
package com.fendaren.yominote.http.api.notebook;

import com.fendaren.yominote.http.api.BaseApi;

import java.io.Serializable;

/**
 * 笔记类型封面
 */
public class NotebookTypeCoversGet extends BaseApi {

    private final long id;

    public NotebookTypeCoversGet(long id) {
        this.id = id;
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/book/covers";
    }

    public static class Result implements Serializable {

        /**
         * bookId is filled when the reply is parsed but has no getter.
         */
        private Long bookId;
        private String cover;
        private String coverUrl;

        public String getCover() {
            return cover;
        }

        public String getCoverUrl() {
            return coverUrl;
        }
    }
}
