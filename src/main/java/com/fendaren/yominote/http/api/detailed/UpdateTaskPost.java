package com.fendaren.yominote.http.api.detailed;

import com.fendaren.yominote.http.api.BaseApi;

import q3.b_2;

public class UpdateTaskPost extends BaseApi {

    @b_2
    private int id;
    @b_2
    private String clockTime;
    @b_2
    private String content;
    @b_2
    private String expireTime;
    @b_2
    private String remark;//提醒
    @b_2
    private String title;

    /**
     * Same fields as AddTaskPost, but keyed by the task id instead of detailedId. remark is not
     * taken as an argument.
     */
    public UpdateTaskPost(int id, String clockTime, String content, String expireTime, String title) {
        this.id = id;
        this.clockTime = clockTime;
        this.content = content;
        this.expireTime = expireTime;
        this.title = title;
        doPost(id, this.clockTime, this.content, this.expireTime, this.title);
    }

    @Override
    public String a() {
        return "hebccc-cloud-notes/detailedContent/update";
    }
}
