/*
 * Collects up to four side specs through chainable setters and turns them into a DividerSides on
 * build.
 */
package ui.decoration;

/**
 * Note: 构建 DividerSides，未设置的边使用不可见的默认样式
 */
public class DividerBuilder {
    private DividerSpec bottomDivider;
    private DividerSpec topDivider;
    private DividerSpec leftDivider;
    private DividerSpec rightDivider;


    public DividerSides build() {
        // One instance per build call, shared by every unset side, so changing it through one side
        // changes all of them.
        DividerSpec defaultSpec = new DividerSpec(false, 0xff666666, 0, 0, 0);
        // Defaults are written back into the fields, so a later build reuses these same objects.
        this.topDivider = topDivider == null ? defaultSpec : topDivider;
        this.leftDivider = leftDivider == null ? defaultSpec : leftDivider;
        this.rightDivider = rightDivider == null ? defaultSpec : rightDivider;
        this.bottomDivider = bottomDivider == null ? defaultSpec : bottomDivider;

        return new DividerSides(topDivider, leftDivider, rightDivider, bottomDivider);
    }

    // Note: b->visible c->color w->width s->start e->end
    public DividerBuilder setBottom(boolean b, int c, float w, float s, float e) {
        // Each setter replaces any earlier spec for its side and returns this for chaining.
        this.bottomDivider = new DividerSpec(b, c, w, s, e);
        return this;
    }


    public DividerBuilder setTop(boolean b, int c, float w, float s, float e) {
        this.topDivider = new DividerSpec(b, c, w, s, e);
        return this;
    }


    public DividerBuilder setRight(boolean b, int c, float w, float s, float e) {
        this.rightDivider = new DividerSpec(b, c, w, s, e);
        return this;
    }

    public DividerBuilder setLeft(boolean b, int c, float w, float s, float e) {
        this.leftDivider = new DividerSpec(b, c, w, s, e);
        return this;
    }
}
