/*
 * Holds one task as parsed from a response and exposes it through read-only getters;
 * DetailedTaskListPost.Result reuses it unchanged.
 */
package com.fendaren.yominote.http.api.detailed;

import java.io.Serializable;

public class TaskInfoData implements Serializable {
    private int id;
    /**
     * This is typed as a String here, while the request classes send detailedId as an int.
     */
    private String detailedId;
    private String detailedName;
    private String clockTime;
    private String content;
    private String expireTime;
    private String title;
    private int isClock;
    private int isFinish;//完成情况（0未完成；1已完成）

    public String getClockTime() {
        return clockTime;
    }

    public String getContent() {
        return content;
    }

    public String getDetailedId() {
        return detailedId;
    }

    public String getDetailedName() {
        return detailedName;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the raw 0/1 flag rather than a boolean, so callers compare it against 1 to test
     * whether a task is complete.
     */
    public int getIsFinish() {
        return isFinish;
    }

    public String getTitle() {
        return title;
    }

}
