/*
 * Names the endpoint that lists notebooks; Result models one notebook, filled from JSON.
 */
package com.fendaren.yominote.http.api.supernote;

import com.fendaren.yominote.http.api.BaseApi;

import java.io.Serializable;

/**
 * 超级笔记本的列表
 * */
public class SuperNotebookListApi extends BaseApi{

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/super/book/list";
    }

    /**
     * Getters cover id, name, update time, note count and source; size and remarks are parsed but
     * have no getter. noteNum and source are boxed, so they are null when the JSON lacks them.
     */
    public static class Result implements Serializable {

        private Long id;
        private String name;
        private String updateTime;
        private String size;
        private Integer noteNum;
        private Integer source;
        private String remarks;

        public Long getId() {
            return id;
        }

        public Integer getNoteNum() {
            return noteNum;
        }

        public Integer getSource() {
            return source;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getName() {
            return name;
        }

    }

}
