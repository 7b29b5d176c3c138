/*
 * Keeps one USB connection to a device matched by vendor and product id. mUsbReceiver reacts to
 * attach, detach and permission broadcasts, and the connectUsbDevice methods either connect at
 * once or request permission, whose result comes back to that receiver. connect opens the device,
 * claims interface 0 and picks its endpoints; once an input endpoint exists, a reader task puts
 * packets with one of three header bytes into a bounded queue, and an output task drains that
 * queue into the listener. Commands and an optional periodic heartbeat are sent on pool threads,
 * by bulk or control transfer according to the endpoint count seen at connect time. stop() ends
 * these loops, and close() also releases the interface and unregisters the receiver.
 */
package com.midera.tqlpencomm.util;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class UsbController {

    private static final String TAG = "UsbController";

    /**
     * Used both for the permission PendingIntent and in the receiver's filter, so the grant or
     * denial is delivered back to mUsbReceiver.
     */
    public static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";

    /**
     * Created lazily by getInstance; the constructor is public too, and every instance registers
     * its own receiver.
     */
    private static UsbController instance = null;

    /**
     * Default ids matched by the receiver, findUsbDevice() and disconnectionUsbDevice(); setId
     * replaces both.
     */
    private int vendorId = 0x0c45;
    private int productId = 0x7099;
    /**
     * Set by getEndpoints and read by SendCommandRunnable and HeartbeatRunnable to choose bulk or
     * control transfers; any other value makes them send nothing.
     */
    private String penType = "130-T41A"; // TQL-Q01, 130-T41A
    private Context mContext;
    /**
     * Lets close() unregister the receiver only while it is registered.
     */
    private boolean isRegister = false;
    private UsbDevice mUsbDevice;
    private UsbDeviceConnection mUsbDeviceConnection;
    private UsbInterface mUsbInterface;
    private UsbEndpoint mUsbEndpointIn;
    private UsbEndpoint mUsbEndpointOut;
    /**
     * Last device seen in any receiver broadcast or passed to connectUsbDevice(UsbDevice), even a
     * non-matching or null one; package-visible.
     */
    UsbDevice currentUsbDevice;
    /**
     * Created once and reused across connections; getEndpoints initializes them against whichever
     * connection is current.
     */
    private UsbRequest mUsbRequestIn;
    private UsbRequest mUsbRequestOut;
    private UsbManager mUsbManager;
    private UsbCallbackListener mUsbCallbackListener;

    private ReceiveDataRunnable mReceiveDataRunnable;
    private OutputDataRunnable mOutputDataRunnable;
    private HeartbeatRunnable mHeartbeatRunnable;
    /**
     * Hand-off from the reader to the output task, holding at most 20 packets in fair order; put
     * blocks the reader while all 20 slots are taken.
     */
    private ArrayBlockingQueue queueOnLine;
    /**
     * No core threads and a SynchronousQueue, so each execute reuses an idle thread or starts a
     * new one, and idle threads end after 3 seconds. The reader, output and heartbeat loops each
     * hold a thread until stopped.
     */
    private ThreadPoolExecutor mThreadPool;

    /**
     * 获取当前实例
     *
     * @return UsbController
     */
    public static UsbController getInstance(final Context context) {
        // Checked again inside the lock, so only the first caller's context is stored; later calls
        // return the existing object and ignore their argument.
        if (instance == null) {
            synchronized (UsbController.class) {
                if (instance == null) {
                    instance = new UsbController(context);
                }
            }
        }
        return instance;
    }

    public UsbController(final Context context) {
        this.mContext = context;
        // The receiver is registered at construction, so matching attach and permission broadcasts
        // can start a connection as soon as an instance exists.
        if (!isRegister) {
            mContext.registerReceiver(mUsbReceiver, makeUsbFilter());
            isRegister = true;
        }
        if (mUsbManager == null) {
            BLELogUtil.i(TAG, "mUsbManager == null");
            mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        }
        if (queueOnLine == null) {
            BLELogUtil.i(TAG, "queueOnLine == null");
            queueOnLine = new ArrayBlockingQueue(20, true);
        }
        if (mThreadPool == null) {
            mThreadPool = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 3L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
        }

        if (mUsbRequestIn == null) {
            mUsbRequestIn = new UsbRequest();
        }
        if (mUsbRequestOut == null) {
            mUsbRequestOut = new UsbRequest();
        }
    }

    /**
     * Returns this so it can be chained, e.g. setId(v, p) then findUsbDevice(); the new ids apply
     * to later broadcasts and lookups, not to an open connection.
     */
    public UsbController setId(final int vendorId, final int productId) {
        this.vendorId = vendorId;
        this.productId = productId;
        return this;
    }

    public void setUsbCallbackListener(UsbCallbackListener usbCallbackListener) {
        this.mUsbCallbackListener = usbCallbackListener;
    }

    /**
     * Returns true only when the interface is claimed and an input endpoint is found, which also
     * starts the reader and output tasks. connectionSuccess fires right after the claim, before
     * the endpoint check, so a listener may see it followed by connectionFailed.
     */
    public boolean connect(UsbDevice usbDevice) {
        BLELogUtil.i(TAG, "connectUsbDevices(UsbDevice device)");
        boolean isOk = true;
        if (mUsbManager == null || usbDevice == null) {
            BLELogUtil.i(TAG, "mUsbManager == null || device == null");
            if (mUsbCallbackListener != null) {
                mUsbCallbackListener.connectionFailed("usbManager == null || usbDevice == null");
            }
            return false;
        }
        mUsbInterface = usbDevice.getInterface(0);
        if (mUsbInterface == null) {
            BLELogUtil.i(TAG, "mUsbInterface == null");
            if (mUsbCallbackListener != null) {
                mUsbCallbackListener.connectionFailed("usbInterface == null");
            }
            isOk = false;
        }
        try {
            // An earlier connection is closed before a new one is opened. If openDevice returns
            // null, claimInterface throws and the catch block reports the exception message.
            if (mUsbDeviceConnection != null) {
                mUsbDeviceConnection.close();
            }
            mUsbDeviceConnection = mUsbManager.openDevice(usbDevice);
            // force=true makes the claim detach a kernel driver that holds the interface.
            boolean isOpen = mUsbDeviceConnection.claimInterface(mUsbInterface, true);
            BLELogUtil.i(TAG, "打开传输端点" + isOpen);
            if (isOpen) {
                if (mUsbCallbackListener != null) {
                    mUsbCallbackListener.connectionSuccess();
                }
                getEndpoints(mUsbInterface);
                if (mUsbEndpointIn == null) {
                    BLELogUtil.i(TAG, "mUsbEndpointIn == null");
                    if (mUsbCallbackListener != null)
                        mUsbCallbackListener.connectionFailed("usbEndpointIn == null");
                    isOk = false;
                } else {
                    // The reader sizes its buffer from the input endpoint, so the tasks start only
                    // once one exists.
                    receiveData(mUsbDeviceConnection);
                }
            } else {
                // A failed claim clears the connection, so sends and heartbeats then see null and
                // skip their transfers.
                mUsbDeviceConnection.close();
                mUsbDeviceConnection = null;
                if (mUsbCallbackListener != null)
                    mUsbCallbackListener.connectionFailed("claimInterface() is failed");
                return isOk = false;
            }
        } catch (Exception e) {
            if (mUsbCallbackListener != null)
                mUsbCallbackListener.connectionFailed(e.getMessage());
            e.printStackTrace();
            isOk = false;
        }
        return isOk;
    }

    /**
     * 接收数据的线程
     */
    private void receiveData(UsbDeviceConnection usbDeviceConnection) {
        // Fresh runnables each time; the fields are replaced, and stop() reaches only the ones
        // stored here.
        mReceiveDataRunnable = new ReceiveDataRunnable(usbDeviceConnection);
        mOutputDataRunnable = new OutputDataRunnable();

        mThreadPool.execute(mReceiveDataRunnable);
        mThreadPool.execute(mOutputDataRunnable);
    }

    /**
     * Stops the loops before releasing the interface and closing the connection; after this no
     * attach or permission broadcast reaches this instance.
     */
    public void close() {
        stop();
        if (mUsbDeviceConnection != null && mUsbInterface != null) {
            mUsbDeviceConnection.releaseInterface(mUsbInterface);
            mUsbDeviceConnection.close();
            mUsbInterface = null;
        }
        if (isRegister) {
            mContext.unregisterReceiver(mUsbReceiver);
            isRegister = false;
        }
    }

    /**
     * 获取接收数据的端点
     *
     * @param mUsbInterface
     */
    private void getEndpoints(UsbInterface mUsbInterface) {
        // Picks the mode from the endpoint count. With more than one endpoint, interrupt endpoints
        // of both directions are taken; with one, only endpoint 0 is used and only as input. Each
        // chosen endpoint's UsbRequest is initialized on the current connection.
        BLELogUtil.i(TAG, "getEndpoints: " + mUsbInterface.getEndpointCount());
        if (mUsbInterface.getEndpointCount() > 1) { // 130-T41A
            penType = "130-T41A";
            for (int i = 0; i < mUsbInterface.getEndpointCount(); i++) {
                UsbEndpoint ep = mUsbInterface.getEndpoint(i);
                // Non-interrupt endpoints are skipped, and if several match one direction the last
                // one wins.
                if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_INT) {
                    if (ep.getDirection() == UsbConstants.USB_DIR_IN) {
                        mUsbEndpointIn = ep;
                        boolean init = mUsbRequestIn.initialize(mUsbDeviceConnection, mUsbEndpointIn);
                        BLELogUtil.i(TAG, penType + " ep.getDirection() == UsbConstants.USB_DIR_IN initialize = " + init);
                    } else if (ep.getDirection() == UsbConstants.USB_DIR_OUT) {
                        mUsbEndpointOut = ep;
                        boolean init = mUsbRequestOut.initialize(mUsbDeviceConnection, mUsbEndpointOut);
                        BLELogUtil.i(TAG, penType + " ep.getDirection() == UsbConstants.USB_DIR_OUT initialize = " + init);
                    }
                }
            }
        } else { // TQL-Q01
            penType = "TQL-Q01";
            // No output endpoint is set in this case, so sends use control transfers on the
            // connection instead.
            UsbEndpoint point = mUsbInterface.getEndpoint(0);
            if (point.getType() == UsbConstants.USB_ENDPOINT_XFER_INT) {
                if (point.getDirection() == UsbConstants.USB_DIR_IN) {
                    mUsbEndpointIn = point;
                    boolean init = mUsbRequestIn.initialize(mUsbDeviceConnection, mUsbEndpointIn);
                    BLELogUtil.i(TAG, penType + " ep.getDirection() == UsbConstants.USB_DIR_IN initialize = " + init);
                }
            }
        }
    }

    /**
     * Only clears the run flags and pending packets; the connection stays open, and each loop
     * exits once its current sleep or wait returns and it rechecks its flag.
     */
    public void stop() {
        Log.i(TAG, "close USB Connection");
        if (mReceiveDataRunnable != null)
            mReceiveDataRunnable.stopMe();
        if (mHeartbeatRunnable != null)
            mHeartbeatRunnable.stopMe();
        if (mOutputDataRunnable != null)
            mOutputDataRunnable.stopMe();
        if (queueOnLine != null && !queueOnLine.isEmpty()) {
            queueOnLine.clear();
        }
    }

    private IntentFilter makeUsbFilter() {
        IntentFilter filterDeviceAction = new IntentFilter();
        // Accessory actions are included, but every branch reads the device extra.
        filterDeviceAction.addAction(UsbManager.ACTION_USB_ACCESSORY_ATTACHED);
        filterDeviceAction.addAction(UsbManager.ACTION_USB_ACCESSORY_DETACHED);
        filterDeviceAction.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filterDeviceAction.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filterDeviceAction.addAction(ACTION_USB_PERMISSION);
        return filterDeviceAction;
    }

    /**
     * USB设备插入与分离的监听
     */
    private BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            // Stored before the action is checked, so any broadcast, including a permission
            // result, replaces the current device.
            currentUsbDevice = usbDevice;
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action) || UsbManager.ACTION_USB_ACCESSORY_ATTACHED.equals(action)) {
                if (usbDevice != null) {
                    // 过滤 vendorId 和 productId,找到目标设备
                    if (usbDevice.getVendorId() == vendorId && usbDevice.getProductId() == productId) {
                        // Goes through the permission check, which either connects now or requests
                        // permission and returns here as ACTION_USB_PERMISSION.
                        connectUsbDevice(usbDevice);
                    }
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action) || UsbManager.ACTION_USB_ACCESSORY_DETACHED.equals(action)) {
                if (usbDevice != null) {
                    if (usbDevice.getVendorId() == vendorId && usbDevice.getProductId() == productId) {
                        if (mUsbCallbackListener != null) {
                            // Detach notifies the listener and stops the loops, but does not
                            // release the interface or close the connection.
                            mUsbCallbackListener.disconnection();
                        }
                        stop();
                    }
                }
            } else if (action.equals(ACTION_USB_PERMISSION)) { // usb授权结果
                // A denial reports failure; a grant repeats the id check before connecting.
                boolean isGranted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
                if (!isGranted) {
                    if (mUsbCallbackListener != null)
                        mUsbCallbackListener.connectionFailed("usb device no permission");
                    return;
                } else if (usbDevice != null) {
                    if (usbDevice.getVendorId() == vendorId && usbDevice.getProductId() == productId) {
                        connectUsbDevice(usbDevice);
                    }
                }
            }
        }
    };

    /**
     * 查找USB设备
     */
    public UsbDevice findUsbDevice() {
        // Uses the ids set by default or by setId.
        return findUsbDevice(vendorId, productId);
    }

    /**
     * 查找USB设备
     *
     * @param vendorId
     * @param productId
     * @return 最后一个匹配的设备，没有则为 null
     */
    public UsbDevice findUsbDevice(int vendorId, int productId) {
        // Scans every attached device and overwrites the result on each match, so with two matches
        // the one later in the map's iteration order is returned; null when none match.
        UsbDevice usbDevice = null;
        if (mUsbManager == null) {
            return null;
        }
        for (UsbDevice device : mUsbManager.getDeviceList().values()) {
            if (device != null) {
                if (device.getVendorId() == vendorId && device.getProductId() == productId) {
                    usbDevice = device;
                }
            }
        }
        return usbDevice;
    }

    /**
     * 发送指令
     *
     * @param bytesCommand
     */
    public synchronized void sendCommand(final byte[] bytesCommand) {
        try {
            // The 150 ms sleep happens while holding this object's lock, so calls from several
            // threads are handed to the pool at least 150 ms apart.
            Thread.sleep(150);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mThreadPool.execute(new SendCommandRunnable(bytesCommand));
    }

    /**
     * 上线监听数据传输线程，线程类
     */
    private class ReceiveDataRunnable implements Runnable {

        private UsbDeviceConnection mUsbDeviceConnection;

        public ReceiveDataRunnable(UsbDeviceConnection usbDeviceConnection) {
            this.mUsbDeviceConnection = usbDeviceConnection;
        }

        /**
         * True means keep running; stopMe() sets it false, and the boxed value is unboxed at each
         * loop test.
         */
        private volatile Boolean stopMe = Boolean.TRUE;

        @Override
        public void run() {
            try {
                // Each pass allocates a max-packet-size buffer, queues the async request and
                // blocks in requestWait until any request on this connection completes; only a
                // completion of mUsbRequestIn is handled.
                while (stopMe) {
                    Thread.sleep(1);
                    ByteBuffer byteBuffer = ByteBuffer.allocate(mUsbEndpointIn.getMaxPacketSize());
                    mUsbRequestIn.queue(byteBuffer, byteBuffer.capacity());
                    if (mUsbDeviceConnection.requestWait() == mUsbRequestIn) {
                        // The whole buffer is passed on, so a short packet arrives zero-padded: an
                        // 8-byte packet on a 64-byte endpoint gives a 64-byte array.
                        byte[] retData = byteBuffer.array();
                        int first_byte = retData[0] & 0xFF; // 数据包头
                        // Packets with any other first byte are dropped.
                        if (first_byte == 0xD0 || first_byte == 0xD1 || first_byte == 0xD2) {
                            queueOnLine.put(retData);
                        }
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * 让线程退出的方法
         */
        public void stopMe() {
            stopMe = Boolean.FALSE;
        }

    }

    /**
     * Runs one command on a pool thread, so sendCommand returns before the transfer finishes.
     */
    private class SendCommandRunnable implements Runnable {

        private byte[] bytes;

        public SendCommandRunnable(byte[] bytesCommand) {
            bytes = bytesCommand;
        }

        @Override
        public void run() {
            // If the connection, endpoint or bytes are missing the run ends without logging; info
            // is logged only after a transfer was attempted.
            String info = "";
            if (penType.equals("130-T41A")) {
                if (mUsbDeviceConnection != null && mUsbEndpointOut != null && bytes != null) {
                    // Timeout 0 waits without limit; the result is a byte count or negative on
                    // failure, so zero or less counts as failed.
                    int transfer = mUsbDeviceConnection.bulkTransfer(mUsbEndpointOut, bytes, bytes.length, 0);
                    info = transfer > 0 ? "发送指令成功" : "发送指令失败";
                } else {
                    return;
                }
            } else if (penType.equals("TQL-Q01")) {
                // This mode has only the input endpoint, so the check uses it while the data goes
                // out as a control transfer with fixed request values.
                if (mUsbDeviceConnection != null && mUsbEndpointIn != null && bytes != null) {
                    int transfer = mUsbDeviceConnection.controlTransfer(0x21, 0x09, 0x200, 0, bytes, bytes.length, 0);
                    info = transfer > 0 ? "发送指令成功" : "发送指令失败";
                } else {
                    return;
                }
            } else {
                return;
            }
            BLELogUtil.i(TAG, info);
        }
    }

    /**
     * Polls every 5 ms and delivers queued packets in arrival order to receiveData on this pool
     * thread, so listener code runs off the main thread and a slow listener lets the queue fill
     * up.
     */
    private class OutputDataRunnable implements Runnable {
        private volatile Boolean stopMe = Boolean.TRUE;

        @Override
        public void run() {
            try {
                while (stopMe) {
                    Thread.sleep(5);
                    // isEmpty is checked first, so between bursts the loop returns to its flag
                    // test instead of waiting in take.
                    while (!queueOnLine.isEmpty()) {
                        Object promoteElement = queueOnLine.take();
                        if (promoteElement != null) {
                            byte[] retData = (byte[]) promoteElement;
                            // Locks the packet array itself; other code synchronizing on the same
                            // array waits until receiveData returns.
                            synchronized (retData) {
                                if (mUsbCallbackListener != null)
                                    mUsbCallbackListener.receiveData(retData);
                            }
                        }
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * 让线程退出的方法
         */
        public void stopMe() {
            stopMe = Boolean.FALSE;
        }
    }

    /**
     * 自动链接usb设备
     */
    public void connectUsbDevice() {
        // Retries with the device the receiver last saw and does nothing when none was seen. With
        // permission it connects now; otherwise the result arrives at mUsbReceiver as
        // ACTION_USB_PERMISSION.
        if (currentUsbDevice != null) {
            boolean isUsbPerms = mUsbManager.hasPermission(currentUsbDevice);
            if (isUsbPerms) {
                BLELogUtil.i(TAG, "有权限");
                connect(currentUsbDevice);
            } else {
                BLELogUtil.i(TAG, "没权限");
                Intent intent = new Intent(ACTION_USB_PERMISSION);
                // Request code 0 and flags 0; the intent's action is what routes the result back
                // to the registered receiver.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, 0);
                mUsbManager.requestPermission(currentUsbDevice, pendingIntent);
            }
        }
    }

    /**
     * 配置usb设备
     */
    public void connectUsbDevice(UsbDevice device) {
        // Stored first, so the device stays current while a permission request is pending.
        currentUsbDevice = device;
        if (currentUsbDevice != null) {
            boolean isUsbPerms = mUsbManager.hasPermission(currentUsbDevice);
            if (isUsbPerms) {
                BLELogUtil.i(TAG, "有权限");
                connect(currentUsbDevice);
            } else {
                BLELogUtil.i(TAG, "没权限");
                Intent intent = new Intent(ACTION_USB_PERMISSION);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, 0);
                mUsbManager.requestPermission(currentUsbDevice, pendingIntent);
            }
        }
    }

    /**
     * 配置usb设备
     */
    public void connectUsbDevice(int vendorId, int productId) {
        // Replaces the stored ids, so later broadcasts and disconnectionUsbDevice match these
        // values; the device found goes to mUsbDevice, not currentUsbDevice.
        setId(vendorId, productId);
        mUsbDevice = findUsbDevice(vendorId, productId);
        if (mUsbDevice != null) {
            boolean isUsbPerms = mUsbManager.hasPermission(mUsbDevice);
            if (isUsbPerms) {
                connect(mUsbDevice);
            } else {
                final Intent intent = new Intent(ACTION_USB_PERMISSION); //此处必须为内部的action
                PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, 0);
                mUsbManager.requestPermission(mUsbDevice, pendingIntent);
            }
        }
    }

    /**
     * Acts only when currentUsbDevice matches the stored ids; like a detach broadcast, it notifies
     * the listener and stops the loops without closing the connection.
     */
    public void disconnectionUsbDevice() {
        // 过滤 vendorId 和 productId,找到目标设备
        if (this.currentUsbDevice != null) {
            if (this.currentUsbDevice.getVendorId() == vendorId && this.currentUsbDevice.getProductId() == productId) {
                if (mUsbCallbackListener != null) {
                    mUsbCallbackListener.disconnection();
                }
                stop();
            }
        }
    }

    public UsbDevice getCurrentUsbDevice() {
        return currentUsbDevice;
    }

    /**
     * stop() ends only the loop kept in mHeartbeatRunnable, which is the most recently started
     * one.
     */
    public void startHeartbeat(byte[] bytesCommand) {
        this.mHeartbeatRunnable = new HeartbeatRunnable(bytesCommand);
        mThreadPool.execute(mHeartbeatRunnable);
    }

    private class HeartbeatRunnable implements Runnable {

        private byte[] mBytes;

        public HeartbeatRunnable(byte[] bytesCommand) {
            mBytes = bytesCommand;
        }

        private volatile Boolean stopMe = Boolean.TRUE;

        @Override
        public void run() {
            try {
                while (stopMe) {
                    // Sleeps 2 s before each send, so the first heartbeat goes out about 2 s after
                    // start. When a check fails the loop continues silently and tries again after
                    // the next sleep.
                    Thread.sleep(2 * 1000);
                    String info = "";
                    if (penType.equals("TQL-Q01")) {
                        if (mUsbDeviceConnection != null && mUsbEndpointIn != null && mBytes != null) {
                            // Uses the same control transfer values as SendCommandRunnable, but
                            // with a 2 s timeout instead of none.
                            int transfer = mUsbDeviceConnection.controlTransfer(0x21, 0x09, 0x200, 0, mBytes, mBytes.length, 2 * 1000);
                            info = transfer > 0 ? "发送心跳成功" : "发送心跳失败";
                        } else {
                            continue;
                        }
                    } else if (penType.equals("130-T41A")) {
                        if (mUsbDeviceConnection != null && mUsbEndpointOut != null) {
                            BLELogUtil.i(TAG, "发送心跳");
                            if (mBytes == null) {
                                continue;
                            }
                            // A null command is checked only here, after the log line, so each
                            // pass with null bytes logs and skips.
                            int transfer = mUsbDeviceConnection.bulkTransfer(mUsbEndpointOut, mBytes, mBytes.length, 2 * 1000);
                            info = transfer > 0 ? "发送心跳成功" : "发送心跳失败";
                        } else {
                            continue;
                        }
                    } else {
                        continue;
                    }
                    BLELogUtil.i(TAG, info);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        public void stopMe() {
            stopMe = Boolean.FALSE;
        }
    }

    /**
     * Callbacks run on the thread that triggers them: receiveData on the output pool thread,
     * connection results on the caller of connect or the receiver's thread, and disconnection on
     * the receiver's thread or the caller of disconnectionUsbDevice.
     */
    public interface UsbCallbackListener {
        void connectionSuccess();

        void connectionFailed(String msg);

        void receiveData(byte[] data);

        void disconnection();
    }

}
