/*
 * Shows the connected smart pen's name, battery, free storage and connection icon, and lets the
 * user rename or unbind the pen. initViews asks PenService for a bound instance. The callback
 * stores it, registers penListener, sets the icon and asks PenCommAgent for the pen's full status,
 * and the replies come back through penListener as UI updates. Renaming and unbinding work only
 * while penService is set and reports a connected pen. Unbinding posts the pen's MAC to the server
 * and, on success, disconnects the pen and removes it from the saved history.
 */
package com.fendaren.yominote.ui.note;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.midera.tqlpencomm.PenCommAgent;
import com.fendaren.yominote.R;
import com.fendaren.yominote.http.api.notebook.NotebookPenUnbindPost;
import com.fendaren.yominote.http.model.HttpData;
import com.fendaren.yominote.service.PenService;
import com.fendaren.yominote.ui.dialog.CommInputConfirmIosDialog;

import com.hjq.http.EasyHttp;

import com.blankj.utilcode.util.StringUtils;

import com.hjq.http.listener.OnHttpListener;

@SuppressLint("NonConstantResourceId")
public class NotePenInfoActivity extends BluetoothBaseActivity {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pen_name_tv)
    TextView mPenNameTv;
    @BindView(R.id.pen_battery_size_tv)
    TextView mPenBatterySizeTv;
    @BindView(R.id.pen_save_size_tv)
    TextView mPenSaveSizeTv;
    @BindView(R.id.pen_state_iv)
    ImageView mPenStateIv;

    /**
     * Null until bindPenService runs; unbindPen and changeName check it, and updatePenStateIcon is
     * reached only after it is set.
     */
    private PenService penService;

    /**
     * Each callback hands its view work to runOnUiThread, and the method references point at the
     * adapter's private helpers below.
     */
    private final PenService.PenSignalAdapter penListener = new PenService.PenSignalAdapter() {
        @Override
        public void onConnected() {
            runOnUiThread(this::showConnectedIcon);
        }

        @Override
        public void onDisconnected() {
            runOnUiThread(this::resetUiOnDisconnect);
        }

        @Override
        public void onReceivePenName(String penName) {
            // An empty name is ignored, so the label keeps its previous text.
            if (StringUtils.isEmpty(penName)) {
                return;
            }
            runOnUiThread(() -> showPenName(penName));
        }

        @Override
        public void onReceivePenMemory(int percentUsed) {
            runOnUiThread(() -> showMemory(percentUsed));
        }

        @Override
        public void onReceivePenBattery(int percent, boolean charging) {
            runOnUiThread(() -> showBattery(percent));
        }

        @Override
        public void onPenNameSetupResponse(boolean success) {
            // After the pen accepts a new name, the full status is asked for again so the new name
            // returns through onReceivePenName.
            if (success) {
                PenCommAgent.GetInstance(getApplication()).getPenAllStatus();
            }
        }

        private void showConnectedIcon() {
            mPenStateIv.setImageResource(R.mipmap.icon_blue);
        }

        private void resetUiOnDisconnect() {
            resetPenViews();
        }

        private void showPenName(String penName) {
            mPenNameTv.setText(penName);
        }

        private void showMemory(int percentUsed) {
            // The pen reports the share of memory used and the screen shows the free share, e.g.
            // 30 used shows "70".
            mPenSaveSizeTv.setText(String.valueOf(100 - percentUsed));
        }

        private void showBattery(int percent) {
            mPenBatterySizeTv.setText(String.valueOf(percent));
        }
    };

    @Override
    protected int setLayout(Bundle savedInstanceState) {
        return R.layout.activity_note_pen_info;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(getText(R.string.note_info));
        // The rest of the setup waits for the bound service, which bindPenService receives.
        PenService.bindPenServiceWithCallback(this, this::bindPenService);
    }

    /**
     * 保存笔服务并注册监听，随后刷新状态并请求笔的全部状态
     */
    private void bindPenService(PenService penService) {
        this.penService = penService;
        // The listener is registered before the status request below so the replies are not
        // missed.
        penService.addPenSignalListener(this, penListener);
        // Posted to the UI thread because it changes mPenStateIv.
        runOnUiThread(this::updatePenStateIcon);
        PenCommAgent.GetInstance(getApplication()).getPenAllStatus();
    }

    /**
     * 根据连接状态更新笔状态图标
     */
    private void updatePenStateIcon() {
        if (penService.isPenConnected()) {
            mPenStateIv.setImageResource(R.mipmap.icon_blue);
        } else {
            mPenStateIv.setImageResource(R.mipmap.icon_disblue);
        }
    }

    private void renamePen(String newName) {
        // Success or failure comes back through penListener.onPenNameSetupResponse.
        PenCommAgent.GetInstance(getApplication()).setPenName(newName);
    }

    @Override
    public void onUnbindReset() {
        // The parent's reset runs first, then the pen fields return to their placeholders.
        super.onUnbindReset();
        resetPenViews();
    }


    private void unbindPen() {
        if (penService != null && penService.isPenConnected()) {
            // The MAC is read before the request so the same address is sent to the server and
            // used to delete local history on success.
            String mac = penService.getPenMac();
            showDialog();
            EasyHttp.post(this).api(new NotebookPenUnbindPost(mac)).request(new OnHttpListener<HttpData<Object>>() {
                @Override
                public void onSucceed(HttpData<Object> result) {
                    hideDialog();
                    // The pen is disconnected and then removed from history only after the server
                    // confirms.
                    penService.disconnectPen();
                    penService.deleteHistoryPenByMac(mac);
                    showToast("\u5df2\u89e3\u7ed1");
                }

                @Override
                public void onFail(Exception e) {
                    // On failure the pen stays connected and in history.
                    hideDialog();
                    showToast("解绑失败");
                }
            });
        }
    }

    @OnClick({R.id.img_left, R.id.btn_bonding})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                doFinish();
                break;
            case R.id.btn_bonding:
                unbindPen();
                break;
        }
    }

    private void resetPenViews() {
        // Placeholders shown whenever no pen data is available, on disconnect or reset.
        mPenNameTv.setText("---");
        mPenBatterySizeTv.setText("--");
        mPenSaveSizeTv.setText("--");
        mPenStateIv.setImageResource(R.mipmap.icon_disblue);
    }

    /**
     * 点击修改笔名事件
     */
    @OnClick({R.id.rl_rename, R.id.pen_name_tv})
    public void changeName(View view) {
        // Taps are ignored when no pen is connected.
        if (penService != null && penService.isPenConnected()) {
            showRenameDialog();
        }
    }

    /**
     * 弹出更名对话框（使用CommInputConfirmIosDialog）
     */
    private void showRenameDialog() {
        // The dialog opens pre-filled with the current pen name.
        String currentName = penService != null ? penService.getPenName() : "";
        new XPopup.Builder(this).isViewMode(true)
                .isDestroyOnDismiss(true)
                .asCustom(CommInputConfirmIosDialog.asInput(this)
                        .setTitleText("修改智能笔名字")
                        .setInputText(currentName)
                        .setInputConfirmListener(this::renamePen)).show();
    }
}
