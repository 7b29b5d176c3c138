/*
 * Draws each day cell of a calendar month. The selected day gets a filled circle and today, when
 * not selected, a light circle, both behind the day number. The number is coloured by whether the
 * day is in the current month. Below it sits a column of rounded boxes, each holding one scheme's
 * text. The MonthView base calls onDrawSelected, onDrawScheme and onDrawText per cell, with x and
 * y as the cell's top-left corner. All sizes are fixed in the constructor by converting dp to
 * whole pixels.
 */
package com.fendaren.yominote.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import java.util.List;

public class CustomMonthView extends MonthView {

    private final Paint textPaint = new Paint();
    private final Paint schemeTextPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Paint schemeBackgroundPaint = new Paint();
    /**
     * Copies mSelectedPaint so today's circle keeps that paint's settings but gets its own light
     * grey colour, leaving the selection paint itself unchanged.
     */
    private final Paint todayCirclePaint;

    private final int schemeItemHeight;
    private final int schemeItemWidth;
    /**
     * Radius of both the selection circle and today's circle; topPadding pushes the date's centre
     * down from the cell top.
     */
    private final int dotRadius;
    private final int topPadding;

    public CustomMonthView(Context context) {
        super(context);

        textPaint.setTextSize(dpToPx(context, 8));
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);

        // 设置边框的画笔样式和宽度等
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);

        // 圈颜色
        todayCirclePaint = new Paint(mSelectedPaint);
        todayCirclePaint.setColor(0xFFEAEAEA);

        schemeTextPaint.setAntiAlias(true);
        schemeTextPaint.setStyle(Paint.Style.FILL);
        schemeTextPaint.setTextAlign(Paint.Align.CENTER);
        schemeTextPaint.setColor(Color.RED);
        schemeBackgroundPaint.setAntiAlias(true);
        schemeBackgroundPaint.setStyle(Paint.Style.FILL);
        schemeBackgroundPaint.setColor(Color.parseColor("#EAE2F0"));
        dotRadius = dpToPx(getContext(), 10);
        topPadding = dpToPx(getContext(), 4);
        // Every scheme box has this fixed height and width, whatever its text.
        schemeItemHeight = dpToPx(getContext(), 15);
        schemeItemWidth = dpToPx(getContext(), 41);
    }

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel, e.g. 15dp at density
     * 2.75 gives 41.25 + 0.5 = 41.75, which becomes 41.
     */
    private static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected void onDrawScheme(
            Canvas canvas, Calendar calendar, int x, int y) {
        final List<Calendar.Scheme> schemes = calendar.getSchemes();
        final float textSize = mSchemeTextPaint.getTextSize();
        // The first box starts just below the date circle's full diameter; at density 2 that is y
        // + 8 + 40 = y + 48. It is centred horizontally, e.g. a 100px cell and 82px box give left
        // = x + 9.
        float top = y + topPadding + (dotRadius * 2);
        float left = x + (mItemWidth - schemeItemWidth) / 2f;
        final RectF rectF =
                new RectF(
                        left, top, left + schemeItemWidth, top + schemeItemHeight);
        for (int i = 0; i < schemes.size(); i++) {
            final Calendar.Scheme scheme = schemes.get(i);
            // rectF only moves after drawing, so once one box reaches y + mItemHeight every later scheme is
            // skipped too.
            if (rectF.bottom >= y + mItemHeight) {
                continue;
            }
            canvas.drawRoundRect(rectF, 5, 5, schemeBackgroundPaint);
            // With onToday false the scheme text is only trimmed one character at a time until it
            // fits the box width; no ellipsis is appended.
            String text =
                    ellipsizeText(
                            false,
                            scheme.getScheme(),
                            mSchemeTextPaint,
                            rectF.width());
            // When another box (this height plus the 10px gap) would reach the cell bottom, this
            // box shows "···" instead of its text. This happens even if it holds the last scheme.
            if (rectF.bottom + rectF.height() + 10 >= y + mItemHeight) {
                text = "···";
            }
            // The baseline works out to rectF.top + textSize, e.g. a 30px box and 24px text put
            // the baseline 6px above the box bottom.
            final float v = rectF.height() - textSize;
            canvas.drawText(text, rectF.centerX(), rectF.bottom - v, mSchemeTextPaint);
            // Each next box starts 10px below the previous box's bottom.
            rectF.offset(0, schemeItemHeight + 10);
        }
    }

    // 省略text
    private String ellipsizeText(
            boolean onToday, String text, Paint paint, float measureWidth) {
        return ellipsizeTextInternal(onToday, text, paint, measureWidth, true);
    }

    /**
     * Recursively strips any "..." and drops the last character until measureText fits
     * measureWidth. When onToday is true and trimming happened, it appends "..." and checks again
     * with isFirst true. If that no longer fits, the dots are removed and one more character goes,
     * repeating until text plus dots fits.
     */
    private String ellipsizeTextInternal(
            final boolean onToday, String text, Paint paint, float measureWidth, boolean isFirst) {
        final float measureText = paint.measureText(text);
        if (measureText > measureWidth) {
            text = text.replace("...", "");
            String substring = text.substring(0, text.length() - 1);
            return ellipsizeTextInternal(onToday, substring, paint, measureWidth, false);
        }
        return (isFirst == false && onToday == true) ? ellipsizeTextInternal(onToday, text + "...", paint, measureWidth, true) : text;
    }

    @Override
    protected void onPreviewHook() {
    }

    @Override
    protected boolean onDrawSelected(
            Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The selection circle uses the same dotRadius as today's outer circle, so the two are the
        // same size.
        int cx = x + mItemWidth / 2;

        // Same centre as onDrawText() uses, so the circle sits behind the date number.
        int cy = (int) (y + mCurMonthTextPaint.getTextSize() / 2f) + topPadding;

        canvas.drawCircle(cx, cy, dotRadius, mSelectedPaint);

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

        final float calendarTextSize = mCurMonthTextPaint.getTextSize();

        float cx = x + mItemWidth / 2f;
        // cy must match onDrawSelected's centre so the circles line up; the baseline sits 2dp
        // below y + textSize.
        float cy = y + calendarTextSize / 2 + topPadding;

        float textBaseline = y + calendarTextSize + dpToPx(getContext(), 2);
        // 画外圈
        if (calendar.isCurrentDay() && !isSelected) {
            canvas.drawCircle(cx, cy, dotRadius, todayCirclePaint);
        }

        // Colours are set on the shared paints on every cell draw. The other-month paint is only
        // recoloured when a non-current-month day is drawn.
        if (calendar.isCurrentMonth()) {
            mCurMonthTextPaint.setColor(0xFF489DFF);
        } else {
            mCurMonthTextPaint.setColor(0xFF333333);
            mOtherMonthTextPaint.setColor(0xFFE1E1E1);
        }
        if (isSelected) {
            canvas.drawText(
                    String.valueOf(calendar.getDay()),
                    cx,
                    textBaseline,
                    mSelectTextPaint);
        } else {
            // Today uses mCurDayTextPaint whatever its month; other days use the current-month or
            // other-month paint.
            canvas.drawText(
                    String.valueOf(calendar.getDay()),
                    cx,
                    textBaseline,
                    calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
