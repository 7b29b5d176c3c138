/*
 * Decides whether the notification permission still needs to be requested, and requests it.
 * Callers check shouldRequest before calling request.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 启动时申请通知权限（Android 13 起需要）
 */
public class PermissionHelper {
    /**
     * This code comes back in the activity's onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE = 1001;

    public static boolean shouldRequest(Activity activity) {
        // API 33 is the first level with POST_NOTIFICATIONS. Below it the check returns false
        // without looking at permissions.
        return Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED;
    }

    public static void request(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE);
    }
}
