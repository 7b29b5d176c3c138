/*
 * Entity for a pen that was connected before: its penName, its penMac and the time of its last
 * connection. _id is the primary key, which HistoryPenModelCursor.put fills in.
 */
package com.fendaren.yominote.database.model;

import io.objectbox.annotation.Entity;

import java.util.Date;

@Entity
public class HistoryPenModel {
    public HistoryPenModel(long _id, String penName, String penMac, Date lastConnectDate) {
        this._id = _id;
        this.penName = penName;
        this.penMac = penMac;
        this.lastConnectDate = lastConnectDate;
    }

    /**
     * This constructor leaves _id at 0, which ObjectBox treats as a new object. put therefore
     * inserts it and writes the assigned id back.
     */
    public HistoryPenModel(String penName, String penMac, Date lastConnectDate) {
        this.penName = penName;
        this.penMac = penMac;
        this.lastConnectDate = lastConnectDate;
    }

    /**
     * 主键id
     */
    public long _id;
    private String penName;
    private String penMac;
    /**
     * 上次连接时间
     */
    private Date lastConnectDate;

    public HistoryPenModel() {
    }

    public Date getLastConnectDate() {
        return lastConnectDate;
    }

    public String getPenMac() {
        return penMac;
    }

    public String getPenName() {
        return penName;
    }

    public void setLastConnectDate(Date lastConnectDate) {
        this.lastConnectDate = lastConnectDate;
    }

    public void setPenMac(String penMac) {
        this.penMac = penMac;
    }

    public void setPenName(String penName) {
        this.penName = penName;
    }
}
