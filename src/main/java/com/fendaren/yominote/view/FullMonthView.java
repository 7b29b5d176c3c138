/*
 * Draws a calendar month where every day cell gets a thin translucent outline. The day number is
 * raised toward the top of the cell. A selected cell is filled with a glowing background. Each
 * scheme adds a small coloured bar, stacked upward from the cell's lower-right corner. The
 * MonthView base calls onDrawSelected, onDrawScheme and onDrawText for each cell, with x and y as
 * its top-left corner.
 */
package com.fendaren.yominote.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import java.util.List;

public class FullMonthView extends MonthView {
    private Paint outlinePaint; // 边框画笔
    private Paint textPaint;
    public FullMonthView(Context context) {
        super(context);
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.STROKE); // 设置为描边模式
        // A 0.5dp stroke rounds to 1px at density 1 and 2px at density 3.
        float strokeWidth = dpToPx(context, 0.5f);
        outlinePaint.setStrokeWidth(strokeWidth); // 设置边框的宽度
        outlinePaint.setColor(0x88EFEFEF);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        // BlurMaskFilter is not applied on a hardware-accelerated canvas, so the view is switched
        // to a software layer for the selection glow to show.
        setLayerType(View.LAYER_TYPE_SOFTWARE, textPaint);
        // A SOLID blur with radius 50 draws the filled shape plus a soft glow outside it.
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(50, BlurMaskFilter.Blur.SOLID));
    }

    private static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected void onDrawScheme(
            Canvas canvas, Calendar calendar, int x, int y) {
        // 设置文本画笔颜色
        textPaint.setColor(calendar.getSchemeColor());
        // 获取日程列表
        List<Calendar.Scheme> schemes =
                calendar.getSchemes();
        // A day with no schemes, or a null list, draws no bars.
        if (schemes == null || schemes.size() == 0) {
            return;
        }
        // 在格子右下角自下而上逐个绘制日程色块
        int space = dpToPx(getContext(), 2);
        // Bars start 2 × space above y + mItemHeight; each is height tall, and the next is placed height +
        // space higher.
        int schemeHeight = y + mItemHeight - 2 * space;
        // mItemWidth / 10 is integer division and the result is then treated as dp, e.g. mItemWidth = 108 at density
        // 3 gives 10 × 3 = 30px.
        int schemeWidth = dpToPx(getContext(), mItemWidth / 10);

        // Every bar is 4dp tall. At density 3, space is 6px and bars are 12px tall, so the first
        // bar's bottom is at y + mItemHeight − 12 and the second's at y + mItemHeight − 30.
        int height = dpToPx(getContext(), 4);
        for (Calendar.Scheme scheme : schemes) {
            // 设置日程颜色
            mSchemePaint.setColor(scheme.getSchemeColor());

            canvas.drawRect(
                    x + mItemWidth - schemeWidth - 2 * space,
                    schemeHeight - height,
                    x + mItemWidth - 2 * space,
                    schemeHeight,
                    mSchemePaint);
            schemeHeight = schemeHeight - height - space;
        }
    }

    @Override
    protected boolean onDrawSelected(
            Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // 绘制日期格子背景色
        canvas.drawRect(x, y, x + mItemWidth, y + mItemHeight, mSelectedPaint);
        // The whole cell rectangle is filled with the glowing selection paint rather than a shape
        // behind the number.
        return true;
    }

    @Override
    protected void onDrawText(
            Canvas canvas,
            Calendar calendar,
            int x,
            int y,
            boolean hasScheme,
            boolean isSelected) {
        // 绘制日期边框
        canvas.drawRect(
                x, y, x + mItemWidth, y + mItemHeight, outlinePaint); // 绘制日期边框
        // cy raises the base-class baseline by a sixth of the cell height, e.g. mItemHeight 120
        // moves the number 20px up.
        int cx = x + mItemWidth / 2;
        int cy = y - mItemHeight / 6;
        // Days outside the calendar's range are drawn with the other-month paint even in the
        // current month.
        boolean inRange = isInRange(calendar);
        if (isSelected) {
            // 绘制选中样式
            canvas.drawText(
                    String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + cy,
                    mSelectTextPaint);
        } else {
            // 绘制未选中样式
            canvas.drawText(
                    String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + cy,
                    hasScheme
                            ? (calendar.isCurrentMonth() && inRange)
                            ? mSchemeTextPaint // 绘制日程文字
                            : mOtherMonthTextPaint // 绘制普通日期文字
                            : calendar.isCurrentDay()
                            ? mCurDayTextPaint // 绘制今日文字
                            : (calendar.isCurrentMonth() && inRange)
                            ? mCurMonthTextPaint // 绘制当前月份的日期文字
                            : mOtherMonthTextPaint); // 绘制普通日期文字
        }
    }
}
