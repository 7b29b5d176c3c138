/*
 * Scans for nearby pens over Bluetooth, lists them beside previously connected pens, and on a tap
 * connects to one and registers it with the server. initViews binds PenService. When the service
 * is ready, the lists are wired and enableBluetoothIfNeeded is called, and onBluetoothReady loads
 * the history and starts a timed scan. A tap stores selectedDevice and asks the service to
 * connect; the penListener callbacks move to the UI thread, and on success bindPenToServer posts
 * the pen's mac and name. isScanning and scanTimeoutTask, posted on the refresh layout, tie the
 * spinner and the retry footer to the scan period.
 */
package com.fendaren.yominote.ui.note;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.midera.tqlpencomm.BLEException;
import com.midera.tqlpencomm.BLEScanner;
import com.midera.tqlpencomm.PenCommAgent;
import com.fendaren.yominote.R;
import com.fendaren.yominote.database.model.HistoryPenModel;
import com.fendaren.yominote.http.api.notebook.NotebookPenBindPost;
import com.fendaren.yominote.http.model.HttpData;
import com.fendaren.yominote.service.PenService;

import app.notebook.adapter.ClassAdapter;
import app.notebook.adapter.ClassAdapter.MacItem;

import java.util.ArrayList;
import java.util.List;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.chad.library.adapter4.BaseQuickAdapter;

/**
 * 笔设备扫描和绑定页面
 * 用于扫描可用的笔设备并进行绑定操作
 */
public class NoteScanActivity extends BluetoothBaseActivity {

    // ==================== ButterKnife视图绑定 ====================
    
    /** 页面标题文本 */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    
    /** 历史设备列表 */
    @BindView(R.id.historyPenRv)
    RecyclerView mHistoryPenRv;
    
    /** 扫描设备列表 */
    @BindView(R.id.scanPenRv)
    RecyclerView mScanPenRv;
    
    /** 返回按钮 */
    @BindView(R.id.img_left)
    ImageView imgLeft;
    
    /** 历史设备提示文本 */
    @BindView(R.id.tv_1)
    TextView tvTip1;
    
    /** 扫描结果下拉刷新布局 */
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    // ==================== 蓝牙扫描相关字段 ====================
    
    /** 扫描到的设备列表适配器 */
    private final ClassAdapter scanAdapter = new ClassAdapter();
    
    /** 历史设备列表适配器 */
    private final ClassAdapter historyAdapter = new ClassAdapter();
    
    /** 当前是否正在扫描 */
    private boolean isScanning = false;

    /** 单次扫描时长（毫秒） */
    private static final int SCAN_DURATION_MS = 3000;

    /** 扫描时长结束时执行的任务 */
    private final Runnable scanTimeoutTask = this::onScanTimeout;
    
    /** 选中的设备 */
    private MacItem selectedDevice;

    // ==================== 服务相关字段 ====================
    
    /** 笔设备服务实例 */
    private PenService penService;
    
    /**
     * 笔服务信号监听器
     * 处理设备连接状态变化的回调
     */
    private final PenService.PenSignalAdapter penListener = new PenService.PenSignalAdapter() {
        
        /**
         * 连接失败回调
         * 在主线程中处理连接失败的情况
         */
        @Override
        public void onConnectFailed() {
            super.onConnectFailed();
            LogUtils.i("连接失败");
            // runOnUiThread is used because each handler touches the toast, the dialog or the
            // lists, which belong to the main thread.
            runOnUiThread(NoteScanActivity.this::handleConnectFailed);
        }

        /**
         * 连接成功回调
         * 在主线程中处理连接成功的情况
         */
        @Override
        public void onConnected() {
            super.onConnected();
            LogUtils.i("连接成功");
            runOnUiThread(NoteScanActivity.this::handleConnected);
        }

        /**
         * 连接断开回调
         * 在主线程中处理连接断开的情况
         */
        @Override
        public void onDisconnected() {
            super.onDisconnected();
            LogUtils.i("连接断开");
            runOnUiThread(NoteScanActivity.this::handleDisconnected);
        }
    };

