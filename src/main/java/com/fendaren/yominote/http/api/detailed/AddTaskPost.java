/*
 * Builds the request that adds a task under the entry identified by detailedId. It passes the
 * entry id, clock time, content, expiry and title to doPost at construction.
 */
package com.fendaren.yominote.http.api.detailed;

import com.fendaren.yominote.http.api.BaseApi;

import com.hjq.http.annotation.HttpIgnore;

public class AddTaskPost extends BaseApi {

    @HttpIgnore
    private int detailedId;
    @HttpIgnore
    private String clockTime;
    @HttpIgnore
    private String content;
    @HttpIgnore
    private String expireTime;
    @HttpIgnore
    private String remark;//提醒
    @HttpIgnore
    private String title;

    public AddTaskPost(int detailedId, String clockTime, String content, String expireTime, String title) {
        this.detailedId = detailedId;
        this.clockTime = clockTime;
        this.content = content;
        this.expireTime = expireTime;
        this.title = title;
        // The post is sent from inside the constructor, so each new instance sends one request
        // carrying these five values in this order.
        doPost(detailedId, this.clockTime, this.content, this.expireTime, this.title);
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/detailedContent/add";
    }
}
