/*
 * Binds a smart pen to the user. penMac and penName are held in HttpIgnore fields and passed to
 * the inherited doPost in that order. The reply maps to Result.
 */
package com.fendaren.yominote.http.api.notebook;

import com.fendaren.yominote.http.api.BaseApi;

import java.io.Serializable;

import com.hjq.http.annotation.HttpIgnore;

/**
 * 绑定智能笔
 */
public class NotebookPenBindPost extends BaseApi {
    @HttpIgnore
    private final String penMac;
    @HttpIgnore
    private final String penName;

    public NotebookPenBindPost(String penMac, String penName) {
        this.penMac = penMac;
        this.penName = penName;
        doPost(penMac, penName);
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/smartPen/register";
    }

    /**
     * Describes the registered pen; it has no getters, so its fields can only be filled and read
     * by reflection.
     */
    public static class Result implements Serializable {
        private Integer id;

        private Integer createBy;

        private String createTime;

        private Integer userId;

        private String penName;

        private String penCode;

        private String penDeviceId;

        private String storage;
    }
}
