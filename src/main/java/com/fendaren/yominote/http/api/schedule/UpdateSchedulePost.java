/*
 * Request that rewrites an existing plan. It takes the plan id plus the same six values
 * AddSchedulePost sends, stores them, and hands all seven to doPost in constructor order.
 */
package com.fendaren.yominote.http.api.schedule;

import com.fendaren.yominote.http.api.BaseApi;

import com.hjq.http.annotation.HttpIgnore;

public class UpdateSchedulePost extends BaseApi {
    @HttpIgnore private int id;
    //计划名称
    @HttpIgnore private String planName;
    //内容
    @HttpIgnore private String content;
    //planDate	计划日期
    @HttpIgnore private String planDate;
    //提醒时间
    @HttpIgnore private String clockTime;
    @HttpIgnore private String clockTimeEnd;
    //是否提醒
    @HttpIgnore private int clock;

    @HttpIgnore private String remark;
    @HttpIgnore private String theme;

    public UpdateSchedulePost(int id, String planName, String content, String planDate, String clockTime, String clockTimeEnd, int clock) {
        super();
        this.id = id;
        this.planName = planName;
        this.content = content;
        this.planDate = planDate;
        this.clockTime = clockTime;
        this.clockTimeEnd = clockTimeEnd;
        this.clock = clock;
        // The id goes first; the remaining values follow in the same order as in the add request,
        // with clockTimeEnd before clock.
        doPost(id, this.planName, this.content, this.planDate, this.clockTime, this.clockTimeEnd, this.clock);
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/plan/updatePlan";
    }
}
