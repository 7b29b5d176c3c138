/*
 * Runs as a bound Service around a PenCommAgent. onCreate points the agent's callbacks at
 * penInfoListener and registers serviceListener on it, then starts penReconnector. A connect
 * triggers a request for the pen's full status, and the reply is written to the ObjectBox history
 * of pens; live and offline dots are both saved with the color and width current when they arrive.
 * Pages reach the service through PenBinder via the static bind helpers and add their own
 * PenSignalAdapter listeners beside serviceListener. Connection state, mac and name are read back
 * from penInfoListener.
 */
package com.fendaren.yominote.service;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Binder;
import android.os.IBinder;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.fendaren.yominote.database.model.HistoryPenModel;
import com.fendaren.yominote.database.model.HistoryPenModel_;
import com.fendaren.yominote.utils.notebook.PenAttrCreator;
import com.midera.tqlpencomm.BLEException;
import com.midera.tqlpencomm.PenCommAgent;
import com.midera.tqlpencomm.bean.Dot;
import com.midera.tqlpencomm.bean.ElementCode;
import com.midera.tqlpencomm.bean.PenStatus;
import com.midera.tqlpencomm.listener.TQLPenSignal;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import store.BoxStoreProvider;

/**
 * 蓝牙笔服务：持有 PenCommAgent，把笔的回调经 ServicePenInfoListenerImp 分发给各页面的 PenSignalAdapter，
 * 保存书写的点和连接过的笔，断开后由 PenReconnector 重连
 */
public class PenService extends Service {
    /**
     * Initial value of strokeWidth, taken from the Usually stroke preset.
     */
    public static final float DEFAULT_STROKE_WIDTH = PenAttrCreator.PenStroke.Usually.getWidth();

    private final ServicePenInfoListenerImp penInfoListener = new ServicePenInfoListenerImp();
    private final PenReconnector penReconnector = new PenReconnector();
    private final SaveDotServiceHelper saveDotServiceHelper = new SaveDotServiceHelper();
    private final IBinder binder = new PenBinder();
    private PenCommAgent penCommAgent;
    private Box<HistoryPenModel> historyPenBox;
    /**
     * Color and width are read when each dot is saved, so setPenColor and setStrokeWidth affect
     * only dots that arrive afterwards.
     */
    private int penColor = Color.BLACK;
    private float strokeWidth = DEFAULT_STROKE_WIDTH;

    /**
     * 服务自己的监听：连接后取笔的状态并记入历史，书写的点存入数据库
     */
    private final PenSignalAdapter serviceListener = new PenSignalAdapter() {
        // The status reply comes back through onReceivePenAllStatus below, which records the pen.
        // penCommAgent is assigned in onCreate before this listener is registered, so it is
        // non-null here.
        @Override
        public void onConnected() {
            penCommAgent.getPenAllStatus();
        }

        @Override
        public void onReceivePenAllStatus(PenStatus status) {
            saveHistoryPen(status.mPenName, status.mPenMac);
        }

        @Override
        public void onReceiveDot(Dot dot) {
            saveDotServiceHelper.saveDot(dot, penColor, strokeWidth);
        }

        // Downloaded offline strokes get the color and width current at download time, not the
        // ones in effect when they were written.
        @Override
        public void onReceiveOfflineStrokes(Dot dot) {
            saveDotServiceHelper.saveDot(dot, penColor, strokeWidth);
        }
    };

    /**
     * A local binder that hands back this service object directly, so it serves only clients in
     * the same process; bindPenServiceWithCallbacks checks for this type.
     */
    public class PenBinder extends Binder {
        public PenService getService() {
            return PenService.this;
        }
    }

    /**
     * The agent is fetched first because serviceListener calls it on connect; the reconnector
     * starts last, once the agent and both listeners are in place.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        penCommAgent = PenCommAgent.GetInstance(getApplication());
        penCommAgent.setTQLPenSignalListener(penInfoListener);
        penInfoListener.addListener(serviceListener);
        penReconnector.start(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Stops the reconnector, then disconnects the current mac; disconnectPen also switches
     * reconnecting off.
     */
    @Override
    public void onDestroy() {
        penReconnector.stop();
        disconnectPen();
        super.onDestroy();
    }

