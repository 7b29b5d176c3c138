// Stand-in for the TQL pen SDK's PenCommAgent (com.midera.tqlpencomm): one pen that scanning finds and that connects.
package com.midera.tqlpencomm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.midera.tqlpencomm.bean.Dot;
import com.midera.tqlpencomm.bean.PenStatus;
import com.midera.tqlpencomm.listener.TQLPenSignal;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Consumer;

/**
 * The pen's name, MAC and battery come from -Dtqlpen.name, -Dtqlpen.mac and -Dtqlpen.battery. What it writes is read,
 * when it connects, from the file named by -Dtqlpen.dots: one dot a line, "book page x y fx fy force type" (comma or
 * space separated, type PEN_DOWN, PEN_MOVE or PEN_UP, '#' starts a comment). The pen keeps no offline data.
 * Callbacks arrive on the main looper.
 */
public class PenCommAgent {
    private static PenCommAgent instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PenStatus status = PenStatus.GetInstance();
    private TQLPenSignal signal;
    private Runnable scan;
    private boolean connected;

    private PenCommAgent() {
        status.mPenName = System.getProperty("tqlpen.name", "TQL-Pen");
        status.mPenMac = System.getProperty("tqlpen.mac", "C0:FF:EE:00:00:01").toUpperCase();
        status.mPenBattery = Integer.getInteger("tqlpen.battery", 80);
    }

    public static synchronized PenCommAgent GetInstance(Context context) {
        if (instance == null) instance = new PenCommAgent();
        return instance;
    }

    public void setTQLPenSignalListener(TQLPenSignal signal) {
        this.signal = signal;
    }

    private void post(Consumer<TQLPenSignal> callback) {
        handler.post(() -> {
            if (signal != null) callback.accept(signal);
        });
    }

    public void FindAllDevices(int timeoutMs, BLEScanner.OnBLEScanListener listener) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            handler.post(() -> listener.onScanFailed(new BLEException("Bluetooth is not available")));
            return;
        }
        BluetoothDevice device = adapter.getRemoteDevice(status.mPenMac);
        try { // the host keeps the names of remote devices; under Robolectric it is told this pen's name
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, device);
            shadow.getClass().getMethod("setName", String.class).invoke(shadow, status.mPenName);
        } catch (ReflectiveOperationException ignored) {
        }
        stopFindAllDevices();
        handler.post(scan = () -> listener.onScanResult(device, -50, new byte[0]));
    }

    public void stopFindAllDevices() {
        if (scan != null) handler.removeCallbacks(scan);
    }

    public boolean connect(String mac) {
        if (!status.mPenMac.equalsIgnoreCase(mac)) {
            post(TQLPenSignal::onConnectFailed);
            return false;
        }
        connected = true;
        post(TQLPenSignal::onConnected);
        String file = System.getProperty("tqlpen.dots");
        if (file == null) return true;
        try {
            int counter = 0;
            for (String line : Files.readAllLines(Paths.get(file))) {
                String[] f = line.replaceAll("#.*", "").trim().split("[,\\s]+");
                if (f.length < 8) continue;
                Dot dot = new Dot();
                dot.BookID = Integer.parseInt(f[0]);
                dot.PageID = Integer.parseInt(f[1]);
                dot.x = Integer.parseInt(f[2]);
                dot.y = Integer.parseInt(f[3]);
                dot.fx = Integer.parseInt(f[4]);
                dot.fy = Integer.parseInt(f[5]);
                dot.force = Integer.parseInt(f[6]);
                dot.type = Dot.DotType.valueOf(f[7]);
                dot.ab_x = dot.x + dot.fx / 100f;
                dot.ab_y = dot.y + dot.fy / 100f;
                dot.Counter = counter++;
                dot.timelong = System.currentTimeMillis();
                post(s -> s.onReceiveDot(dot));
            }
        } catch (IOException | RuntimeException e) {
            post(s -> s.onException(new BLEException("pen input " + file + ": " + e)));
        }
        return true;
    }

    public void disconnect(String mac) {
        if (!connected) return;
        connected = false;
        post(TQLPenSignal::onDisconnected);
    }

    /** The pen itself never drops the link, so there is nothing for it to reconnect. */
    public void setReConnectStatus(boolean reconnect) {
    }

    public void getPenAllStatus() {
        if (!connected) return;
        post(s -> s.onReceivePenAllStatus(status));
        post(s -> s.onReceivePenName(status.mPenName));
        post(s -> s.onReceivePenMac(status.mPenMac));
        post(s -> s.onReceivePenBattery(status.mPenBattery, false));
        post(s -> s.onReceivePenMemory(status.mPenMemory));
    }

    public void getPenOfflineDataList() {
        if (connected) post(s -> s.onOfflineDataList(0));
    }

    public void RemoveOfflineData() {
        if (connected) post(s -> s.onPenDeleteOfflineDataResponse(true));
    }

    /** The pen keeps no offline data, so a started transfer finishes at once. */
    public void ReqOfflineDataTransfer(boolean start) {
        if (!connected) return;
        if (!start) {
            post(s -> s.onStopOfflineDownload(true));
            return;
        }
        post(s -> s.onStartOfflineDownload(true));
        post(s -> s.onFinishedOfflineDownload(true));
    }

    public void setPenName(String name) {
        if (!connected) return;
        status.mPenName = name;
        post(s -> s.onPenNameSetupResponse(true));
    }
}
