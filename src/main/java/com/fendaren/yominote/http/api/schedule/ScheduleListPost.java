package com.fendaren.yominote.http.api.schedule;

import com.fendaren.yominote.http.api.BaseApi;

import q3.b_2;

public class ScheduleListPost extends BaseApi {
    //月份
    @b_2 private int month;
    //年份
    @b_2 private int year;

    /**
     * Month comes before year. Both are ints, so swapped arguments still compile.
     */
    public ScheduleListPost(int month, int year) {
        super();
        this.month = month;
        this.year = year;
        doPost(month, this.year);
    }

    @Override
    public String getUrl() {
        return "hebccc-cloud-notes/plan/list/month";
    }
}
