/*
 * Mutable description of one side: visibility, an int color, width, and start and end offsets.
 * Fields are public and the setters change the object in place, so a spec shared between sides
 * changes everywhere at once; isEnabled reports the visible flag.
 */
package ui.decoration;

/**
 * Note: 装饰 边框 类
 */
public class DividerSpec {

    //    可见性
    public boolean visible;
    //    颜色
    public int color;
    //    宽度
    public float width;
    //    范围
    public float startOffset;
    //    范围
    public float endOffset;

    public DividerSpec(boolean visible, int color, float width, float startOffset, float endOffset) {
        this.visible = visible;
        this.color = color;
        this.width = width;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    public int getColor() {
        return color;
    }

    public float getEndOffset() {
        return endOffset;
    }

    public float getStartOffset() {
        return startOffset;
    }

    public float getWidth() {
        return width;
    }

    public boolean isEnabled() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setWidth(float width) {
        this.width = width;
    }


}
