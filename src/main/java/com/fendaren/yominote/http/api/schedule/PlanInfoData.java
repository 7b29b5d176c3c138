/*
 * Holds one plan record that can move between Android components either as Serializable or as
 * Parcelable. writeToParcel and the Parcel constructor mirror each other field by field, and
 * CREATOR lets the platform rebuild instances from a parcel. Setters exist only for the name, the
 * content and the two clock times.
 */
package com.fendaren.yominote.http.api.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PlanInfoData implements Serializable, android.os.Parcelable {

    private int id;
    private int clock;
    private String clockTime;
    private String clockTimeEnd;
    private String content;
    private String planDate;
    private String planName;
    private String remark;
    private String theme;

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public int getClock() {
        return clock;
    }

    public String getClockTime() {
        return clockTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getClockTimeEnd() {
        return clockTimeEnd;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getPlanDate() {
        return planDate;
    }

    public String getPlanName() {
        return planName;
    }

    public void setClockTime(String clockTime) {
        this.clockTime = clockTime;
    }

    public void setClockTimeEnd(String clockTimeEnd) {
        this.clockTimeEnd = clockTimeEnd;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is a contract with the Parcel constructor: two ints come first (id, then
        // clock), followed by seven strings. Reordering or adding a field on one side only would
        // shift every later read.
        dest.writeInt(this.id);
        dest.writeInt(this.clock);
        dest.writeString(this.clockTime);
        dest.writeString(this.clockTimeEnd);
        dest.writeString(this.content);
        dest.writeString(this.planDate);
        dest.writeString(this.planName);
        dest.writeString(this.remark);
        dest.writeString(this.theme);
    }

    public PlanInfoData() {
    }

    protected PlanInfoData(Parcel in) {
        // Reads in exactly the order writeToParcel wrote. readString returns null where a null was
        // written, so null fields survive the round trip.
        this.id = in.readInt();
        this.clock = in.readInt();
        this.clockTime = in.readString();
        this.clockTimeEnd = in.readString();
        this.content = in.readString();
        this.planDate = in.readString();
        this.planName = in.readString();
        this.remark = in.readString();
        this.theme = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name when unmarshalling. newArray just
     * allocates an array of the requested length with null slots.
     */
    public static final Parcelable.Creator<PlanInfoData> CREATOR = new Parcelable.Creator<PlanInfoData>() {
        @Override
        public PlanInfoData createFromParcel(Parcel source) {
            return new PlanInfoData(source);
        }

        @Override
        public PlanInfoData[] newArray(int size) {
            return new PlanInfoData[size];
        }
    };
}
