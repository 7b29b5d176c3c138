/*
 * Replays a saved drawing over a background image in a bottom popup. onCreate restores the
 * serialized state into a FreeDrawView that is set to playback mode with touch turned off. It then
 * connects a PlaybackController to a play/stop check box, a seek bar and a speed label, and starts
 * a Glide bitmap load. When the bitmap arrives, ViewBitmapScaler computes a scaled size, and
 * setupPlayback sizes the view and sets paint scales by comparing that size with the source width
 * and height given to the constructor. Saving takes an asynchronous screenshot, stores it to the
 * album and previews it in NoteSaveImageDialog; onDismiss cancels a pending save and releases the
 * controller.
 */
package com.fendaren.yominote.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Size;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dboy.image.check.box.ImageCheckBox;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.rm.freedrawview.FreeDrawSerializableState;
import com.rm.freedrawview.FreeDrawView;
import com.rm.freedrawview.ShowMode;
import com.rm.freedrawview.PlaybackController;
import com.fendaren.yominote.R;

import app.drawing.ViewBitmapScaler;

import java.util.Arrays;
import java.util.List;

import toast.ToastUtil;

import utils.ClickUtils;

public class NotePlaybackDialog extends BottomPopupView {

    /**
     * Speed multipliers that onSpeedClick steps through in this order; the label shows the chosen
     * one as, for example, "4X".
     */
    private final List<Integer> speedOptions = Arrays.asList(1, 2, 4, 10);

    private final String imageUrl;
    private final FreeDrawSerializableState drawState;

    private RangeSeekBar rangeSeekBar;
    private TextView speedText;
    private ImageView saveButton;
    private ImageCheckBox playCheckBox;
    private FreeDrawView drawView;
    private PlaybackController playbackController;
    /**
     * Size of the canvas the strokes were recorded on. setupPlayback divides the scaled size by
     * these in float, so a zero here gives an infinite scale rather than an exception.
     */
    int sourceWidth;
    int sourceHeight;

    private ViewBitmapScaler bitmapHolder;
    /**
     * Non-null only while a screenshot started by onSaveClick is still running.
     */
    private AsyncTask<Void, Void, Void> saveTask;

