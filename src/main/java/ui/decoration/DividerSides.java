/*
 * Holds one DividerSpec per side. The fields are public and the getters return the stored objects,
 * so a change made through either is seen by everything holding the same spec.
 */
package ui.decoration;

/**
 * 给每一个item的上下左右装饰dec
 */
public class DividerSides {
    public DividerSpec left;
    public DividerSpec top;
    public DividerSpec right;
    public DividerSpec bottom;

    public DividerSides(DividerSpec left, DividerSpec top, DividerSpec right, DividerSpec bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public DividerSpec getBottom() {
        return bottom;
    }

    public DividerSpec getLeft() {
        return left;
    }

    public DividerSpec getRight() {
        return right;
    }

    public DividerSpec getTop() {
        return top;
    }

}
