// Stand-in for the FreeDrawView fork (com.rm.freedrawview): one stroke, its points and its paint.
package com.rm.freedrawview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HistoryPath implements Serializable {
    private final ArrayList<Point> points;
    private final int color, alpha;
    private final float width;

    public HistoryPath(List<Point> points, int color, float width, int alpha) {
        this.points = new ArrayList<>(points);
        this.color = color;
        this.width = width;
        this.alpha = alpha;
    }

    public List<Point> getPoints() {
        return points;
    }

    /** Draws the first count points (all of them when count is negative); returns how many it drew. */
    int draw(Canvas canvas, Paint paint, int count) {
        int n = count < 0 ? points.size() : Math.min(count, points.size());
        if (n == 0) return 0;
        paint.setColor(color);
        paint.setAlpha(alpha);
        paint.setStrokeWidth(width);
        Point first = points.get(0);
        if (n == 1) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(first.getX(), first.getY(), width / 2, paint);
            paint.setStyle(Paint.Style.STROKE);
            return 1;
        }
        Path path = new Path();
        path.moveTo(first.getX(), first.getY());
        for (int i = 1; i < n; i++) path.lineTo(points.get(i).getX(), points.get(i).getY());
        canvas.drawPath(path, paint);
        return n;
    }
}
