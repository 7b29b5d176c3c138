/*
 * Receives PenHelper's countdown events; millis is the time left.
 */
package pentimer;

/**
 * PenHelper 的回调：计时间隔、结束、取消，以及结束时刷新笔的状态
 */
public interface PenPageCallback {
    void onTimerTick(long millis);

    void onTimerFinish();

    void onCancel();

    void onRefreshPenStatus();
}
