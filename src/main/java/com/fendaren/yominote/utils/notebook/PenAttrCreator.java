/*
 * Builds the option lists for a pen picker: a fixed colour palette read from resources and a list
 * of stroke widths. Each item carries its own selected flag. Colours come back with red
 * preselected. Strokes are generated from the PenStroke enum in declaration order, with the passed
 * value marked. Every call creates new lists and new item objects, so toggling selection in one
 * result leaves others untouched.
 */
package com.fendaren.yominote.utils.notebook;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.fendaren.yominote.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PenAttrCreator {

    /**
     * 笔迹粗细枚举
     */
    public enum PenStroke {
        /**
         * Declaration order Small, Usually, Big is the order in which createStrokeAttrs emits its
         * items. The width is stored as given, with no unit conversion.
         */
        Small(1.3f),
        Usually(1.8f),
        Big(2.3f);

        private final float width;

        PenStroke(float width) {
            this.width = width;
        }

        public float getWidth() {
            return width;
        }
    }

    /**
     * 颜色拾取器Item对象
     */
    public static class ColorItem {

        private int color;

        private boolean selected;

        public ColorItem(int color, boolean selected) {
            this.color = color;
            this.selected = selected;
        }

        public int getColor() {
            return color;
        }

        public boolean getSelected() {
            return selected;
        }

        /**
         * Nothing here keeps selection exclusive. A caller that sets one item must clear the
         * others itself.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * 笔迹粗细拾取器对象
     */
    public static class StrokeItem {

        private float width;

        private boolean selected;

        public StrokeItem(float width, boolean selected) {
            this.width = width;
            this.selected = selected;
        }

        public float getWidth() {
            return width;
        }

        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }


    /**
     * 创建颜色属性
     *
     * @return 列表
     */
    public static List<ColorItem> createColorAttrs(Context context) {
        // Arrays.asList is fixed-size, so it is copied into an ArrayList that callers may grow or
        // shrink. There are twelve entries, and only canvas_red at index 6 starts selected.
        List<ColorItem> colors = new ArrayList<>(Arrays.asList(
                new ColorItem(ContextCompat.getColor(context, R.color.canvas_black), false),
                new ColorItem(ContextCompat.getColor(context, R.color.canvas_blue), false),
                new ColorItem(ContextCompat.getColor(context, R.color.canvas_cyan), false),
                new ColorItem(ContextCompat.getColor(context, R.color.canvas_gray), false),
                new ColorItem(ContextCompat.getColor(context, R.color.canvas_green), false),
                new ColorItem(ContextCompat.getColor(context, R.color.canvas_pink), false),
                new ColorItem(ContextCompat.getColor(context, R.color.canvas_red), true),
                new ColorItem(ContextCompat.getColor(context, R.color.canvas_yellow), false),

                new ColorItem(ContextCompat.getColor(context, R.color.canvas_white), false),
                new ColorItem(ContextCompat.getColor(context, R.color.canvas_light_green), false),
                new ColorItem(ContextCompat.getColor(context, R.color.canvas_light_pink), false),
                new ColorItem(ContextCompat.getColor(context, R.color.canvas_light_red), false)
        ));
        return colors;
    }


    /**
     * 创建笔迹属性
     *
     * @param selected 被选中的笔迹
     * @return 列表
     */
    public static List<StrokeItem> createStrokeAttrs(PenStroke selected) {
        List<StrokeItem> strokes = new ArrayList<>();

        for (PenStroke stroke : PenStroke.values()) {
            // Selection is matched by enum identity, so passing null leaves every item unselected.
            // Example: passing Usually gives [1.3 false, 1.8 true, 2.3 false].
            strokes.add(new StrokeItem(stroke.getWidth(), stroke == selected));
        }
        return strokes;
    }


}
