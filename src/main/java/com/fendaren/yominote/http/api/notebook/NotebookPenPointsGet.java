/*
 * Fetches pen strokes for a range of a notebook's pages. The three HttpIgnore values go to the
 * inherited doGet from the constructor. Each reply item holds a list of dot strings together with
 * a page id.
 */
package com.fendaren.yominote.http.api.notebook;

import com.fendaren.yominote.http.api.BaseApi;

import java.io.Serializable;
import java.util.List;

import com.hjq.http.annotation.HttpIgnore;

/**
 * 获取笔记指定页范围的笔迹信息
 */
public class NotebookPenPointsGet extends BaseApi {

    @HttpIgnore
    private final long bookId;
    @HttpIgnore
    private final int endPage;

    @HttpIgnore
    private final int startPage;
    public NotebookPenPointsGet(long bookId, int startPage, int endPage) {
        this.bookId = bookId;
        this.endPage = endPage;
        this.startPage = startPage;
        // The arguments reach doGet as bookId, endPage, startPage, which is not the order of the
        // constructor's parameters.
        doGet(bookId,endPage, startPage);
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/notes/content/pageList";
    }

    public static class Result implements Serializable {

        private String imgUrl;

        private List<String> data;
        private Integer pagesId;

        public List<String> getData() {
            return data;
        }

        public Integer getPagesId() {
            return pagesId;
        }

        /**
         * Prints only the dot list, so a list of a and b gives [a, b], and null data gives the
         * text null.
         */
        @Override
        public String toString() {
            return data + "";
        }
    }
}
