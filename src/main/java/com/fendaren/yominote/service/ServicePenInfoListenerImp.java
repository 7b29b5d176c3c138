/*
 * Receives every callback of the pen library's TQLPenSignal interface, caches pen state from some
 * of them, and forwards each callback unchanged to the registered PenService.PenSignalAdapter
 * instances. Connection events update connected and reset the last seen book and page. Status,
 * MAC, name and pressure callbacks update the cached fields before forwarding, so listeners
 * reading the getters see the new values. onReceiveDot compares each dot with the last book and
 * page and emits onIntEvent and onIntPairEvent before the dot itself. Adapters are called only
 * while their enabled flag is false, which addListener clears and removeListener sets, and
 * bindListener ties a registration to a LifecycleOwner's ON_DESTROY.
 */
package com.fendaren.yominote.service;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.midera.tqlpencomm.BLEException;
import com.midera.tqlpencomm.bean.Dot;
import com.midera.tqlpencomm.bean.ElementCode;
import com.midera.tqlpencomm.bean.PenStatus;
import com.midera.tqlpencomm.listener.TQLPenSignal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class ServicePenInfoListenerImp implements TQLPenSignal {

  /**
   * Copy-on-write, so each dispatch loop iterates a snapshot and adapters can be added or removed
   * from inside a callback or from another thread without disturbing a loop in progress.
   */
  private final List<PenService.PenSignalAdapter> listeners = new CopyOnWriteArrayList<>();

  private volatile String penMac;

  private volatile String penName;

  /**
   * Last pressure and maximum reported by onReceivePresssureValue; maxPressure holds 300 until the
   * first report arrives.
   */
  private volatile int pressure = 0;

  private volatile int maxPressure = 300;

  private volatile boolean connected = false;

  /**
   * Last book and page seen in onReceiveDot, -1 after construction and after every connect or
   * disconnect, so the first dot of a session differs and raises both change events unless the pen
   * itself reports -1. Unlike the fields above these are not volatile.
   */
  private int bookId = -1;

  private int pageId = -1;

  /**
   * Null until a MAC arrives through setPenMac, onReceivePenMac or onReceivePenAllStatus.
   */
  public String getPenMac() {
    return penMac;
  }

  public String getPenName() {
    return penName;
  }

  public boolean isConnected() {
    return connected;
  }

  /** 在activity中注册PenService回调，生命周期结束后自动移除注册 避免PenService泄漏生命周期 */
  public void bindListener(LifecycleOwner owner, PenService.PenSignalAdapter l) {
    // The wrapper keeps references to this object and the adapter until ON_DESTROY, when it
    // removes the adapter and drops both references.
    Lifecycle lifecycle = owner.getLifecycle();
    lifecycle.addObserver(new AutoRemoveListenerWrapper(this, l));
    addListener(l);
  }

  public void addListener(PenService.PenSignalAdapter l) {
    // contains compares with equals, so adding the same adapter twice still delivers each event to
    // it once.
    if (listeners.contains(l)) return;
    Log.d("InfoListener", "registerOnDataReceiveListener: 添加监听器:" + l);
    // Clears the flag that every dispatch checks, so an adapter removed earlier receives events
    // again once re-added. A null adapter fails here with a NullPointerException before it can be
    // stored.
    l.enabled = false;
    listeners.add(l);
  }

  public void removeListener(PenService.PenSignalAdapter l) {
    Log.d("InfoListener", "removeOnDataReceiveListener: 移除监听器:" + l);
    // Setting the flag makes any dispatch loop already iterating a snapshot that holds this
    // adapter skip it from now on, which remove alone would not do. Removing an adapter that was
    // never added still sets its flag.
    l.enabled = true;
    listeners.remove(l);
  }

  /**
   * Called from the connect and disconnect callbacks; calling it directly forces the next dot to
   * raise onIntEvent and onIntPairEvent again.
   */
  public void resetBookAndPage() {
    bookId = -1;
    pageId = -1;
  }

  /**
   * Overrides the cached state without notifying any adapter; the next connect, disconnect or
   * failure callback overwrites it.
   */
  public void setConnected(boolean connected) {
    this.connected = connected;
  }

  public void setPenMac(String penMac) {
    this.penMac = penMac;
  }

  public void setPenName(String penName) {
    this.penName = penName;
  }

  @Override
  public void onConnectFailed() {
    Log.d("InfoListener", "onConnectFailed: ");
    // A failure clears connected but, unlike onDisconnected, keeps the last book and page.
    connected = false;
    for (PenService.PenSignalAdapter l : listeners) if (l != null && !l.enabled) l.onConnectFailed();
  }

  @Override
  public void onConnected() {
    Log.d("InfoListener", "onConnected: ");
    // State is updated before adapters run, so an adapter calling isConnected inside onConnected
    // sees true.
    connected = true;
    resetBookAndPage();
    for (PenService.PenSignalAdapter l : listeners) if (l != null && !l.enabled) l.onConnected();
  }

  @Override
  public void onDisconnected() {
    Log.d("InfoListener", "onDisconnected: ");
    connected = false;
    // Because of this reset, the first dot after the pen comes back raises onIntEvent and
    // onIntPairEvent even on the same book and page as before.
    resetBookAndPage();
    for (PenService.PenSignalAdapter l : listeners) if (l != null && !l.enabled) l.onDisconnected();
  }

  @Override
  public void onException(BLEException exception) {
    // getMessage is read for the log before forwarding, so a null exception throws here and
    // reaches no adapter.
    Log.d("InfoListener", "onException: " + exception.getMessage());
    for (PenService.PenSignalAdapter l : listeners) if (l != null && !l.enabled) l.onException(exception);
  }

  @Override
  public void onFinishedOfflineDownload(boolean success) {
    Log.d("InfoListener", "onFinishedOfflineDownload: " + success);
    // Same guard as every dispatch in this class: null entries and adapters whose enabled flag is
    // set are skipped.
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onFinishedOfflineDownload(success);
  }

  @Override
  public void onLensOffsetSwitchCallback(boolean success) {
    Log.d("InfoListener", "onLensOffsetSwitchCallback: " + success);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onLensOffsetSwitchCallback(success);
  }

  @Override
  public void onOfflineDataList(int count) {
    Log.d("InfoListener", "离线数据量: " + count);
    for (PenService.PenSignalAdapter l : listeners) if (l != null && !l.enabled) l.onOfflineDataList(count);
  }

  @Override
  public void onPenAutoPowerOnSetUpResponse(boolean success) {
    Log.d("InfoListener", "onPenAutoPowerOnSetUpResponse: " + success);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onPenAutoPowerOnSetUpResponse(success);
  }

  @Override
  public void onPenAutoShutdownSetUpResponse(boolean success) {
    Log.d("InfoListener", "onPenAutoShutdownSetUpResponse: " + success);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onPenAutoShutdownSetUpResponse(success);
  }

  @Override
  public void onPenBeepSetUpResponse(boolean success) {
    Log.d("InfoListener", "onPenBeepSetUpResponse: " + success);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onPenBeepSetUpResponse(success);
  }

  @Override
  public void onPenChangeLedColorResponse(boolean success) {
    Log.d("InfoListener", "onPenChangeLedColorResponse: " + success);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onPenChangeLedColorResponse(success);
  }

  @Override
  public void onPenContinueOfflineDataTransferResponse(boolean success) {
    Log.d("InfoListener", "onPenContinueOfflineDataTransferResponse: " + success);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onPenContinueOfflineDataTransferResponse(success);
  }

  @Override
  public void onPenDeleteOfflineDataResponse(boolean success) {
    Log.d("InfoListener", "onPenDeleteOfflineDataResponse: " + success);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onPenDeleteOfflineDataResponse(success);
  }

  @Override
  public void onPenDotTypeResponse(boolean success) {
    Log.d("InfoListener", "onPenDotTypeResponse: " + success);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onPenDotTypeResponse(success);
  }

  @Override
  public void onPenFactoryResetSetUpResponse(boolean success) {
    Log.d("InfoListener", "onPenFactoryResetSetUpResponse: " + success);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onPenFactoryResetSetUpResponse(success);
  }

  @Override
  public void onPenNameSetupResponse(boolean success) {
    Log.d("InfoListener", "onPenNameSetupResponse: " + success);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onPenNameSetupResponse(success);
  }

  @Override
  public void onPenPauseOfflineDataTransferResponse(boolean success) {
    Log.d("InfoListener", "onPenPauseOfflineDataTransferResponse: " + success);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onPenPauseOfflineDataTransferResponse(success);
  }

  @Override
  public void onPenSensitivitySetUpResponse(boolean success) {
    Log.d("InfoListener", "onPenSensitivitySetUpResponse: " + success);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onPenSensitivitySetUpResponse(success);
  }

  @Override
  public void onPenTimetickSetupResponse(boolean success) {
    Log.d("InfoListener", "onPenTimetickSetupResponse: " + success);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onPenTimetickSetupResponse(success);
  }

  @Override
  public void onPenWriteCustomerIDResponse(boolean success) {
    Log.d("InfoListener", "onPenWriteCustomerIDResponse: " + success);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onPenWriteCustomerIDResponse(success);
  }

  @Override
  public void onReceiveDot(Dot dot) {
    boolean bookChanged = false;
    // First dot after a reset, say book 3 page 5 with bookId at -1: onIntEvent(3), then
    // onIntPairEvent(3, 5), then onReceiveDot, each event reaching all adapters before the next
    // one starts.
    if (dot.BookID != bookId) {
      bookId = dot.BookID;
      bookChanged = true;
      for (PenService.PenSignalAdapter l : listeners) if (l != null && !l.enabled) l.onIntEvent(bookId);
    }
    // Fires when PageID differs from the previous dot or the book changed. Example: book 3 page 5
    // followed by book 4 page 5 raises onIntEvent(4) and onIntPairEvent(4, 5).
    if (bookChanged || dot.PageID != pageId) {
      pageId = dot.PageID;
      for (PenService.PenSignalAdapter l : listeners) if (l != null && !l.enabled) l.onIntPairEvent(bookId, pageId);
    }
    // The dot is forwarded after the change events, so adapters have already been told its book
    // and page when it arrives.
    for (PenService.PenSignalAdapter l : listeners) if (l != null && !l.enabled) l.onReceiveDot(dot);
  }

  @Override
  public void onReceiveElementCode(ElementCode code, long value) {
    Log.d("InfoListener", "onReceiveElementCode: " + code.toString() + " __ " + value);
    for (PenService.PenSignalAdapter l : listeners) if (l != null && !l.enabled) l.onReceiveElementCode(code, value);
  }

  @Override
  public void onReceiveInvalidCodeReportingRange(byte[] data) {
    Log.d("InfoListener", "onReceiveInvalidCodeReportingRange: " + Arrays.toString(data));
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onReceiveInvalidCodeReportingRange(data);
  }

  @Override
  public void onReceiveInvalidReqCode(boolean success) {
    Log.d("InfoListener", "onReceiveInvalidReqCode: " + success);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onReceiveInvalidReqCode(success);
  }

  @Override
  public void onReceiveInvalidSetCode(boolean success) {
    Log.d("InfoListener", "onReceiveInvalidSetCode: " + success);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onReceiveInvalidSetCode(success);
  }

  @Override
  public void onReceiveOfflineProgress(int progress) {
    Log.d("InfoListener", "onReceiveOfflineProgress: " + progress);
    // Only this dispatch takes the monitor, so two progress callbacks on different threads do not
    // overlap; no other dispatch in this class locks.
    synchronized (this) {
      for (PenService.PenSignalAdapter l : listeners)
        if (l != null && !l.enabled) l.onReceiveOfflineProgress(progress);
    }
  }

  @Override
  public void onReceiveOfflineStrokes(Dot dot) {
    Log.d("InfoListener", "离线数据: " + dot);
    // Offline dots bypass the tracking in onReceiveDot, so they raise no onIntEvent or
    // onIntPairEvent and leave bookId and pageId unchanged.
    for (PenService.PenSignalAdapter l : listeners) if (l != null && !l.enabled) l.onReceiveOfflineStrokes(dot);
  }

  @Override
  public void onReceivePenAllStatus(PenStatus status) {
    Log.d("InfoListener", "onReceivePenAllStatus: " + status.toString());
    // Cached before dispatch, so getPenMac and getPenName already return this status's values
    // inside the adapters' onReceivePenAllStatus.
    penMac = status.mPenMac;
    penName = status.mPenName;
    for (PenService.PenSignalAdapter l : listeners) if (l != null && !l.enabled) l.onReceivePenAllStatus(status);
  }

  @Override
  public void onReceivePenAutoOffTime(int time) {
    Log.d("InfoListener", "onReceivePenAutoOffTime: " + time);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onReceivePenAutoOffTime(time);
  }

  @Override
  public void onReceivePenAutoPowerOnModel(boolean isOn) {
    Log.d("InfoListener", "onReceivePenAutoPowerOnModel: " + isOn);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onReceivePenAutoPowerOnModel(isOn);
  }

  @Override
  public void onReceivePenBattery(int battery, boolean charging) {
    Log.d("InfoListener", "onReceivePenBattery: " + charging);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onReceivePenBattery(battery, charging);
  }

  @Override
  public void onReceivePenBeepModel(boolean isOn) {
    Log.d("InfoListener", "onReceivePenBeepModel: " + isOn);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onReceivePenBeepModel(isOn);
  }

  @Override
  public void onReceivePenBothCommandData(byte[] data) {
    Log.d("InfoListener", "onReceivePenBothCommandData: " + Arrays.toString(data));
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onReceivePenBothCommandData(data);
  }

  @Override
  public void onReceivePenBtFirmware(String firmware) {
    Log.d("InfoListener", "onReceivePenBtFirmware: " + firmware);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onReceivePenBtFirmware(firmware);
  }

  @Override
  public void onReceivePenBuzzerBuzzes(boolean success) {
    Log.d("InfoListener", "onReceivePenBuzzerBuzzes: " + success);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onReceivePenBuzzerBuzzes(success);
  }

  @Override
  public void onReceivePenCustomer(String customer) {
    Log.d("InfoListener", "onReceivePenCustomer: " + customer);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onReceivePenCustomer(customer);
  }

  @Override
  public void onReceivePenDataType(byte type) {
    Log.d("InfoListener", "onReceivePenDataType: " + (int) type);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onReceivePenDataType(type);
  }

  @Override
  public void onReceivePenDotType(int type) {
    Log.d("InfoListener", "onReceivePenDotType: " + type);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onReceivePenDotType(type);
  }

  @Override
  public void onReceivePenEnableLed(boolean isOn) {
    Log.d("InfoListener", "onReceivePenEnableLed: " + isOn);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onReceivePenEnableLed(isOn);
  }

  @Override
  public void onReceivePenFlashType(int type, int extra) {
    Log.d("InfoListener", "onReceivePenFlashType: " + type + " _ " + extra);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onReceivePenFlashType(type, extra);
  }

  @Override
  public void onReceivePenHandwritingColor(int color) {
    Log.e("InfoListener", "接收手写颜色为 " + color);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onReceivePenHandwritingColor(color);
  }

  @Override
  public void onReceivePenLedConfig(int config) {
    Log.e("InfoListener", "接收手写颜色为" + config);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onReceivePenLedConfig(config);
  }

  @Override
  public void onReceivePenMac(String mac) {
    Log.d("InfoListener", "onReceivePenMac: " + mac);
    // Overwrites the MAC from setPenMac or an earlier status report; whichever of these runs last
    // wins.
    penMac = mac;
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onReceivePenMac(mac);
  }

  @Override
  public void onReceivePenMcuTestCode(String code, boolean success, String detail) {
    Log.d("InfoListener", "onReceivePenMcuTestCode: " + code + "_" + success + "_" + detail);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onReceivePenMcuTestCode(code, success, detail);
  }

  @Override
  public void onReceivePenMcuVersion(String version) {
    Log.d("InfoListener", "onReceivePenMcuVersion: " + version);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onReceivePenMcuVersion(version);
  }

  @Override
  public void onReceivePenMemory(int memory) {
    Log.d("InfoListener", "onReceivePenMemory: " + memory);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onReceivePenMemory(memory);
  }

  @Override
  public void onReceivePenName(String name) {
    Log.d("InfoListener", "onReceivePenName: " + name);
    // Same rule as the MAC: the last of setPenName, onReceivePenAllStatus or this callback decides
    // what getPenName returns.
    penName = name;
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onReceivePenName(name);
  }

  @Override
  public void onReceivePenSensitivity(int sensitivity) {
    Log.d("InfoListener", "onReceivePenSensitivity: " + sensitivity);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onReceivePenSensitivity(sensitivity);
  }

  @Override
  public void onReceivePenTime(long time) {
    Log.d("InfoListener", "onReceivePenTime: " + time);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onReceivePenTime(time);
  }

  @Override
  public void onReceivePenType(String type) {
    Log.d("InfoListener", "onReceivePenType: " + type);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onReceivePenType(type);
  }

  @Override
  public void onReceivePenTypeInt(int type) {
    Log.d("InfoListener", "onReceivePenTypeInt: " + type);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onReceivePenTypeInt(type);
  }

  @Override
  public void onReceivePresssureValue(int value, int max) {
    Log.d("InfoListener", "onReceivePresssureValue: " + value + " - " + max);
    // Both values are replaced together, so a report with a new maximum changes the scale of the
    // stored pressure as well.
    pressure = value;
    maxPressure = max;
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onReceivePresssureValue(value, max);
  }

  @Override
  public void onStartOfflineDownload(boolean success) {
    Log.d("InfoListener", "onStartOfflineDownload: " + success);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onStartOfflineDownload(success);
  }

  @Override
  public void onStopOfflineDownload(boolean success) {
    Log.d("InfoListener", "onStopOfflineDownload: " + success);
    for (PenService.PenSignalAdapter l : listeners)
      if (l != null && !l.enabled) l.onStopOfflineDownload(success);
  }

  @Override
  public void onWriteCmdResult(int result) {
    Log.i("InfoListener", "onWriteCmdResult: " + result);
    for (PenService.PenSignalAdapter l : listeners) if (l != null && !l.enabled) l.onWriteCmdResult(result);
  }

  /**
   * Lifecycle observer created by bindListener; it holds the adapter to remove and the listener
   * hub to remove it from.
   */
  private static class AutoRemoveListenerWrapper implements LifecycleEventObserver {

    private ServicePenInfoListenerImp owner;
    private PenService.PenSignalAdapter l;

    public AutoRemoveListenerWrapper(ServicePenInfoListenerImp owner, PenService.PenSignalAdapter l) {
      this.owner = owner;
      this.l = l;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

      // Only ON_DESTROY acts; earlier events pass through, so the adapter stays registered while
      // the owner is stopped or paused.
      if (event == Lifecycle.Event.ON_DESTROY) {
        LogUtils.i("解绑监听器");
        owner.removeListener(l);
        // References are dropped after removal, so this observer, which is not removed from the
        // lifecycle here, no longer keeps the adapter or the hub reachable.
        owner = null;
        l = null;
      }
    }
  }
}
