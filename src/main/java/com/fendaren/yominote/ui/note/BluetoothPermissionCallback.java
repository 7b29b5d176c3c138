/*
 * Forwards a permission grant to BluetoothBaseActivity.forwardEnableResult, along with the host
 * activity, list and Bluetooth adapter captured at construction. A denial falls back to the
 * permission library's default handling.
 */
package com.fendaren.yominote.ui.note;

import android.bluetooth.BluetoothAdapter;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public final class BluetoothPermissionCallback implements OnPermissionCallback {
    public final BluetoothBaseActivity host;
    public final List items;
    public final BluetoothAdapter adapter;

    public BluetoothPermissionCallback(BluetoothBaseActivity host, List items, BluetoothAdapter adapter) {
        this.host = host;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public void onDenied(List permissions, boolean never) {
        OnPermissionCallback.super.onDenied(permissions, never);
    }

    @Override
    public final void onGranted(List permissions, boolean all) {
        // The granted list and the all-granted flag are passed on unchanged, so the static helper
        // decides what a partial grant means.
        BluetoothBaseActivity.forwardEnableResult(this.host, this.items, this.adapter, permissions, all);
    }
}
