/*
 * Keeps a receiver for adapter on/off broadcasts registered from onCreate to onDestroy and
 * requests the Bluetooth permissions that suit the Android version. Outcomes go to overridable
 * hooks: onBluetoothReady, onBluetoothOff, showBluetoothDisconnected and onUnbindReset. The class
 * also tracks whether the page is in the foreground and builds the result Intent that the previous
 * page reads.
 */
package com.fendaren.yominote.ui.note;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.fendaren.yominote.base.BaseActivity;
import com.hjq.permissions.XXPermissions;
import com.midera.tqlpencomm.PenCommAgent;

import java.util.Arrays;
import java.util.List;

/**
 * 需要蓝牙的页面：申请蓝牙权限，蓝牙可用时回调 onBluetoothReady，关闭时回调 onBluetoothOff
 */
public abstract class BluetoothBaseActivity extends BaseActivity {
    /** 页面是否在前台 */
    protected boolean resumed;
    /** 是否提示下载笔里的离线数据，取消一次后本页不再提示 */
    protected boolean showDownloadPrompt = true;

    private final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as ERROR. TURNING_ON and TURNING_OFF match neither branch, so
            // only the final on and off states reach the hooks.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (state == BluetoothAdapter.STATE_ON) onBluetoothReady();
            else if (state == BluetoothAdapter.STATE_OFF) onBluetoothOff();
        }
    };

    private static List<String> bluetoothPermissions() {
        // Android 12 (S) and later use the scan and connect permissions; older versions need
        // location permission for Bluetooth scanning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return Arrays.asList(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        }
        return Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(bluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(bluetoothStateReceiver);
        super.onDestroy();
    }

    /**
     * 申请蓝牙权限，通过后检查蓝牙是否打开
     */
    protected void enableBluetoothIfNeeded() {
        List<String> permissions = bluetoothPermissions();
        // getDefaultAdapter is null on devices without Bluetooth, and that null is passed on to
        // the callback.
        XXPermissions.with(this).permission(permissions)
                .request(new BluetoothPermissionCallback(this, permissions, BluetoothAdapter.getDefaultAdapter()));
    }

    /**
     * Does nothing unless every permission was granted. An enabled adapter calls onBluetoothReady.
     * Otherwise onBluetoothOff runs and, if an adapter exists, the system request to turn
     * Bluetooth on is started; its outcome arrives later through the state receiver.
     */
    public static void forwardEnableResult(BluetoothBaseActivity host, List items, BluetoothAdapter adapter, List permissions, boolean all) {
        if (!all) return;
        if (adapter != null && adapter.isEnabled()) {
            host.onBluetoothReady();
        } else {
            host.onBluetoothOff();
            if (adapter != null) host.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        }
    }

    /**
     * 有蓝牙权限时执行，没有则先申请
     */
    protected void runWithBluetoothPermission(Runnable action) {
        List<String> permissions = bluetoothPermissions();
        // When the permissions are already granted, the action runs right away in this call.
        // Otherwise it runs only after a full grant, and a partial or denied grant drops it.
        if (XXPermissions.isGranted(this, permissions)) {
            action.run();
            return;
        }
        XXPermissions.with(this).permission(permissions).request((granted, all) -> {
            if (all) action.run();
        });
    }

    /**
     * 有蓝牙权限后打开扫描连接笔的页面
     */
    protected void checkPermissionThenOpenPage() {
        runWithBluetoothPermission(() -> goTarget(NoteScanActivity.class));
    }

    public void onBluetoothReady() {
    }

    /**
     * Shows the disconnected state first, then resets pen info; subclasses override the empty
     * hooks.
     */
    public void onBluetoothOff() {
        showBluetoothDisconnected();
        onUnbindReset();
    }

    public void showBluetoothDisconnected() {
    }

    /**
     * 笔不再可用时重置页面上笔的信息
     */
    public void onUnbindReset() {
    }

    /** 返回给上一页的结果，刷新与关闭可同时带上 */
    private final Intent resultData = new Intent();

    /**
     * 通知上一页刷新笔记本列表
     */
    protected void sendRefreshResult(int type) {
        // Both senders write into the same resultData, so extras add up. After
        // sendRefreshResult(2) and then sendPageCloseResult, the result carries note_refresh,
        // note_refresh_type 2 and page_close.
        setResult(RESULT_OK, resultData.putExtra("note_refresh", true).putExtra("note_refresh_type", type));
    }

    /**
     * 通知上一页也关闭，回到主页
     */
    protected void sendPageCloseResult() {
        setResult(RESULT_OK, resultData.putExtra("page_close", true));
    }

    protected boolean isPageCloseIntent(Intent data) {
        // data must be non-null; a missing extra counts as false.
        return data.getBooleanExtra("page_close", false);
    }

    /**
     * 笔里有离线数据时询问是否下载
     */
    protected void showOfflineDataDialog(int bookCount) {
        // The dialog does not check showDownloadPrompt itself; only its cancel button changes it.
        new AlertDialog.Builder(this)
                .setMessage("笔中有" + bookCount + "本离线数据，是否下载？")
                .setNegativeButton("取消", (dialog, which) -> showDownloadPrompt = false)
                .setPositiveButton("下载", (dialog, which) -> PenCommAgent.GetInstance(getApplication()).ReqOfflineDataTransfer(true))
                .show();
    }
}