    public NotePlaybackDialog(@NonNull Context context, int width, int height, String imageUrl, FreeDrawSerializableState drawState) {
        super(context);
        this.drawState = drawState;
        this.imageUrl = imageUrl;
        this.sourceWidth = width;
        this.sourceHeight = height;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rangeSeekBar = findViewById(R.id.playback_range_seek_bar);
        speedText = findViewById(R.id.playback_speed);
        saveButton = findViewById(R.id.playback_save);
        playCheckBox = findViewById(R.id.play_stop);
        drawView = findViewById(R.id.note_playback_draw_view);

        playbackController = new PlaybackController(drawView);

        // Strokes are cleared before the restore so only the saved state is shown, and touch is
        // disabled so nothing can be drawn over the playback.
        drawView.clearDraw();
        drawView.restoreStateFromSerializable(drawState);
        drawView.setTouchEnabled(false);
        drawView.setShowModel(ShowMode.Playback);

        speedText.setOnClickListener(this::onSpeedClick);
        saveButton.setOnClickListener(this::onSaveClick);
        playCheckBox.setOnCheckBoxChangeListener(this::onPlayToggled);
        playbackController.setPlaybackListener(new PlaybackController.PlaybackListener() {
            @Override
            public void onPlaybackFinished() {
                playCheckBox.setCheck(false);
            }

            @Override
            public void onPlaybackTime(long playbackTime) {
                // Negative times are dropped so the bar is never moved below its range start of 0.
                if (playbackTime < 0) {
                    return;
                }
                rangeSeekBar.setProgress((float) playbackTime);
            }

            @Override
            public void onDrawTotalTime(long drawTotalTime) {
                // The range is set once from getDrawTotalTime() below and reset here whenever the total drawing
                // time is reported.
                rangeSeekBar.setRange(0, drawTotalTime);
            }
        });
        rangeSeekBar.setRange(0, (float) playbackController.getDrawTotalTime());
        rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Only user drags seek, so progress set from onPlaybackTime is not fed back into
                // the controller. The float is truncated, so 1234.7 seeks to 1234.
                if (isFromUser) {
                    playbackController.seekTo((long) leftValue);
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Touching the bar makes the same pause() call as unchecking the play box, and the box
                // is unchecked so the two stay in step.
                playbackController.pause();
                playCheckBox.setCheck(false);

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        // Glide.with(this) binds the request to this view. The failure and clear callbacks do
        // nothing, so after a failed load setupPlayback never runs and no paint scale is set.
        Glide.with(this).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                bitmapHolder = new ViewBitmapScaler(resource, drawView);
                // The scaled size comes back through a callback, and setupPlayback then receives
                // both the original bitmap and that size.
                bitmapHolder.postCompute(result -> setupPlayback(resource, result));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }
        });
    }

    /**
     * Fits the view to the scaled image: full parent width, scaled height, and the bitmap drawn at
     * the scaled size. Width and height scales are computed separately with zero offsets; for
     * example, a 1000x2000 source shown at 500x1000 gives scales of 0.5 and 0.5.
     */
    private void setupPlayback(Bitmap bitmap, Size scaledSize) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                scaledSize.getHeight()
        );
        drawView.setLayoutParams(layoutParams);

        drawView.setBackgroundBitmap(bitmap, scaledSize.getWidth(), scaledSize.getHeight()

        );

        float paintScale = 1.0f * scaledSize.getWidth() / sourceWidth;
        float paintHeightScale = 1.0f * scaledSize.getHeight() /
                sourceHeight;
        playbackController.setPaintScale(paintScale, paintHeightScale, 0, 0);

    }

    /**
     * Checking the box plays and unchecking it pauses; when playback finishes or the seek bar is
     * touched, the code unchecks it.
     */
    private void onPlayToggled(boolean isPlaying) {
        if (isPlaying) {
            playbackController.play();
        } else {
            playbackController.pause();
        }
    }

    private void onSaveClick(View view) {
        // A click rejected by ClickUtils.isValidClick starts no screenshot.
        if (!ClickUtils.isValidClick(view)) {
            return;
        }

        // The task is kept so onDismiss() can cancel it. Both callbacks clear it when they finish.
        saveTask = drawView.getDrawScreenshot(new FreeDrawView.DrawCreatorListener() {
            @Override
            public void onDrawCreationError(FreeDrawView.ErrorCode message) {
                saveTask = null;
                // Only cancel and no_draw show a toast; any other code just clears the task.
                switch (message) {
                    case cancel:
                        ToastUtil.show("已取消生成图片");
                        break;
                    case no_draw:
                        ToastUtil.show("没有绘制内容");
                        break;
                }
            }

            @Override
            public void onDrawCreated(Bitmap bitmap) {
                // The image is saved as a PNG to the album before the preview dialog opens, and
                // the task is cleared last.
                ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG);
                showSaveImageDialog(bitmap);
                saveTask = null;
            }
        });
    }

    private void onSpeedClick(View view) {
        // Apart from the wrap, a speed missing from the list is never matched, so speed keeps its
        // value, equals current and is reset to 1. For example, 2 is matched and the loop then
        // takes the next option, 4.
        int current = playbackController.getSpeed();
        int speed = current;
        boolean hitCurrent = false;
        // the option after the current speed; wraps back to 1 after the last one
        for (Integer option : speedOptions) {
            if (!hitCurrent) {
                if (speed == option) {
                    hitCurrent = true;
                }
            } else {
                speed = option;
                break;
            }
        }
        if (speed == current) {
            speed = 1;
        }
        speedText.setText(speed + "X");
        playbackController.setSpeed(speed);
    }

    /**
     * Builds a new NoteSaveImageDialog with the given bitmap on each call and shows it through
     * XPopup.
     */
    public void showSaveImageDialog(Bitmap bitmap) {
        new XPopup.Builder(getContext())
                .asCustom(new NoteSaveImageDialog(getContext()).setBitmap(bitmap))
                .show();

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_note_playback;
    }

    @Override
    protected void onDismiss() {
        // cancel(true) allows a running save to be interrupted. The controller is released on
        // every dismiss, whether or not a save is pending.
        super.onDismiss();
        // A failed cancel is only logged, so playbackController.release() below still runs.
        try {
            if (saveTask != null) {
                saveTask.cancel(true);
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        playbackController.release();
    }
}