    /**
     * 处理连接失败的UI更新
     */
    private void handleConnectFailed() {
        ToastUtils.showShort(R.string.txt_connect_failed);
        hideDialog();
    }
    
    /**
     * 处理连接成功的操作
     */
    private void handleConnected() {
        // Uses the device stored by the last connectDevice call, so the mac and name sent to the
        // server are those of the tapped entry, not values taken from the service.
        bindPenToServer(selectedDevice.getMac(), selectedDevice.getName());
    }
    
    /**
     * 处理连接断开的UI更新
     */
    private void handleDisconnected() {
        hideDialog();
    }

    /**
     * 设置空列表重试监听器
     * 当没有扫描到设备时设置重试点击监听
     */
    private void setEmptyRetryListener() {
        // The footer is added only while the scan list is empty, and tapping it restarts the scan
        // through onScanRetryClick; a list with results gets no footer.
        if (scanAdapter.getItems().isEmpty()) {
            // 如果扫描列表为空，添加重试监听器
            scanAdapter.addFooterView(this::onScanRetryClick);
        }
    }

    /**
     * 重新加载历史设备列表
     * 显示之前连接过的设备
     */
    private void refreshHistoryList() {
        // Called from onBluetoothReady and after a failed bind; until the service is bound there
        // is no history to read, so it returns without changes.
        if (penService == null) return;
        
        // 获取历史设备列表
        List<HistoryPenModel> historyPenList = penService.getAllHistoryPens();
        // A null list and an empty list both hide the history section and its tip, the same state
        // initViews sets at start.
        if (historyPenList == null || historyPenList.isEmpty()) {
            // 如果没有历史设备，隐藏相关视图
            mHistoryPenRv.setVisibility(View.GONE);
            tvTip1.setVisibility(View.GONE);
            return;
        }
        
        // 显示历史设备视图
        mHistoryPenRv.setVisibility(View.VISIBLE);
        tvTip1.setVisibility(View.VISIBLE);
        
        // 转换数据格式并提交到适配器
        List<MacItem> historyItems = new ArrayList<>();
        for (HistoryPenModel model : historyPenList) {
            // The stored mac is used as it is; only scan results are lowercased, in onScanResult.
            historyItems.add(new MacItem(model.getPenName(), model.getPenMac()));
        }
        historyAdapter.submitList(historyItems);
    }

    /**
     * 连接选中的设备
     * @param selectedDevice 要连接的设备
     */
    private void connectDevice(MacItem selectedDevice) {
        this.selectedDevice = selectedDevice;
        // The dialog opens before the checks below; handleConnectFailed, handleDisconnected and
        // the bind callbacks are where it is closed.
        showDialog();
        
        // 检查设备和服务是否可用
        if (penService == null || selectedDevice == null) {
            ToastUtils.showShort("设备异常，无法连接，请稍后重试");
            return;
        }
        
        // 连接到笔设备
        penService.connectPen(selectedDevice.getMac());
    }

    // ==================== ButterKnife点击事件处理 ====================

    /**
     * 返回按钮点击事件处理
     * @param view 被点击的视图
     */
    @OnClick(R.id.img_left)
    public void onClick(View view) {
        // Because of the id check, only img_left finishes the screen, even if other views are
        // routed to this method.
        if (view.getId() == R.id.img_left) {
            doFinish();
        }
    }

    @Override
    protected int setLayout(Bundle savedInstanceState) {
        return R.layout.fragment_scan_pen;
    }

    @Override
    public void onBluetoothOff() {
        // 重置扫描状态，清空列表并停止刷新动画
        scanAdapter.submitList(new ArrayList<>());
        // Cancelling the pending timeout keeps onScanTimeout from running later and calling
        // setEmptyRetryListener a second time.
        mSwipeRefreshLayout.removeCallbacks(scanTimeoutTask);
        mSwipeRefreshLayout.setRefreshing(false);
        setEmptyRetryListener();
    }

    /**
     * 设置历史设备列表
     */
    private void setupHistoryList() {
        historyAdapter.setAnimationEnable(true);
        mHistoryPenRv.setAdapter(historyAdapter);
        // History taps go to onHistoryItemClick, which stops the scan before connecting.
        historyAdapter.setOnItemClickListener(this::onHistoryItemClick);
    }

