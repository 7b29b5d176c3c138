/*
 * Shows a countdown on a TextView: start disables the view and runs the timer, each tick rewrites
 * the text as the title plus the seconds left, and finishing restores the title, re-enables the
 * view and notifies the listener.
 */
package app.toolkit;

import android.os.CountDownTimer;
import android.widget.TextView;

//倒计时
public class CountdownTextHelper {

    /* 目标文本视图 */
    private TextView textView;
    /* 倒计时器 */
    private CountDownTimer timer;

    private OnFinishListener listener;

    public CountdownTextHelper(TextView textView, final String title, final int t1, final int t2) {
        this.textView = textView;
        // t1 is the total in seconds and t2 the tick spacing in seconds less 10 ms; t1 = 60, t2 =
        // 1 gives 60000 ms total with 990 ms ticks.
        timer = new CountDownTimer(t1 * 1000, t2*1000 - 10) {
            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText(title);
                if (listener != null) {
                    listener.finish();
                }
            }

            @Override
            public void onTick(long millisUntilCount) {
                //多加15毫秒后取整秒
                long time = (millisUntilCount + 15) / 1000;
                // With 58990 ms left, (58990 + 15) / 1000 = 59 is shown rather than 58.
                textView.setText(title + "(" + time + "秒)");
            }
        };
    }

    public void setListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public void start() {
        textView.setEnabled(false);
        timer.start();
    }

    public void cancel() {
        // Cancelling does not run onFinish, so the view stays disabled and keeps showing the last
        // count.
        if (timer != null){
            timer.cancel();
        }
    }

    public interface OnFinishListener {
        void finish();
    }
}
