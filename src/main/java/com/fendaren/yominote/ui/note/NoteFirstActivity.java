/*
 * Shows a device-binding screen whose scan button checks for location permission (plus Bluetooth
 * connect on Android 12 and later) and then moves on to NoteScanActivity, while the back image
 * closes the screen. Butter Knife binds the three views and sends both clicks to onClick, which
 * picks the path by view id.
 */
package com.fendaren.yominote.ui.note;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Deprecated
public class NoteFirstActivity extends BaseActivity {

    @BindView(R.id.btn_scan)
    Button btnScan;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_left)
    ImageView imgLeft;


    @Override
    protected int setLayout(Bundle savedInstanceState) {
        return R.layout.activity_note_first;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(getText(R.string.device_binding_note));
    }


    @OnClick({R.id.btn_scan, R.id.img_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_scan:
                checkPermissionsThenScan();
                break;
            case R.id.img_left:
                doFinish();
                break;
        }
    }

    private void checkPermissionsThenScan() {
        // The list is copied into an ArrayList because the fixed-size list from Arrays.asList
        // would throw on the add below.
        final List<String> permissionsNeeded = new ArrayList<>(Arrays.asList(
                Permission.ACCESS_FINE_LOCATION,
                Permission.ACCESS_COARSE_LOCATION
        ));
        // BLUETOOTH_CONNECT is a runtime permission only from API 31 (S), so older devices ask for
        // the two location permissions alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionsNeeded.add(Permission.BLUETOOTH_CONNECT);
        }
        // When every listed permission is already held, no request dialog is shown and the scanner
        // opens straight away.
        if (XXPermissions.isGranted(NoteFirstActivity.this, permissionsNeeded)) {
            openScanner();
        } else {
            XXPermissions.with(NoteFirstActivity.this)
                    .permission(permissionsNeeded)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            LogUtils.i(permissions);
                            openScanner();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // Any denial only shows a toast and stays on this screen, so the user
                            // must tap scan again after changing settings.
                            ToastUtils.showShort(R.string.tips_opensetting_autoscanpen);
                        }
                    });
        }
    }

    /**
     * Opens NoteScanActivity through goTarget and then calls doFinish, so going back from the
     * scanner does not return to this screen.
     */
    private void openScanner() {
        goTarget(NoteScanActivity.class);
        doFinish();
    }
}
