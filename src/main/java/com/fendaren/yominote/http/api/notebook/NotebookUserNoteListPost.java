/*
 * Fetches the user's notebooks. The request declares no fields, so it adds no parameters of its
 * own, and each Result describes one notebook.
 */
package com.fendaren.yominote.http.api.notebook;

import com.fendaren.yominote.http.api.BaseApi;

import java.io.Serializable;

/**
 * 用户笔记本列表
 */
public class NotebookUserNoteListPost extends BaseApi {

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/notesbook/list";
    }

    /**
     * Only id, name, cover, bookId, state and updateTime have getters. id is a Long and bookId an
     * Integer, so unboxing either one while it is null throws a NullPointerException.
     */
    public static class Result implements Serializable {

        private Long id;
        private String name;
        private String cover;
        private String pageStyleImg;
        private String color;
        private Integer bookId;
        private Integer state;
        private String remarks;
        private Integer createBy;
        private String createTime;
        private Integer updateBy;
        private String updateTime;
        private Integer userId;

        public Integer getBookId() {
            return bookId;
        }

        public String getCover() {
            return cover;
        }

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Integer getState() {
            return state;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
