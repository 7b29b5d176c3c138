// Stand-in for the FreeDrawView fork (com.rm.freedrawview): draws the strokes it is given or drawn on it, over a background bitmap.
package com.rm.freedrawview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FreeDrawView extends View {
    public enum ErrorCode { cancel, no_draw }

    /** The result of getDrawScreenshot. */
    public interface DrawCreatorListener {
        void onDrawCreationError(ErrorCode code);

        void onDrawCreated(Bitmap bitmap);
    }

    private final List<HistoryPath> paths = new ArrayList<>();
    private final List<Point> current = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int paintColor = Color.BLACK;
    private float paintWidth = 4;
    private Bitmap background;
    private int drawWidth, drawHeight;
    private boolean touchEnabled = true;
    private ShowMode showMode = ShowMode.Draw;
    // playback: how many points are shown, and the scale and offset from the recorded canvas
    int visiblePoints = -1;
    float paintScaleX = 1, paintScaleY = 1, paintOffsetX, paintOffsetY;

    public FreeDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setPaintColor(int color) {
        paintColor = color;
    }

    public void setPaintWidthPx(float width) {
        paintWidth = width;
    }

    public void setShowModel(ShowMode mode) {
        showMode = mode;
        visiblePoints = mode == ShowMode.Playback ? 0 : -1;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** The background and the size of the drawing area, centred in the view. */
    public void setBackgroundBitmap(Bitmap bitmap, int width, int height) {
        background = bitmap;
        drawWidth = width;
        drawHeight = height;
        invalidate();
    }

    public int getDrawWidth() {
        return drawWidth > 0 ? drawWidth : getWidth();
    }

    public int getDrawHeight() {
        return drawHeight > 0 ? drawHeight : getHeight();
    }

    public void addPaths(List<HistoryPath> list) {
        paths.addAll(list);
        invalidate();
    }

    public List<HistoryPath> getAllPaths() {
        return new ArrayList<>(paths);
    }

    public int getPathCount(boolean includeCurrentlyDrawingPath) {
        return paths.size() + (includeCurrentlyDrawingPath && !current.isEmpty() ? 1 : 0);
    }

    public void clearDraw() {
        paths.clear();
        current.clear();
        invalidate();
    }

    public FreeDrawSerializableState getCurrentViewStateAsSerializable() {
        return new FreeDrawSerializableState(paths, paintColor, paintWidth);
    }

    public void restoreStateFromSerializable(FreeDrawSerializableState state) {
        paths.clear();
        paths.addAll(state.paths);
        paintColor = state.paintColor;
        paintWidth = state.paintWidth;
        invalidate();
    }

    int countPoints() {
        int n = 0;
        for (HistoryPath path : paths) n += path.getPoints().size();
        return n;
    }

    // A stroke in the current paint: start, move and end; the AndDraw forms also redraw the view.
    public void startStroke(float x, float y, int angle, int force) {
        current.clear();
        current.add(new Point(x, y, angle, force));
    }

    public void moveStroke(float x, float y, int angle, int force) {
        current.add(new Point(x, y, angle, force));
    }

    public void endStroke() {
        if (!current.isEmpty()) paths.add(new HistoryPath(current, paintColor, paintWidth, 255));
        current.clear();
    }

    public void startStrokeAndDraw(float x, float y, int angle, int force) {
        startStroke(x, y, angle, force);
        invalidate();
    }

    public void moveStrokeAndDraw(float x, float y, int angle, int force) {
        moveStroke(x, y, angle, force);
        invalidate();
    }

    public void endStrokeAndDraw() {
        endStroke();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || showMode != ShowMode.Draw) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startStrokeAndDraw(event.getX(), event.getY(), 0, 0);
                break;
            case MotionEvent.ACTION_MOVE:
                moveStrokeAndDraw(event.getX(), event.getY(), 0, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveStroke(event.getX(), event.getY(), 0, 0);
                endStrokeAndDraw();
                break;
        }
        return true;
    }

    /** Draws the background and the strokes into a bitmap of the drawing area, off the main thread. */
    @SuppressWarnings("deprecation")
    public AsyncTask<Void, Void, Void> getDrawScreenshot(DrawCreatorListener listener) {
        if (paths.isEmpty()) {
            listener.onDrawCreationError(ErrorCode.no_draw);
            return null;
        }
        int width = getDrawWidth(), height = getDrawHeight(), left = (getWidth() - width) / 2, top = (getHeight() - height) / 2;
        List<HistoryPath> snapshot = new ArrayList<>(paths);
        return new AsyncTask<Void, Void, Void>() {
            private Bitmap bitmap;

            @Override
            protected Void doInBackground(Void... voids) {
                bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
                if (background != null) canvas.drawBitmap(background, null, new Rect(0, 0, width, height), null);
                canvas.translate(-left, -top);
                draw(canvas, snapshot, -1);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                listener.onDrawCreated(bitmap);
            }

            @Override
            protected void onCancelled() {
                listener.onDrawCreationError(ErrorCode.cancel);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void draw(Canvas canvas, List<HistoryPath> list, int count) {
        Paint p = new Paint(paint);
        canvas.save();
        canvas.translate(paintOffsetX, paintOffsetY);
        canvas.scale(paintScaleX, paintScaleY);
        for (HistoryPath path : list) {
            if (count == 0) break;
            int drawn = path.draw(canvas, p, count);
            if (count > 0) count -= drawn;
        }
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (background != null) {
            int left = (getWidth() - getDrawWidth()) / 2, top = (getHeight() - getDrawHeight()) / 2;
            canvas.drawBitmap(background, null, new Rect(left, top, left + getDrawWidth(), top + getDrawHeight()), null);
        }
        draw(canvas, paths, visiblePoints);
        if (!current.isEmpty()) new HistoryPath(current, paintColor, paintWidth, 255).draw(canvas, new Paint(paint), -1);
    }
}