    /**
     * 设置扫描设备列表
     */
    private void setupScanList() {
        mScanPenRv.setAdapter(scanAdapter);
        scanAdapter.setOnItemClickListener(this::onScanItemClick);
    }

    // ==================== 生命周期方法 ====================

    @Override
    protected void initViews() {
        tvTitle.setText(getText(R.string.title_scan_pen));
        mSwipeRefreshLayout.setOnRefreshListener(this::onRefreshScan);
        // The history views start hidden, and refreshHistoryList shows them only when the service
        // returns saved pens.
        mHistoryPenRv.setVisibility(View.GONE);
        // Everything that needs the service waits for onPenServiceReady; a binding failure only
        // shows a toast through showPenServiceError.
        tvTip1.setVisibility(View.GONE);
        
        // 绑定笔服务
        PenService.bindPenServiceWithCallbacks(
                this,
                this::onPenServiceReady,
                NoteScanActivity::showPenServiceError
        );
    }

    @Override
    public void onBluetoothReady() {
        // 重新加载数据：刷新历史设备列表并开始扫描
        refreshHistoryList();
        // refreshHistoryList runs first, so the saved pens appear while the new scan begins.
        startScan();
    }

    /**
     * 历史设备列表项点击事件处理
     * @param adapter 适配器
     * @param view 被点击的视图
     * @param position 点击位置
     */
    private void onHistoryItemClick(BaseQuickAdapter adapter, View view, int position) {
        MacItem item = historyAdapter.getItem(position);
        // A history tap turns off the spinner and stops the device search before connecting, so
        // scan results no longer change the list during the connection.
        mSwipeRefreshLayout.setRefreshing(false);
        PenCommAgent.GetInstance(getApplication()).stopFindAllDevices();
        connectDevice(item);
    }

    /**
     * 扫描设备列表项点击事件处理
     * @param adapter 适配器
     * @param view 被点击的视图
     * @param position 点击位置
     */
    private void onScanItemClick(BaseQuickAdapter adapter, View view, int position) {
        MacItem item = scanAdapter.getItem(position);
        // Unlike a history tap, this leaves the scan and its spinner running while the connection
        // starts.
        connectDevice(item);
    }

    /**
     * 扫描重试点击事件处理
     * @param view 被点击的视图
     */
    private void onScanRetryClick(View view) {
        startScan();
    }

    /**
     * 下拉刷新扫描事件处理
     */
    private void onRefreshScan() {
        // Pull-to-refresh, the retry footer and onBluetoothReady all use startScan, which clears
        // the old results first.
        startScan();
    }

    /**
     * 笔服务准备就绪回调
     * @param service 笔服务实例
     */
    private void onPenServiceReady(PenService service) {
        this.penService = service;
        // penListener is registered only here, so connection callbacks reach this screen only
        // after the service is bound.
        service.addPenSignalListener(this, penListener);
        // The adapters and their click handlers are attached only after the service is known,
        // because history and connections both go through penService.
        setupHistoryList();
        setupScanList();
        enableBluetoothIfNeeded();
    }

    /**
     * 显示笔服务错误信息
     */
    private static void showPenServiceError() {
        ToastUtils.showShort(R.string.txt_disconnect_pen_service);
    }

    @Override
    protected void onDestroy() {
        // 页面销毁时停止设备扫描
        mSwipeRefreshLayout.removeCallbacks(scanTimeoutTask);
        // The pending timeout is removed and the search stopped before the base class tears down,
        // so neither can touch views of a destroyed screen.
        PenCommAgent.GetInstance(getApplication()).stopFindAllDevices();
        super.onDestroy();
    }

    // ==================== 设备扫描相关方法 ====================

