/*
 * Pixel and position helpers for an indicator, reached through static dpToPx and the INSTANCE
 * singleton.
 */
package ui.indicator;

import android.content.res.Resources;

import options.IndicatorOptions;

public final class IndicatorUtils {
    public static final IndicatorUtils INSTANCE;

    public static int dpToPx(float dpValue) {
        Resources resources = Resources.getSystem();
        float scale = resources.getDisplayMetrics().density;
        // Uses the system display density and adds 0.5 before truncating to round: 10 dp at
        // density 2.75 gives 27.5 + 0.5, so 28.
        return (int) (dpValue * scale + 0.5F);
    }

    public final float getHalfSize(float size) {
        return size / 2.0F;
    }

    // Offset of the center of the item at the given index
    public final float getItemCenterOffset(IndicatorOptions indicatorOptions, float itemSize, int index) {
        // The stride is gap plus the options' item width: item size 8, gap 4, width 8 and index 2
        // give 4 + 12 × 2 = 28.
        return getHalfSize(itemSize) + (float) (indicatorOptions.getItemGap() + indicatorOptions.getItemWidth()) * (float) index;
    }

    private IndicatorUtils() {
    }

    static {
        IndicatorUtils instance = new IndicatorUtils();
        INSTANCE = instance;
    }
}
