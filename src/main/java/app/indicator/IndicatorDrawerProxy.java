/*
 * Wraps the drawer chosen by DrawerFactory and forwards draw and measure to it. Callers hold one
 * stable object, while updateOptions swaps in a new drawer for new options.
 */
package app.indicator;

import android.graphics.Canvas;

import app.options.IndicatorOptions;

public final class IndicatorDrawerProxy implements Drawer {

    private Drawer mIDrawer;

    public IndicatorDrawerProxy(IndicatorOptions indicatorOptions) {
        initDrawer(indicatorOptions);
    }

    private void initDrawer(IndicatorOptions indicatorOptions) {
        mIDrawer = DrawerFactory.INSTANCE.create(indicatorOptions);
    }

    @Override
    public void draw(Canvas canvas) {
        mIDrawer.draw(canvas);
    }

    /**
     * Layout changes are ignored here.
     */
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {}

    @Override
    public BaseIndicatorDrawer.ItemSize measure(int widthMeasureSpec, int heightMeasureSpec) {
        return mIDrawer.measure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void updateOptions(IndicatorOptions indicatorOptions) {
        // A fresh drawer is built, so sizes measured by the replaced drawer are not carried over;
        // measure again before drawing.
        initDrawer(indicatorOptions);
    }
}
