/*
 * Wraps one StartActivityForResult launcher: the constructor registers it on the caller, launch
 * starts the Intent through it, and the result goes to whatever listener is set when it comes
 * back.
 */
package app.toolkit;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Activity跳转接受消息回调
 */
public class ActivityResultHelper {

    private OnResultListener listener;
    private ActivityResultLauncher<Intent> launcher;

    public ActivityResultHelper(ActivityResultCaller activity) {

        // Registration must happen before the caller reaches STARTED, so build this helper while
        // the caller is being created; registerForActivityResult throws otherwise.
        launcher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // With no listener set, the result is dropped.
                if (listener != null) {
                    listener.onActivityResult(result);
                }
            }
        });
    }

    public void launch(final Intent intent) {
        launcher.launch(intent);
    }

    public void setListener(OnResultListener listener) {
        this.listener = listener;
    }

    /**
     * 消息回调接口
     */
    public interface OnResultListener {
        /**
         * 回调
         * @param result 结果
         */
        void onActivityResult(ActivityResult result);
    }
}
