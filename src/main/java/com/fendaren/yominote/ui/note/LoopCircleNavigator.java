/*
 * Draws circleCount dots centered in the view with one shared paint, filling the dot at
 * currentIndex. onPageSelected updates that index and the setters redraw. Scroll callbacks are
 * ignored, so the filled dot moves only when a page is selected.
 */
package com.fendaren.yominote.ui.note;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * 循环的圆点指示器：页数多于圆点数时，选中的圆点按 页码 % 圆点数 循环
 */
public class LoopCircleNavigator extends View implements IPagerNavigator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int circleCount;
    private int currentIndex;

    public LoopCircleNavigator(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        // The outline of the hollow dots is one density unit wide.
        paint.setStrokeWidth(density);
    }

    public void setCircleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setCircleCount(int count) {
        circleCount = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 3 * density, spacing = 8 * density;
        // At density 2, radius is 6 and spacing is 16, so three dots span 3*12 + 2*16 = 68 px. In
        // a 200 px wide view the first center is at (200 - 68) / 2 + 6 = 72.
        float width = circleCount * radius * 2 + (circleCount - 1) * spacing;
        float x = (getWidth() - width) / 2 + radius, y = getHeight() / 2f;
        for (int i = 0; i < circleCount; i++) {
            // 选中的圆点实心，其余空心
            paint.setStyle(i == currentIndex ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x + i * (radius * 2 + spacing), y, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The guard keeps the modulo away from a zero count. With 3 dots, page 7 selects dot 7 % 3
        // = 1.
        if (circleCount <= 0) return;
        currentIndex = position % circleCount;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
        invalidate();
    }
}
