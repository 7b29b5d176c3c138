package com.fendaren.yominote.http.api.schedule;

import com.fendaren.yominote.http.api.BaseApi;

import q3.b_2;

/**
 * Request to update the plan with this id. remark and theme are never assigned and stay null.
 */
public class UpdateSchedulePost extends BaseApi {
    @b_2 private int id;
    //计划名称
    @b_2 private String planName;
    //内容
    @b_2 private String content;
    //planDate	计划日期
    @b_2 private String planDate;
    //提醒时间
    @b_2 private String clockTime;
    @b_2 private String clockTimeEnd;
    //是否提醒
    @b_2 private int clock;

    @b_2 private String remark;
    @b_2 private String theme;

    /**
     * All fields are set before doPost. doPost gets them in field order, without remark and theme.
     */
    public UpdateSchedulePost(int id, String planName, String content, String planDate, String clockTime, String clockTimeEnd, int clock) {
        super();
        this.id = id;
        this.planName = planName;
        this.content = content;
        this.planDate = planDate;
        this.clockTime = clockTime;
        this.clockTimeEnd = clockTimeEnd;
        this.clock = clock;
        doPost(id, this.planName, this.content, this.planDate, this.clockTime, this.clockTimeEnd, this.clock);
    }

    @Override
    public String getUrl() {
        return "hebccc-cloud-notes/plan/updatePlan";
    }
}
