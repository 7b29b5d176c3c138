package com.fendaren.yominote.http.api.detailed;

import com.fendaren.yominote.http.api.BaseApi;

import q3.b_2;

public class AddTaskPost extends BaseApi {

    @b_2
    private int detailedId;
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
     * Adds a task to the detailed list given by detailedId. Times are plain strings and are not
     * checked here. remark is not taken as an argument.
     */
    public AddTaskPost(int detailedId, String clockTime, String content, String expireTime, String title) {
        this.detailedId = detailedId;
        this.clockTime = clockTime;
        this.content = content;
        this.expireTime = expireTime;
        this.title = title;
        doPost(detailedId, this.clockTime, this.content, this.expireTime, this.title);
    }

    @Override
    public String a() {
        return "hebccc-cloud-notes/detailedContent/add";
    }
}
