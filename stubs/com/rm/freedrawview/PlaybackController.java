// Stand-in for the FreeDrawView fork (com.rm.freedrawview): plays a FreeDrawView's strokes back point by point (20 ms a point at speed 1).
package com.rm.freedrawview;

import android.os.Handler;
import android.os.Looper;

public class PlaybackController {
    public interface PlaybackListener {
        void onPlaybackFinished();

        void onPlaybackTime(long playbackTime);

        void onDrawTotalTime(long drawTotalTime);
    }

    private static final long POINT_MS = 20, FRAME_MS = 16;
    private final FreeDrawView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlaybackListener listener;
    private long playbackTime;
    private int speed = 1;
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            seekTo(playbackTime + FRAME_MS * speed);
            if (listener != null) listener.onPlaybackTime(playbackTime);
            if (playbackTime >= getDrawTotalTime()) {
                pause();
                if (listener != null) listener.onPlaybackFinished();
            } else {
                handler.postDelayed(this, FRAME_MS);
            }
        }
    };

    public PlaybackController(FreeDrawView view) {
        this.view = view;
    }

    public void setPlaybackListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public long getDrawTotalTime() {
        return view.countPoints() * POINT_MS;
    }

    public void seekTo(long time) {
        playbackTime = Math.max(0, Math.min(time, getDrawTotalTime()));
        view.visiblePoints = (int) (playbackTime / POINT_MS);
        view.invalidate();
    }

    /** Plays from where it stopped, or from the start after the end. */
    public void play() {
        pause();
        if (playbackTime >= getDrawTotalTime()) seekTo(0);
        if (listener != null) listener.onDrawTotalTime(getDrawTotalTime());
        handler.postDelayed(frame, FRAME_MS);
    }

    public void pause() {
        handler.removeCallbacks(frame);
    }

    /** Scales the recorded strokes to this view and moves them by the offsets. */
    public void setPaintScale(float scaleX, float scaleY, int offsetX, int offsetY) {
        view.paintScaleX = scaleX;
        view.paintScaleY = scaleY;
        view.paintOffsetX = offsetX;
        view.paintOffsetY = offsetY;
        view.invalidate();
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void release() {
        pause();
        listener = null;
    }
}
