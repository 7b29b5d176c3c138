/*
 * Wraps Android's CountDownTimer so it can be restarted. Each start cancels any running countdown,
 * builds a new one with the same duration and interval, and reports to the listener. The timer
 * field is null whenever no countdown runs, which is how cancel decides whether to report
 * onCancel.
 */
package timer;

import android.os.CountDownTimer;

/**
 * 可重复启动的倒计时，开始、每次间隔、结束、取消都回调给 TimerListener
 */
public class CountdownTimer {
    private final long millisInFuture;
    private final long countDownInterval;
    private TimerListener listener;
    private CountDownTimer timer;

    public CountdownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public void setListener(TimerListener listener) {
        this.listener = listener;
    }

    public void start() {
        // A restart reports onCancel for the old countdown before onStart for the new one.
        cancel();
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Cleared before notifying, so a listener that calls start or cancel from onFinish
                // sees no running countdown.
                timer = null;
                if (listener != null) listener.onFinish();
            }
        };
        timer.start();
        if (listener != null) listener.onStart();
    }

    /** 只有在计时中才回调 onCancel */
    public void cancel() {
        if (timer == null) return;
        timer.cancel();
        timer = null;
        if (listener != null) listener.onCancel();
    }

    /** 取消计时并不再回调 */
    public void release() {
        // The listener is cleared first, so the following cancel makes no callback.
        listener = null;
        cancel();
    }
}
