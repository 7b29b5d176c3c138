/*
 * Base class for page-indicator drawers. It keeps the options, an anti-aliased paint and one
 * reusable ItemSize. measure takes the larger and the smaller of the normal and checked slider
 * widths as item width and item spacing. It then sets the size along the main axis from the page
 * count, and the size across it from the slider height, swapping the two by orientation.
 * Subclasses read these values through the getters after measure has run.
 */
package app.indicator;

import android.animation.ArgbEvaluator;
import android.graphics.Paint;

import app.options.IndicatorOptions;

public abstract class BaseIndicatorDrawer implements Drawer {

    public static final Companion COMPANION = new Companion();
    private final ItemSize itemSize;
    private IndicatorOptions indicatorOptions;
    private Paint paint;
    private float itemWidth;
    private float itemSpace;
    private ArgbEvaluator argbEvaluator;

    public BaseIndicatorDrawer(IndicatorOptions mIndicatorOptions) {
        this.indicatorOptions = mIndicatorOptions;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.itemSize = new ItemSize();
        // The colour evaluator exists only for slide modes 4 and 5, and is null for every other
        // mode.
        if (indicatorOptions.getSlideMode() == 4 || indicatorOptions.getSlideMode() == 5)
            argbEvaluator = new ArgbEvaluator();
    }

    private final int computeHeight() {
        int count = indicatorOptions.getPageSize();
        float checkedSlideHeight = indicatorOptions.getSliderGap();

        // Gives the length along the main axis: the gaps and spacings between items plus one item
        // width, plus 6; e.g. 3 pages, gap 10, item width 8 and spacing 4 give 20 + 8 + 8 + 6 =
        // 42.
        return (int)(checkedSlideHeight * (count - 1) + itemWidth + itemSpace * (count - 1)) + 6;
    }

    @Override
    public ItemSize measure(int widthMeasureSpec, int heightMeasureSpec) {
        // These fields must be set before computeHeight runs, so they are assigned first here.
        itemWidth = kotlin.ranges.RangesKt.coerceAtLeast(this.indicatorOptions.getNormalSliderWidth(), this.indicatorOptions.getCheckedSliderWidth());
        itemSpace = kotlin.ranges.RangesKt.coerceAtMost(this.indicatorOptions.getNormalSliderWidth(), this.indicatorOptions.getCheckedSliderWidth());

        // With orientation 1 the cross size is the width; otherwise the two are swapped.
        if (indicatorOptions.getOrientation() == 1) itemSize.setSize(this.computeWidth(), this.computeHeight());
        else itemSize.setSize(this.computeHeight(), this.computeWidth());

        // The same ItemSize instance is returned on every call and is overwritten by the next
        // measure.
        return itemSize;
    }

    public final ArgbEvaluator getArgbEvaluator() {
        return argbEvaluator;
    }

    public final IndicatorOptions getIndicatorOptions() {
        return indicatorOptions;
    }

    public final Paint getPaint() {
        return paint;
    }

    public final float getItemWidth() {
        return itemWidth;
    }

    public final float getItemSpace() {
        return itemSpace;
    }

    protected final boolean isSquareItem() {
        return indicatorOptions.getNormalSliderWidth() == indicatorOptions.getCheckedSliderWidth();
    }

    protected int computeWidth() {
        // The cross-axis size is the slider height truncated to int, plus 3.
        return (int) indicatorOptions.getSliderHeight() + 3;
    }

    public final class ItemSize {
        private int width;
        private int height;

        public final int getHeight() {
            return height;
        }

        public final int getWidth() {
            return width;
        }

        public final void setSize(int widthSize, int heightSize) {
            width = widthSize;
            height = heightSize;
        }
    }

    public static final class Companion {
        private Companion() {}
    }
}
