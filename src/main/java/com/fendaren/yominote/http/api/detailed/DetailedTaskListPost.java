/*
 * Lists the tasks of one entry by passing its detailedId to doPost at construction.
 */
package com.fendaren.yominote.http.api.detailed;

import com.fendaren.yominote.http.api.BaseApi;

import com.hjq.http.annotation.HttpIgnore;

public class DetailedTaskListPost extends BaseApi {
    @HttpIgnore
    private int detailedId;//时间轴id
    @HttpIgnore
    private int isClock;//	是否设置闹钟（0否；1是）
    @HttpIgnore
    private int isFinish;//完成情况（0未完成；1已完成）//不传默认返回所有
    @HttpIgnore
    private String title;//标题分组

    public DetailedTaskListPost(int detailedId) {
        this.detailedId = detailedId;
        doPost(detailedId);
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/detailedContent/list";
    }

    /**
     * Adds nothing of its own, so each returned task carries exactly the fields and getters of
     * TaskInfoData.
     */
    public static class Result extends TaskInfoData {
    }
}
