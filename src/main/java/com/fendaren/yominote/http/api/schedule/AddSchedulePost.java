/*
 * Request that saves a new plan. The constructor stores the name, content, date, reminder start
 * and end times and the reminder flag, then passes the same six values to doPost.
 */
package com.fendaren.yominote.http.api.schedule;

import com.fendaren.yominote.http.api.BaseApi;

import com.hjq.http.annotation.HttpIgnore;

public class AddSchedulePost extends BaseApi {
    //计划名称
    @HttpIgnore private String planName;
    //内容
    @HttpIgnore private String content;
    //planDate	计划日期
    @HttpIgnore private String planDate;
    //提醒时间
    @HttpIgnore private String clockTime;
    //是否提醒
    @HttpIgnore private int clock;
    private String clockTimeEnd;
    @HttpIgnore private String remark;
    @HttpIgnore private String theme;

    public AddSchedulePost(String planName, String content, String planDate, String clockTime, String clockTimeEnd, int clock) {
        super();
        this.planName = planName;
        this.content = content;
        this.planDate = planDate;
        this.clockTime = clockTime;
        this.clock = clock;
        this.clockTimeEnd = clockTimeEnd;
        // The values go in the constructor's own parameter order, with clockTimeEnd before the int
        // clock flag.
        doPost(planName, content, planDate, clockTime, clockTimeEnd, clock);
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/plan/savePlan";
    }
}
