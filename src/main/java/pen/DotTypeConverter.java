/*
 * Turns a pen colour int into its "#AARRGGBB" text through ColorUtil.
 */
package pen;

import v1.ColorUtil;

/**
 * 笔迹颜色转为点数据保存的颜色字符串
 */
public class DotTypeConverter {
    public static String convert(int penColor) {
        return ColorUtil.colorToString(penColor);
    }
}