    /**
     * 开始扫描蓝牙设备
     * 扫描附近的可用笔设备
     */
    private void startScan() {
        // Every start clears old results and shows the spinner until the first new device, a
        // failure or the end of the scan period arrives.
        mSwipeRefreshLayout.setRefreshing(true);
        scanAdapter.submitList(new ArrayList<>());
        mSwipeRefreshLayout.removeCallbacks(scanTimeoutTask);
        mSwipeRefreshLayout.postDelayed(scanTimeoutTask, SCAN_DURATION_MS);
        
        // A scan that is still running is stopped before a new one is requested. Example: a
        // pull-to-refresh at 1000 ms stops the first scan and starts a fresh 3000 ms one, and the
        // old timeout was already removed above.
        if (isScanning) {
            PenCommAgent.GetInstance(getApplication()).stopFindAllDevices();
        }
        
        isScanning = true;
        
        // 开始扫描设备
        PenCommAgent.GetInstance(this.getApplication()).FindAllDevices(SCAN_DURATION_MS, new BLEScanner.OnBLEScanListener() {
            
            /**
             * 扫描失败回调
             * @param bleException 扫描异常信息
             */
            @Override
            public void onScanFailed(BLEException bleException) {
                LogUtils.i("onScanFailed", bleException.getMessage());
                // A failed scan ends like a timeout: the flag is cleared, the pending timeout
                // removed, the spinner turned off and the retry footer added if nothing was found.
                isScanning = false;
                mSwipeRefreshLayout.removeCallbacks(scanTimeoutTask);
                mSwipeRefreshLayout.setRefreshing(false);
                setEmptyRetryListener();
            }

            /**
             * 扫描结果回调
             * @param bluetoothDevice 扫描到的蓝牙设备
             */
            @Override
            public void onScanResult(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
                String name = bluetoothDevice.getName();
                LogUtils.i("蓝牙name = " + name);
                String mac = bluetoothDevice.getAddress();
                // The address is lowercased before the duplicate check; contains relies on
                // MacItem's equals, so that method decides whether a repeated report is skipped.
                MacItem macItem = new MacItem(name, mac.toLowerCase());
                
                // 如果设备不在列表中，添加到列表
                if (!scanAdapter.getItems().contains(macItem)) {
                    // The spinner stops at the first new device instead of at the timeout.
                    // Example: a pen found at 800 ms hides it then, while onScanTimeout still runs
                    // at 3000 ms to clear isScanning.
                    mSwipeRefreshLayout.setRefreshing(false);
                    scanAdapter.add(macItem);
                }
            }
        });
    }

    /**
     * 扫描时长结束处理
     */
    private void onScanTimeout() {
        // Runs SCAN_DURATION_MS after startScan unless a restart, a scan failure, Bluetooth
        // turning off or onDestroy removed it first.
        isScanning = false;
        mSwipeRefreshLayout.setRefreshing(false);
        setEmptyRetryListener();
    }

    /**
     * 将设备绑定到服务器
     * @param mac 设备MAC地址
     * @param penName 设备名称
     */
    private void bindPenToServer(String mac, String penName) {
        // The request carries the mac and name of selectedDevice, passed in by handleConnected.
        NotebookPenBindPost notebookPenBindPost = new NotebookPenBindPost(mac, penName);
        
        // 发送绑定请求
        EasyHttp.post(this)
                .api(notebookPenBindPost)
                .request(new OnHttpListener<HttpData<NotebookPenBindPost.Result>>() {
                    
                    /**
                     * 绑定成功回调
                     * @param data 响应数据
                     */
                    @Override
                    public void onSucceed(HttpData<NotebookPenBindPost.Result> data) {
                        hideDialog();
                        // On success the screen closes through onBackPressed and the pen stays
                        // connected.
                        onBackPressed();
                    }
                    
                    /**
                     * 绑定失败回调
                     * @param e 异常信息
                     */
                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        
                        // 断开连接并清理相关数据
                        penService.disconnectPen();
                        // The history entry removed is whatever getLastConnectedPen returns after
                        // the disconnect, and the history list is reloaded to drop it.
                        HistoryPenModel penModel = penService.getLastConnectedPen();
                        if (penModel != null) {
                            penService.deleteHistoryPen(penModel._id);
                            refreshHistoryList();
                        }
                        
                        // The server or network error message is shown to the user as it is.
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }
}
