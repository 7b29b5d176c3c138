/*
 * Edits an existing task, identified by its own id rather than an entry id. It sends the clock
 * time, content, expiry and title through detailedContent/update.
 */
package com.fendaren.yominote.http.api.detailed;

import com.fendaren.yominote.http.api.BaseApi;

import com.hjq.http.annotation.HttpIgnore;

public class UpdateTaskPost extends BaseApi {

    @HttpIgnore
    private int id;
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

    public UpdateTaskPost(int id, String clockTime, String content, String expireTime, String title) {
        this.id = id;
        this.clockTime = clockTime;
        this.content = content;
        this.expireTime = expireTime;
        this.title = title;
        // Uses the same argument order as AddTaskPost, except that the first value is the task id,
        // not the entry id.
        doPost(id, this.clockTime, this.content, this.expireTime, this.title);
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/detailedContent/update";
    }
}
