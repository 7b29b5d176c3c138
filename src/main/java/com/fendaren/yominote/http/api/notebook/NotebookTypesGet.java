/*
 * Fetches the list of notebook types, with no parameters of its own; each Result exposes id, name
 * and cover through getters, while pageStyleImg, size and color have no getters.
 */
package com.fendaren.yominote.http.api.notebook;

import com.fendaren.yominote.http.api.BaseApi;

import java.io.Serializable;

/**
 * 笔记类型
 */
public class NotebookTypesGet extends BaseApi {


    @Override
    public String getApi() {
        return "hebccc-cloud-notes/book/list";
    }

    public static class Result implements Serializable {
        private Long id;
        private String name;
        private String cover;
        private String pageStyleImg;
        private String size;

        private String color;


        public String getCover() {
            return cover;
        }

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
