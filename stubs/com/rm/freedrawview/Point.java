// Stand-in for the FreeDrawView fork (com.rm.freedrawview): one point of a stroke.
package com.rm.freedrawview;

import java.io.Serializable;

public class Point implements Serializable {
    private final float x, y;
    private final int angle, force;

    public Point(float x, float y, int angle, int force) {
        this.x = x;
        this.y = y;
        this.angle = angle;
        this.force = force;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
