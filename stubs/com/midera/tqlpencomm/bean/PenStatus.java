// Stand-in for the TQL pen SDK's PenStatus bean (com.midera.tqlpencomm.bean): the pen's last reported status.
package com.midera.tqlpencomm.bean;

public class PenStatus {
    private static final PenStatus INSTANCE = new PenStatus();
    public String mPenName, mPenMac;
    public int mPenBattery, mPenMemory;

    public static PenStatus GetInstance() {
        return INSTANCE;
    }

    @Override
    public String toString() {
        return "PenStatus{" + mPenName + ", " + mPenMac + ", battery " + mPenBattery + ", memory " + mPenMemory + "}";
    }
}
