/*
 * Fetches one notebook page. bookId and pageId sit in HttpIgnore fields and go to the inherited
 * doPost in that order. The reply gives the page image URL, its dot strings and a page id.
 */
package com.fendaren.yominote.http.api.notebook;

import com.fendaren.yominote.http.api.BaseApi;

import java.io.Serializable;
import java.util.List;

import com.hjq.http.annotation.HttpIgnore;

/**
 * 获取笔记某一页的信息
 */
public class NotebookPageInfoPost extends BaseApi {

    @HttpIgnore
    private final long bookId;
    @HttpIgnore
    private final int pageId;

    public NotebookPageInfoPost(long bookId, int pageId) {
        this.bookId = bookId;
        this.pageId = pageId;
        doPost(bookId,pageId);
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/notes/content/openBook";
    }

    public static class Result implements Serializable {

        private String imgUrl;

        private List<String> data;
        private Integer pagesId;

        public List<String> getData() {
            return data;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        /**
         * Builds JSON-like text by concatenation, and data goes through List.toString, so its
         * items come out unquoted; for example imgUrl a, data [p, q] and pagesId 3 give
         * {"imgUrl":"a","data":[p, q],"pagesId":3}.
         */
        @Override
        public String toString() {
            return "{" +
                    "\"imgUrl\":\"" + imgUrl + "\"," +
                    "\"data\":" + data +
                    ",\"pagesId\":" + pagesId +
                    '}';
        }
    }
}
