/*
 * Connects CountdownTimer to PenPageCallback by registering itself as its own listener. It
 * forwards ticks and cancels, and on finish calls onTimerFinish and then onRefreshPenStatus. The
 * callback can be set or replaced at any time; while none is set, events are dropped.
 */
package pentimer;

import timer.CountdownTimer;
import timer.TimerListener;

/**
 * 定时刷新笔状态的倒计时，计时结束时回调 onTimerFinish 和 onRefreshPenStatus
 */
public class PenHelper extends CountdownTimer implements TimerListener {
    private PenPageCallback callback;

    public PenHelper(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        setListener(this);
    }

    public void setCallback(PenPageCallback callback) {
        this.callback = callback;
    }

    /** 停止计时，之后可重新 start */
    public void reset() {
        // Delegates to cancel, which reports onCancel only while a countdown is running.
        cancel();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (callback != null) callback.onTimerTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        if (callback == null) return;
        callback.onTimerFinish();
        callback.onRefreshPenStatus();
    }

    @Override
    public void onCancel() {
        if (callback != null) callback.onCancel();
    }
}
