// Stand-in for the TQL pen SDK's Dot bean (com.midera.tqlpencomm.bean): one sampled pen position.
package com.midera.tqlpencomm.bean;

public class Dot {
    public enum DotType { PEN_DOWN, PEN_MOVE, PEN_UP }

    public int Counter, SectionID, OwnerID, BookID, PageID, x, y, fx, fy, force, angle;
    public long timelong;
    public float ab_x, ab_y;
    public DotType type;

    @Override
    public String toString() {
        return "Dot{book " + BookID + " page " + PageID + " (" + ab_x + ", " + ab_y + ") " + type + "}";
    }
}
