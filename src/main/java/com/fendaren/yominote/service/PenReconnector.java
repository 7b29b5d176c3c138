/*
 * Retries a failed or dropped pen connection while enabled, in place of the pen library's own
 * reconnect, which start switches off. start stores the PenService and installs connectionListener
 * on it. Each connect failure or disconnect with reconnectEnabled set posts reconnectTask to the
 * main thread after 1000 ms, and a successful connect cancels it. setReconnectEnabled does nothing
 * until start has set penService.
 */
package com.fendaren.yominote.service;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.midera.tqlpencomm.PenCommAgent;

import com.blankj.utilcode.util.StringUtils;

public class PenReconnector {
    private PenService penService;
    private final Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            // The MAC is read again when the task runs, so a MAC emptied during the one-second
            // delay stops the attempt.
            if (penService == null || StringUtils.isEmpty(penService.getPenMac())) return;
            PenCommAgent.GetInstance(Utils.getApp()).connect(penService.getPenMac());
        }
    };

    public void stop() {
        setReconnectEnabled(false);
        if (penService != null) penService.removePenSignalListener(connectionListener);
    }

    private volatile boolean reconnectEnabled = false;

    private final PenService.PenSignalAdapter connectionListener = new PenService.PenSignalAdapter() {

        @Override
        public void onConnectFailed() {
            super.onConnectFailed();
            if (reconnectEnabled) reconnectIfEnabled();
        }

        @Override
        public void onConnected() {
            super.onConnected();
            onReconnected();
        }

        @Override
        public void onDisconnected() {
            super.onDisconnected();
            if (reconnectEnabled) reconnectIfEnabled();
        }
    };


    //开始工作
    public void start(PenService penService) {
        this.penService = penService;
        penService.setPenSignalListener(connectionListener);

        //关闭底层服务自带的重连功能
        PenCommAgent.GetInstance(Utils.getApp()).setReConnectStatus(false);
    }

    public void setReconnectEnabled(boolean reconnectEnabled) {
        if (penService == null) return;
        this.reconnectEnabled = reconnectEnabled;
        // Cancels any pending attempt on both enable and disable, so a retry scheduled before the
        // change never fires.
        cancelReconnect();
    }

    private void reconnectIfEnabled() {
        tryReconnect();
    }

    private void onReconnected() {
        cancelReconnect();
    }

    private void tryReconnect() {
        if (penService == null) return;
        if (StringUtils.isEmpty(penService.getPenMac())) return;
        LogUtils.i("开始重连任务");
        // Always the same Runnable instance, so removeCallbacks in cancelReconnect drops every
        // pending post of it at once.
        ThreadUtils.getMainHandler().postDelayed(reconnectTask, 1000);
    }

    private void cancelReconnect() {
        LogUtils.i("停止重连");
        ThreadUtils.getMainHandler().removeCallbacks(reconnectTask);
    }

}
