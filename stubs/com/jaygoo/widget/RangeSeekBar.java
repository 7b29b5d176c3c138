// Stand-in for RangeSeekBar (com.jaygoo.widget): a single-thumb seek bar over a float range.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG), thumb = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min, max = 100, progress;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only fixed colours are set: the XML attributes RangeSeekBar reads, such as rsb_min,
        // rsb_max and its colours, are ignored, so the range is 0 to 100 until setRange.
        track.setColor(0xFFD7D7D7);
        track.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        thumb.setColor(0xFF84609E);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        setProgress(progress);
    }

    public void setProgress(float value) {
        progress = Math.max(min, Math.min(max, value));
        invalidate();
        if (listener != null) listener.onRangeChanged(this, progress, progress, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float radius = getHeight() / 2f;
        float value = min + (max - min) * Math.max(0, Math.min(1, (event.getX() - radius) / (getWidth() - 2 * radius)));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onStartTrackingTouch(this, true);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this, true);
                return true;
            default:
                return true;
        }
        progress = value;
        invalidate();
        if (listener != null) listener.onRangeChanged(this, value, value, true);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f, x = radius + (getWidth() - 2 * radius) * (max > min ? (progress - min) / (max - min) : 0);
        canvas.drawLine(radius, radius, getWidth() - radius, radius, track);
        canvas.drawCircle(x, radius, radius * 0.8f, thumb);
    }
}
