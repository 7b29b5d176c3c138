/*
 * Events from CountdownTimer; onCancel fires only for a countdown that is running.
 */
package timer;

/**
 * 倒计时回调
 */
public interface TimerListener {
    void onStart();

    void onTick(long millisUntilFinished);

    void onFinish();

    void onCancel();
}
