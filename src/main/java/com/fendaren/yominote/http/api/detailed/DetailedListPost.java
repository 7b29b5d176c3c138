/*
 * Requests the list of entries at detailed/list with no parameters, and Result describes one
 * returned item: its id, name, creation time and progress.
 */
package com.fendaren.yominote.http.api.detailed;

import com.fendaren.yominote.http.api.BaseApi;

import java.io.Serializable;

public class DetailedListPost extends BaseApi {
    @Override
    public String getApi() {
        return "hebccc-cloud-notes/detailed/list";
    }

    /**
     * A parsed response item. Only createTime, id, name and progress have getters; code and remark
     * are filled but never read through this class.
     */
    public static class Result implements Serializable {
        private String code;
        private int id;
        private String createTime;
        private String name;
        private String progress;
        private String remark;

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        //进度，单位%
        public String getProgress() {
            return progress;
        }
    }
}
