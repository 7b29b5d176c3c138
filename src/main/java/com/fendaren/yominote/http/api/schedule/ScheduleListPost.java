/*
 * Request for the plans of one month of one year, posted from the constructor.
 */
package com.fendaren.yominote.http.api.schedule;

import com.fendaren.yominote.http.api.BaseApi;

import com.hjq.http.annotation.HttpIgnore;

public class ScheduleListPost extends BaseApi {
    //月份
    @HttpIgnore private int month;
    //年份
    @HttpIgnore private int year;

    public ScheduleListPost(int month, int year) {
        super();
        this.month = month;
        this.year = year;
        // Arguments stay in month, year order, the same order the constructor takes them, so the
        // two ints must not be swapped.
        doPost(month, this.year);
    }

    @Override
    public String getApi() {
        return "hebccc-cloud-notes/plan/list/month";
    }
}