    /**
     * 应用启动时绑定，服务随应用存活
     */
    public static void bindPenService(Application application) {
        // Both callbacks are empty. This connection is never unbound here and only makes
        // BIND_AUTO_CREATE create the service and keep it bound to the application.
        application.bindService(new Intent(application, PenService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
    }

    /**
     * Passes no onError, so a failed bind is silent.
     */
    public static void bindPenServiceWithCallback(ComponentActivity activity, Consumer<PenService> onReady) {
        bindPenServiceWithCallbacks(activity, onReady, null);
    }

    /**
     * 页面销毁时解绑；拿不到服务时回调 onError
     */
    public static void bindPenServiceWithCallbacks(ComponentActivity activity, Consumer<PenService> onReady, Runnable onError) {
        // onReady runs only when the binder is a PenBinder. Any other binder, including null, goes
        // to onError when one is given.
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (service instanceof PenBinder) onReady.accept(((PenBinder) service).getService());
                else if (onError != null) onError.run();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        // When bindService returns false, onError runs at once and no destroy observer is added.
        if (!activity.bindService(new Intent(activity, PenService.class), connection, Context.BIND_AUTO_CREATE)) {
            if (onError != null) onError.run();
            return;
        }
        // Unbinding at the activity's ON_DESTROY releases only this connection; the service lives
        // on while another binding, such as bindPenService's, still holds it.
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                activity.unbindService(connection);
            }
        });
    }

    /**
     * Connection state, mac and name are all read from penInfoListener; the service keeps no copy
     * of them.
     */
    public boolean isPenConnected() {
        return penInfoListener.isConnected();
    }

    public String getPenMac() {
        return penInfoListener.getPenMac();
    }

    public String getPenName() {
        return penInfoListener.getPenName();
    }

    /**
     * Alias for getPenMac.
     */
    public String getDeviceAddress() {
        return getPenMac();
    }

    /**
     * The mac is stored in penInfoListener first so that getPenMac, and through it disconnectPen,
     * can name this pen; reconnecting is enabled before the connect call.
     */
    public void connectPen(String mac) {
        penInfoListener.setPenMac(mac);
        penReconnector.setReconnectEnabled(true);
        penCommAgent.connect(mac);
    }

    /**
     * Turns reconnecting off, then disconnects the mac that penInfoListener reports.
     */
    public void disconnectPen() {
        penReconnector.setReconnectEnabled(false);
        penCommAgent.disconnect(getPenMac());
    }

    /**
     * Adds l through addListener exactly as addPenSignalListener does; listeners added earlier
     * stay registered.
     */
    public void setPenSignalListener(PenSignalAdapter l) {
        penInfoListener.addListener(l);
    }

    public void addPenSignalListener(PenSignalAdapter l) {
        penInfoListener.addListener(l);
    }

    /**
     * Registers l through penInfoListener.bindListener with owner, instead of through addListener.
     */
    public void addPenSignalListener(LifecycleOwner owner, PenSignalAdapter l) {
        penInfoListener.bindListener(owner, l);
    }

    public void removePenSignalListener(PenSignalAdapter l) {
        penInfoListener.removeListener(l);
    }

    /**
     * 重新把笔的回调交给本服务
     */
    public void resetPenListener() {
        // Makes the same call as onCreate, so the agent's callbacks go to penInfoListener again
        // and from there to serviceListener.
        penCommAgent.setTQLPenSignalListener(penInfoListener);
    }

    /**
     * 页面加载失败后，下一个点重新报告本和页
     */
    public void onPageLoadFailed() {
        penInfoListener.resetBookAndPage();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setPenColor(int penColor) {
        this.penColor = penColor;
    }

    /**
     * Lazy lookup: the box is fetched from BoxStoreProvider on first use and cached in
     * historyPenBox.
     */
    private Box<HistoryPenModel> historyPens() {
        if (historyPenBox == null) historyPenBox = BoxStoreProvider.get().boxFor(HistoryPenModel.class);
        return historyPenBox;
    }

    /**
     * 同一个 mac 只留一条，更新名字和连接时间
     */
    private void saveHistoryPen(String name, String mac) {
        HistoryPenModel pen;
        // findFirst gives one matching row or null; try-with-resources closes the query.
        try (Query<HistoryPenModel> query = historyPens().query(HistoryPenModel_.penMacProperty.equal(mac)).build()) {
            pen = query.findFirst();
        }
        // A new model is made only when the mac is unknown. The name and date are then set in both
        // cases, and put inserts the new row or updates the found one.
        if (pen == null) pen = new HistoryPenModel(name, mac, new Date());
        pen.setPenName(name);
        pen.setLastConnectDate(new Date());
        historyPens().put(pen);
    }

    /**
     * 最近连接的在前
     */
    public List<HistoryPenModel> getAllHistoryPens() {
        // find loads the whole list, newest first, before the query closes; an empty history gives
        // an empty list.
        try (Query<HistoryPenModel> query = historyPens().query().orderDesc(HistoryPenModel_.lastConnectDateProperty).build()) {
            return query.find();
        }
    }

    /**
     * Returns null when there is no history; otherwise returns the first, most recent row.
     */
    public HistoryPenModel getLastConnectedPen() {
        List<HistoryPenModel> pens = getAllHistoryPens();
        return pens.isEmpty() ? null : pens.get(0);
    }

    public void deleteHistoryPen(long id) {
        historyPens().remove(id);
    }

    public void deleteHistoryPenByMac(String mac) {
        // remove deletes every row whose mac matches, not just the first.
        try (Query<HistoryPenModel> query = historyPens().query(HistoryPenModel_.penMacProperty.equal(mac)).build()) {
            query.remove();
        }
    }

    /**
     * 笔回调的空实现，页面只覆写需要的；onIntEvent 报告换本，onIntPairEvent 报告换页
     */
    public abstract static class PenSignalAdapter implements TQLPenSignal {
        public boolean enabled;

        public void onIntEvent(int bookId) {}
        public void onIntPairEvent(int bookId, int pageId) {}
        @Override public void onConnectFailed() {}
        @Override public void onConnected() {}
        @Override public void onDisconnected() {}
        @Override public void onException(BLEException exception) {}
        @Override public void onFinishedOfflineDownload(boolean success) {}
        @Override public void onLensOffsetSwitchCallback(boolean success) {}
        @Override public void onOfflineDataList(int count) {}
        @Override public void onPenAutoPowerOnSetUpResponse(boolean success) {}
        @Override public void onPenAutoShutdownSetUpResponse(boolean success) {}
        @Override public void onPenBeepSetUpResponse(boolean success) {}
        @Override public void onPenChangeLedColorResponse(boolean success) {}
        @Override public void onPenContinueOfflineDataTransferResponse(boolean success) {}
        @Override public void onPenDeleteOfflineDataResponse(boolean success) {}
        @Override public void onPenDotTypeResponse(boolean success) {}
        @Override public void onPenFactoryResetSetUpResponse(boolean success) {}
        @Override public void onPenNameSetupResponse(boolean success) {}
        @Override public void onPenPauseOfflineDataTransferResponse(boolean success) {}
        @Override public void onPenSensitivitySetUpResponse(boolean success) {}
        @Override public void onPenTimetickSetupResponse(boolean success) {}
        @Override public void onPenWriteCustomerIDResponse(boolean success) {}
        @Override public void onReceiveDot(Dot dot) {}
        @Override public void onReceiveElementCode(ElementCode code, long value) {}
        @Override public void onReceiveInvalidCodeReportingRange(byte[] data) {}
        @Override public void onReceiveInvalidReqCode(boolean success) {}
        @Override public void onReceiveInvalidSetCode(boolean success) {}
        @Override public void onReceiveOfflineProgress(int progress) {}
        @Override public void onReceiveOfflineStrokes(Dot dot) {}
        @Override public void onReceivePenAllStatus(PenStatus status) {}
        @Override public void onReceivePenAutoOffTime(int time) {}
        @Override public void onReceivePenAutoPowerOnModel(boolean isOn) {}
        @Override public void onReceivePenBattery(int battery, boolean charging) {}
        @Override public void onReceivePenBeepModel(boolean isOn) {}
        @Override public void onReceivePenBothCommandData(byte[] data) {}
        @Override public void onReceivePenBtFirmware(String firmware) {}
        @Override public void onReceivePenBuzzerBuzzes(boolean success) {}
        @Override public void onReceivePenCustomer(String customer) {}
        @Override public void onReceivePenDataType(byte type) {}
        @Override public void onReceivePenDotType(int type) {}
        @Override public void onReceivePenEnableLed(boolean isOn) {}
        @Override public void onReceivePenFlashType(int type, int extra) {}
        @Override public void onReceivePenHandwritingColor(int color) {}
        @Override public void onReceivePenLedConfig(int config) {}
        @Override public void onReceivePenMac(String mac) {}
        @Override public void onReceivePenMcuTestCode(String code, boolean success, String detail) {}
        @Override public void onReceivePenMcuVersion(String version) {}
        @Override public void onReceivePenMemory(int memory) {}
        @Override public void onReceivePenName(String name) {}
        @Override public void onReceivePenSensitivity(int sensitivity) {}
        @Override public void onReceivePenTime(long time) {}
        @Override public void onReceivePenType(String type) {}
        @Override public void onReceivePenTypeInt(int type) {}
        @Override public void onReceivePresssureValue(int value, int max) {}
        @Override public void onStartOfflineDownload(boolean success) {}
        @Override public void onStopOfflineDownload(boolean success) {}
        @Override public void onWriteCmdResult(int result) {}
    }
}
