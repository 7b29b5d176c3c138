/*
 * Fetches page background images for a notebook. The bookId is held in an HttpIgnore field and
 * passed to the inherited doGet from the constructor. Each reply item gives a page number and that
 * page's image URL.
 */
package com.fendaren.yominote.http.api.notebook;

import com.fendaren.yominote.http.api.BaseApi;

import java.io.Serializable;

import com.hjq.http.annotation.HttpIgnore;

/**
 * 获取笔记背景图
 */
public class NotebookPageBgGet extends BaseApi {

    @HttpIgnore
    private final long bookId;
    public NotebookPageBgGet(long bookId) {
        this.bookId = bookId;
        doGet(bookId);
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/notes/content/contentPageList";
    }


    public static class Result implements Serializable {
        private String pageImgUrl;

        private Integer pageNum;

        public String getPageImgUrl() {
            return pageImgUrl;
        }

        public Integer getPageNum() {
            return pageNum;
        }
    }
}
