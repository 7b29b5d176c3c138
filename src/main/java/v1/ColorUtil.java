/*
 * colorToString always writes eight uppercase hex digits, alpha first; for example, opaque red
 * 0xFFFF0000 becomes "#FFFF0000". stringToColor passes the text to Color.parseColor.
 */
package v1;

import android.graphics.Color;

/**
 * 颜色与 "#AARRGGBB" 字符串互转
 */
public class ColorUtil {
    public static String colorToString(int color) {
        return String.format("#%08X", color);
    }

    public static int stringToColor(String color) {
        return Color.parseColor(color);
    }
}
