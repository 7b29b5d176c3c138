/*
 * Shows the user's notebooks, fetched from the server, in a RecyclerView with three switchable
 * layouts, and shows the state of a Bluetooth pen. requestNoteList posts to the server and
 * applyNoteList rebuilds the shared items list, refills the ObjectBox cache in notebookBox and
 * hands the list to the current adapter. Pen events arrive through penListener, which is
 * registered once PenService is bound, and are posted to the UI thread with runOnUiThread before
 * any view is touched. A page-change event from the pen looks up a bound notebook in the cache by
 * bookId and opens the write screen. When Bluetooth becomes ready, the most recent entry in the
 * pen history is auto-connected after a one-second delay.
 */
package com.fendaren.yominote.ui.note;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.midera.tqlpencomm.PenCommAgent;
import com.fendaren.yominote.R;
import com.fendaren.yominote.adapter.NotebookMultipleStyleAdapter;
import com.fendaren.yominote.adapter.NotebookMultipleStyleAdapter.DirectionStyle;
import com.fendaren.yominote.database.model.HistoryPenModel;
import com.fendaren.yominote.database.model.UserNotebookModel;
import com.fendaren.yominote.database.model.UserNotebookModel_;
import com.fendaren.yominote.http.api.notebook.NotebookUserNoteListPost;
import com.fendaren.yominote.http.model.HttpData;
import com.fendaren.yominote.service.PenService;

import store.BoxStoreProvider;

import ui.decoration.EdgeSpacingDecoration;
import ui.decoration.GridSpacingDecoration;

import com.hjq.http.listener.OnHttpListener;

import com.hjq.http.EasyHttp;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.jessyan.autosize.utils.AutoSizeUtils;

import okhttp3.Call;

import pentimer.PenHelper;
import pentimer.PenPageCallback;

import com.blankj.utilcode.util.StringUtils;

import com.chad.library.adapter4.BaseQuickAdapter;

/**
 * penHelper receives this activity as its callback in onPenServiceBound, so the PenPageCallback
 * methods below are driven by that helper.
 */
public class NotePenActivity extends BluetoothBaseActivity implements PenPageCallback {

    /**
     * switchDirectionStyle writes the chosen DirectionStyle name under this key, and initViews
     * reads it back; the stored value must be an exact constant name, because
     * DirectionStyle.valueOf throws IllegalArgumentException otherwise.
     */
    private final String styleKey = "the_list_displays_the_style";

    /**
     * A new adapter is built on every style switch, and this field stays null until the first
     * switchDirectionStyle call in initViews, which has to come before any list response reaches
     * applyNoteList.
     */
    private NotebookMultipleStyleAdapter adapter;
    
    private PenService penService;
    
    /**
     * This list is shared by the adapter, both decorations' count overrides and the page-index
     * text, so applyNoteList replaces the reference instead of editing it in place.
     */
    private List<NotebookMultipleStyleAdapter.NotebookItem> items = new ArrayList<>();
    private final long timeout = 30000;
    /**
     * The same 30000 ms value is passed for both constructor arguments; the helper is reset and
     * started when a pen name arrives while resumed, and cancelled on pause, disconnect, connect
     * failure and destroy.
     */
    private final PenHelper penHelper = new PenHelper(timeout, timeout);

    /**
     * The cache lets openNote resolve a pen's bookId to a notebook without a network call; it is
     * cleared and rebuilt on every list response.
     */
    private final Box<UserNotebookModel> notebookBox = BoxStoreProvider.get().boxFor(UserNotebookModel.class);
    /**
     * This holds the last query opened by openNote, so closeQuery can close it before the next
     * lookup and on pause.
     */
    private Query<UserNotebookModel> query;

    /**
     * Both decorations are kept so switchDirectionStyle can remove the previous one before adding
     * another; without this, spacing would pile up on every switch.
     */
    private EdgeSpacingDecoration singleDecoration;
    private GridSpacingDecoration gridDecoration;

    /**
     * 防止跳转，回调触发多次
     */
    private boolean navigating = false;

    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_list_vertical_single_scroll_btn)
    public FrameLayout mListVerticalSingleScrollBtn;
    @BindView(R.id.img_list_vertical_single_scroll)
    public ImageView mListVerticalSingleScrollImg;
    @BindView(R.id.ll_list_horizontal_scroll_btn)
    public FrameLayout mListHorizontalScrollBtn;
    @BindView(R.id.img_list_horizontal_scroll)
    public ImageView mListHorizontalScrollImg;
    @BindView(R.id.ll_list_vertical_multiple_scroll_btn)
    public FrameLayout mListVerticalMultipleScrollBtn;
    @BindView(R.id.img_list_vertical_multiple_scroll)
    public ImageView mListVerticalMultipleScrollImg;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Visible only while items is empty, as set by applyNoteList and switchDirectionStyle.
     */
    public @BindView(R.id.ll_enpty_view) View mEnptyView;
    @BindView(R.id.tv_connect_btn)
    TextView mConnectBtn;
    @BindView(R.id.iv_pen_state)
    ImageView mPenStateIv;
    @BindView(R.id.tv_pen_state)
    TextView mPenStateTv;
    @BindView(R.id.tv_pen_name)
    TextView mPenNameTv;
    @BindView(R.id.tv_pen_storage_size)
    TextView mPenStorageSizeTv;
    @BindView(R.id.tv_pen_battery_size)
    TextView mPenBatterySizeTv;
    /**
     * Shows "position/total" and is visible only in the horizontal layouts.
     */
    @BindView(R.id.page_index_tv)
    TextView mPageIndexTv;

    /**
     * Registered in onPenServiceBound and removed in onDestroy; each callback that changes views
     * goes through runOnUiThread.
     */
    private final PenService.PenSignalAdapter penListener = new PenService.PenSignalAdapter() {
        @Override
        public void onIntEvent(int bookId) {
            LogUtils.i("笔记本改变" + bookId);
        }

        @Override
        public void onConnected() {
            runOnUiThread(NotePenActivity.this::onConnectedUi);
        }

        @Override
        public void onDisconnected() {
            runOnUiThread(NotePenActivity.this::onDisconnectedUi);
        }

        @Override
        public void onConnectFailed() {
            runOnUiThread(NotePenActivity.this::resetOnConnectFailed);
        }

        @Override
        public void onReceivePenName(String name) {
            // An empty name is treated as a bad read, so the helper is reset and the full pen
            // status is requested again instead of showing a blank name.
            if (StringUtils.isEmpty(name)) {
                LogUtils.i("信息有误，重新获取蓝牙笔所有信息");
                penHelper.reset();
                PenCommAgent.GetInstance(getApplication()).getPenAllStatus();
            } else {
                runOnUiThread(() -> NotePenActivity.this.showPenName(name));
            }
        }

        @Override
        public void onReceivePenBattery(int battery, boolean isCharging) {
            runOnUiThread(()-> NotePenActivity.this.showBattery(battery));
        }

        @Override
        public void onReceivePenMemory(int memory) {
            runOnUiThread(() -> NotePenActivity.this.showStorage(memory));
            // A memory value of 0 or a false showDownloadPrompt skips the offline-list request, so
            // onOfflineDataList is not prompted from here.
            if (memory != 0 && showDownloadPrompt) {
                PenCommAgent.GetInstance(getApplication()).getPenOfflineDataList();
            }
        }

        @Override
        public void onOfflineDataList(int bookCount) {
            LogUtils.i("历史数据量" + bookCount);
            // The download dialog is offered only when the pen reports at least one book and the
            // screen is resumed.
            if (bookCount != 0 && resumed) {
                runOnUiThread(() -> NotePenActivity.this.onOfflineDataFound(bookCount));
            }
        }

        @Override
        public void onStartOfflineDownload(boolean isStart) {
            // isStart picks between the progress dialog and the failure toast, which also hides
            // any dialog.
            runOnUiThread(isStart ? NotePenActivity.this::showExportingDialog : NotePenActivity.this::showExportFailed);
        }

        @Override
        public void onFinishedOfflineDownload(boolean isSuccess) {
            // The dialog is hidden in both cases; only a successful download removes the offline
            // data from the pen.
            runOnUiThread(NotePenActivity.this::hideDialogUi);
            if (isSuccess) {
                PenCommAgent.GetInstance(getApplication()).RemoveOfflineData();
            } else {
                runOnUiThread(NotePenActivity.this::showOfflineDownloadFailed);
            }
        }

        @Override
        public void onPenDeleteOfflineDataResponse(boolean isSuccess) {
            super.onPenDeleteOfflineDataResponse(isSuccess);
            if (!isSuccess) {
                runOnUiThread(NotePenActivity.this::showOfflineDeleteFailed);
            }
            // Status is requested again whether or not the delete worked, so name, battery and
            // storage are refreshed after the attempt.
            PenCommAgent.GetInstance(getApplication()).getPenAllStatus();
        }

        @Override
        public void onIntPairEvent(int bookId, int pageId) {
            LogUtils.i("本id" + bookId + " 笔记本页码改变" + pageId);
            // Page events are dropped while not resumed; together with the navigating flag in
            // openNote, this keeps the write screen from being opened from the background or
            // twice.
            if (!resumed) {
                return;
            }
            runOnUiThread(() -> NotePenActivity.this.onPageChanged(bookId, pageId));
        }
    };

    /**
     * Copies the clicked item into a Bundle, where book_state is 1 for a bound notebook and 0
     * otherwise; the details screen is opened for a result so onActivityResult can trigger a list
     * refresh.
     */
    private void onNoteItemClick(BaseQuickAdapter adapter, View view, int position) {
        NotebookMultipleStyleAdapter.NotebookItem item = (NotebookMultipleStyleAdapter.NotebookItem)adapter.getItem(position);
        int bs = 0;
        if (item.isBind()) {
            bs = 1;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("book_id", item.getBookId());
        bundle.putLong("book_logic_id", item.getBookIdLogic());
        bundle.putInt("book_state", bs);
        bundle.putString("book_name", item.getName());
        bundle.putString("book_time", item.getTime());
        goTargetForResult(NotebookDetailsActivity.class, bundle);
    }

    @Override
    public void onTimerFinish() {

    }

    /**
     * Status is queried only when the service is bound and a pen is connected; otherwise nothing
     * happens.
     */
    @Override
    public void onRefreshPenStatus() {
        if (penService != null && penService.isPenConnected()) {
            PenCommAgent.GetInstance(getApplication()).getPenAllStatus();
        }
    }

    @Override
    public void onBluetoothOff() {
        super.onBluetoothOff();
        // Turning Bluetooth off puts the pen views back to their placeholder state.
        resetPenStatus();
    }

    private void refreshPenStatus() {
        if (penService != null && penService.isPenConnected()) {
            PenCommAgent.GetInstance(getApplication()).getPenAllStatus();
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onTimerTick(long millis) {

    }

    @Override
    protected int setLayout(Bundle bl) {
        return R.layout.activity_note_pen2;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(getText(R.string.id_notes));
        bindPenService();
        mRecyclerView.setItemAnimator(null);
        // Horizontal_Single is the default when no style has been stored yet.
        switchDirectionStyle(DirectionStyle.valueOf(kv.getString(styleKey, DirectionStyle.Horizontal_Single.name())));
        loadNoteList();
    }

    /**
     * 绑定服务
     */
    private void bindPenService() {
        // If the service is already bound, only the status is refreshed; otherwise binding starts,
        // with onPenServiceBound on success and a toast on failure.
        if (penService != null) {
            refreshPenStatus();
        } else {
            PenService.bindPenServiceWithCallbacks(this, service -> {
                onPenServiceBound(service);
            }, () -> {
                showServiceError();
            });
        }
    }

    private void clearCachedNotes() {
        // Removes every cached notebook; applyNoteList calls this on both non-empty and empty
        // responses.
        notebookBox.removeAll();
    }

    /**
     * 单页堆叠
     */
    private RecyclerView.ItemDecoration createSingleDecoration() {
        singleDecoration = new EdgeSpacingDecoration(this, 0, 0.0F, 2.0F) {
            @Override
            protected int getSpanCount() {
                // The count is read from the items field each time it is asked for, so it follows
                // later list replacements without rebuilding the decoration.
                return items.size();
            }
        };
        return singleDecoration;
    }

    /**
     * 多页展示的间距计算
     */
    private RecyclerView.ItemDecoration createGridDecoration() {
        // Both spacings are given in dp and converted to pixels for the current screen;
        // getItemCount reads the live items size, like the single decoration.
        gridDecoration = new GridSpacingDecoration(this, AutoSizeUtils.dp2px(this, 10), AutoSizeUtils.dp2px(this, 24)) {
            @Override
            protected int getItemCount() {
                return items.size();
            }
        };
        return gridDecoration;
    }

    private void connectPen(String name , String mac) {
        // Does nothing until the service is bound; the name is used only for logging, and the
        // connection uses the MAC address.
        if (penService != null) {
            LogUtils.i("尝试自动连接蓝牙笔:"+name+" - "+mac);
            penService.connectPen(mac);
        }
    }

    private void openWriteScreen(UserNotebookModel notebook, int bookId, int pageId) {
        // The cached logic id is a long and is cast to int for the write-screen arguments; the
        // last argument is an empty string.
        goTargetForResult(NotebookWriteActivity.class, NotebookWriteActivity.buildArguments(notebook.getLogicBookName(), bookId, (int) notebook.getBookIdLogic(),
                pageId, ""));
    }

    private void onPenServiceBound(PenService service) {
        // The listener is registered and the helper callback is set before status is requested, so
        // the replies to refreshPenStatus are received here.
        penService = service;
        penService.addPenSignalListener(penListener);
        penHelper.setCallback(this);
        refreshPenStatus();
        enableBluetoothIfNeeded();
    }

    private static void showServiceError() {
        ToastUtils.showShort("蓝牙笔服务获取失败");
    }

    private void loadNoteList() {
        // Requests the list with size 0.
        requestNoteList(0);
    }

    private void applyNoteList(HttpData<List<NotebookUserNoteListPost.Result>> data, int size) {
        // A non-empty result clears the cache, upserts each notebook and builds a new items list,
        // where state 1 marks a notebook as bound and any other state as unbound. A null or empty
        // result clears both the list and the cache. Either way, the page index and empty view are
        // updated afterwards.
        List<NotebookUserNoteListPost.Result> ret = data.getResult();
        if (ret != null && !ret.isEmpty()) {
            List<NotebookMultipleStyleAdapter.NotebookItem> nbs = new ArrayList<>();
            // The cache is refilled from the list, so a notebook the server no longer returns goes.
            clearCachedNotes();
            for (NotebookUserNoteListPost.Result result : ret) {
                upsertNote(result);
                NotebookMultipleStyleAdapter.NotebookItem notebookItem;
                nbs.add(notebookItem = new NotebookMultipleStyleAdapter.NotebookItem(result.getBookId().intValue(), result.getId(), result.getCover(), result.getName(), result.getUpdateTime(), result.getState().intValue() == 1));
            }
            // The field is replaced before submitList, so the decorations and updatePageIndex
            // already see the new count.
            items = nbs;
            adapter.submitList(nbs);
        } else {
            List<NotebookMultipleStyleAdapter.NotebookItem> empty = items = new ArrayList<>();
            adapter.submitList(empty);
            clearCachedNotes();
        }
        updatePageIndex();
        showEmptyView(items.isEmpty());
    }

    /**
     * size is passed unchanged to applyNoteList.
     */
    private void requestNoteList(int size) {
        LogUtils.i("请求绑定笔记信息");
        EasyHttp.post(this).api(new NotebookUserNoteListPost())
                .request(new OnHttpListener<HttpData<List<NotebookUserNoteListPost.Result>>>() {
                    @Override
                    public void onStart(Call call) {
                        OnHttpListener.super.onStart(call);
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastUtils.showShort("信息获取失败-" + e.getMessage());
                        // A failed request leaves the cached notes and the visible list unchanged.
                    }

                    @Override
                    public void onSucceed(Object result, boolean cache) {
                        OnHttpListener.super.onSucceed(result, cache);
                    }

                    @Override
                    public void onEnd(Call call) {
                        OnHttpListener.super.onEnd(call);
                    }

                    // Receives the parsed response and applies it; the other overrides defer to
                    // the interface defaults.
                    public void onSucceed(HttpData<List<NotebookUserNoteListPost.Result>> data) {
                        applyNoteList(data, size);
                    }
                });
    }

    private void upsertNote(NotebookUserNoteListPost.Result result) {
        // Looks for a cached row matching both the pen bookId and the logic id, removes it and
        // stores a fresh model. Because applyNoteList clears the box first, a match only exists
        // when the same pair appears twice in one response, and then the later entry wins.
        Query<UserNotebookModel> existingQuery = notebookBox.query()
                .equal(UserNotebookModel_.bookIdProperty, result.getBookId().intValue())
                .and().equal(UserNotebookModel_.bookIdLogicProperty, result.getId())
                .build();
        try {
            UserNotebookModel existing = existingQuery.findFirst();
            if (existing != null) {
                notebookBox.remove(existing);
            }
            notebookBox.put(new UserNotebookModel(result.getBookId().intValue(), result.getId().longValue(), result.getName(), result.getState().intValue() == 1, result.getCover(), result.getUpdateTime()));
        } catch (Throwable e1) {
            // The query is closed on the failure path too; a failure while closing is attached as
            // suppressed, so the original exception is the one rethrown.
            if (existingQuery != null) {
                try {
                    existingQuery.close();
                } catch (Throwable e2) {
                    e1.addSuppressed(e2);
                }
            }
            throw e1;
        }
        existingQuery.close();
    }

    private void showEmptyView(boolean b) {
        // true shows the empty-state view, and false removes it from layout with GONE.
        mEnptyView.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.ll_list_vertical_single_scroll_btn, R.id.ll_list_vertical_multiple_scroll_btn, R.id.ll_list_horizontal_scroll_btn, R.id.fabAdd , R.id.add_container_id, R.id.fabSearching , R.id.cl_top, R.id.tv_connect_btn, R.id.img_left})
    public void onCLick(View view) {
        Class aClass;
        switch (view.getId()) {
            default:
                return;
            case R.id.ll_list_vertical_multiple_scroll_btn:
                switchDirectionStyle(DirectionStyle.Vertical_Multiple);
                return;
            case R.id.ll_list_vertical_single_scroll_btn:
                switchDirectionStyle(DirectionStyle.Vertical_Single);
                return;
            case R.id.ll_list_horizontal_scroll_btn:
                switchDirectionStyle(DirectionStyle.Horizontal_Single);
                return;
            case R.id.fabAdd:
            case R.id.add_container_id:
                goTargetForResult(NotebookAddActivity.class);
                return;
            case R.id.fabSearching:
                goTarget(NotebookSearchActivity.class);
                return;
            case R.id.cl_top: {
                // Tapping the top bar does nothing unless the service is bound and the pen is
                // connected.
                if (penService == null || !penService.isPenConnected()) {
                    return;
                }
                aClass = NotePenInfoActivity.class;
            }
            break;
            case R.id.tv_connect_btn:
                checkPermissionThenOpenPage();
                return;
            case R.id.img_left:
                doFinish();
                return;
        }
        goTarget(aClass);
    }

    private void switchDirectionStyle(DirectionStyle o) {
        // Saves the style, updates the button highlights, removes the old decorations and scroll
        // listener, then installs a layout manager and a fresh adapter over the same items.
        // Example: Horizontal_Single with 5 items shows "1/5", and with none shows "0/0".
        this.kv.putString(styleKey, o.name());
        updateDirectionButtons(o);
        
        if (singleDecoration != null) mRecyclerView.removeItemDecoration(singleDecoration);
        if (gridDecoration != null) mRecyclerView.removeItemDecoration(gridDecoration);
        RecyclerView.LayoutManager lm;

        // Removed every time so that re-adding it for a horizontal style never registers it twice.
        mRecyclerView.removeOnScrollListener(scrollListener);

        switch (o) {
            case Vertical_Single:
                lm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                mPageIndexTv.setVisibility(View.GONE);
                mRecyclerView.addItemDecoration(createSingleDecoration());
                break;
            case Vertical_Multiple:
                // A two-column grid.
                lm = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
                mRecyclerView.addItemDecoration(createGridDecoration());
                mPageIndexTv.setVisibility(View.GONE);
                break;
            case Horizontal_Single:
            // Horizontal_Multiple uses the same horizontal linear layout; only the horizontal
            // styles show the page index and listen for scrolls.
            case Horizontal_Multiple:
                lm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                mPageIndexTv.setVisibility(View.VISIBLE);
                mRecyclerView.addOnScrollListener(scrollListener);
                break;
            default:
                lm = null;
                break;
        }
        // Reached only by a DirectionStyle constant that none of the cases handles.
        if (lm == null) throw new RuntimeException("layoutManager 怎么回事？null");

        // The adapter is constructed with the style, so switching styles needs a new instance and
        // a fresh click binding.
        bindItemClick(adapter = new NotebookMultipleStyleAdapter(o));
        mRecyclerView.setLayoutManager(lm);
        mRecyclerView.setAdapter(adapter);
        adapter.submitList(items);
        mPageIndexTv.setText(items.isEmpty()? "0/0" : "1/" + items.size());
        showEmptyView(items.isEmpty());
    }

    private void updateDirectionButtons(DirectionStyle o) {
        // All three buttons are cleared first, then only the selected one is highlighted;
        // Horizontal_Multiple highlights the horizontal button.
        mListHorizontalScrollBtn.setBackground(null);
        mListVerticalSingleScrollBtn.setBackground(null);
        mListVerticalMultipleScrollBtn.setBackground(null);

        mListHorizontalScrollImg.setImageResource(R.mipmap.w_switchto_horizontal_twocolset);
        mListVerticalSingleScrollImg.setImageResource(R.mipmap.w_switchto_vertical_single);
        mListVerticalMultipleScrollImg.setImageResource(R.mipmap.w_switchto_vertical_twocolset);

        switch (o) {
            case Horizontal_Single:
            case Horizontal_Multiple:
                mListHorizontalScrollBtn.setBackgroundResource(R.mipmap.w_bg_switchlayoutsel);
                mListHorizontalScrollImg.setImageResource(R.mipmap.w_switchto_horizontal_threecolset);
                break;
            case Vertical_Single:
                mListVerticalSingleScrollBtn.setBackgroundResource(R.mipmap.w_bg_switchlayoutsel);
                mListVerticalSingleScrollImg.setImageResource(R.mipmap.w_switchto_vertical_singlesel);
                break;
            case Vertical_Multiple:
                mListVerticalMultipleScrollBtn.setBackgroundResource(R.mipmap.w_bg_switchlayoutsel);
                mListVerticalMultipleScrollImg.setImageResource(R.mipmap.w_ui_btn3_switch_paged);
                break;
            default:
                break;
        }
    }

    private void bindItemClick(NotebookMultipleStyleAdapter adapter) {
        // Re-bound for each new adapter, because switchDirectionStyle replaces the adapter.
        adapter.setOnItemClickListener((clickedAdapter, v, position) -> {
            onNoteItemClick(clickedAdapter, v, position);
        });
    }

    private void resetPenStatus() {
        // Shows the connect button and placeholder text in place of the pen details.
        mConnectBtn.setVisibility(View.VISIBLE);
        mPenStateTv.setVisibility(View.GONE);
        mPenStateIv.setVisibility(View.GONE);
        mPenNameTv.setText("----");
        mPenStorageSizeTv.setText("--%");
        mPenBatterySizeTv.setText("--%");
    }

    private void showBattery(int battery) {
        // For example, 80 is shown as "80%".
        mPenBatterySizeTv.setText(String.valueOf(battery + "%"));
    }

    private void resetOnConnectFailed() {
        // The helper is cancelled before the views are reset, as in onDisconnectedUi.
        penHelper.cancel();
        resetPenStatus();
    }

    private void onConnectedUi() {
        mConnectBtn.setVisibility(View.GONE);
        mPenStateTv.setVisibility(View.VISIBLE);
        mPenStateIv.setVisibility(View.VISIBLE);
        // Requests the name, battery and storage as soon as the connected views are shown.
        PenCommAgent.GetInstance(getApplication()).getPenAllStatus();
    }

    private void onDisconnectedUi() {
        penHelper.cancel();
        resetPenStatus();
    }

    private void showOfflineDownloadFailed() {
        showToast("离线数据下载失败");
    }

    private void hideDialogUi() {
        hideDialog();
    }

    private void onOfflineDataFound(int bookCount) {
        showOfflineDataDialog(bookCount);
    }

    private void onPageChanged(int bookId, int pageId) {
        openNote(bookId, pageId);
    }

    private void showOfflineDeleteFailed() {
        showToast("离线数据删除失败");
    }

    private void showStorage(int memory) {
        // Shows 100 minus the reported value; for example, 30 is shown as "70%".
        mPenStorageSizeTv.setText(String.valueOf(100 - memory + "%"));
    }

    private void showPenName(String name) {
        mPenNameTv.setText(StringUtils.isEmpty(name) ? "----" : name);
        // The helper timer is restarted only while resumed; when paused, the name is still shown.
        if (resumed) {
            penHelper.reset();
            penHelper.start();
        }
    }

    private void showExportingDialog() {
        showDialog("正在下载离线数据...");
    }

    private void showExportFailed() {
        hideDialog();
        showToast("离线数据下载失败");
    }

    /**
     * Attached only in the horizontal styles, where each scroll recomputes the page index.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            updatePageIndex();
        }
    };

    /**
     * 水平模式上的页码更新
     */
    private void updatePageIndex() {
        // Returns early unless the layout is a horizontal LinearLayoutManager. Otherwise the first
        // visible position plus one is shown over the total; for example, with 4 items and index 2
        // first visible, the text is "3/4".
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();

        if (!(layoutManager instanceof LinearLayoutManager && layoutManager.canScrollHorizontally())) {
            return ;
        }

        mPageIndexTv.setText(items.isEmpty() ? "0/0" : 
                String.format(Locale.CHINA, "%d/%d", ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() + 1, items.size()));
    }

    private void openNote(int bookId, int pageId) {
        // Once a write screen has been opened, further page events are ignored until onResume
        // clears the flag.
        if(navigating) return;
        closeQuery();
        // Only a cached notebook that is bound (state true) with the given pen bookId is opened;
        // if there is none, the event is ignored.
        final Query<UserNotebookModel> existingQuery = notebookBox.query()
                .equal(UserNotebookModel_.bookIdProperty, bookId)
                .and()
                .equal(UserNotebookModel_.stateProperty, true)
                .build();
        try {
            query = existingQuery;
            UserNotebookModel notebook = existingQuery.findFirst();
            if (notebook != null) {
                navigating = true;
                LogUtils.i(notebook);
                // runOnUiThread runs the action at once when already on the UI thread, as it is
                // when reached through onPageChanged.
                runOnUiThread(() -> {
                    openWriteScreen(notebook, bookId, pageId);
                });
            }
        } catch (Throwable e1) {
            if (existingQuery != null) {
                try {
                    existingQuery.close();
                } catch (Throwable e2) {
                    e1.addSuppressed(e2);
                }
            }
            throw e1;
        }
        existingQuery.close();
    }

    private void closeQuery() {
        // Failures while closing are logged, not rethrown, so a pause or a new lookup is never
        // interrupted.
        try {
            if (query != null) {
                query.close();
                query = null;
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag here lets page events open the write screen again after returning to
        // this screen.
        navigating = false;
        if (penService != null) {
            penService.resetPenListener();
            if (penService.isPenConnected()) {
                PenCommAgent.GetInstance(getApplication()).getPenAllStatus();
            } else {
                // With the service bound but no pen connected, the placeholders are shown.
                resetPenStatus();
            }
        }
    }

    @Override
    protected void onPause() {
        // The helper and the open query are released before the superclass pause.
        penHelper.cancel();
        closeQuery();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        penHelper.cancel();
        if (penService != null) {
            // The listener is removed before disconnecting, so the disconnect does not call back
            // into this closing activity.
            penService.removePenSignalListener(penListener);
            penService.disconnectPen();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        if (data != null) {
            if (data.getBooleanExtra("note_refresh", false)) {
                requestNoteList(data.getIntExtra("note_refresh_type", 0));
            }
            if (isPageCloseIntent(data)) {
                finish();
            }
        }
    }

    private void autoConnectPen() {
        // The call arrives after a delay, so a finishing or destroyed screen stops here.
        if (isFinishing() || isDestroyed()) {
            LogUtils.i("页面销毁，中断自动连接蓝牙笔");
            return;
        }
        if (penService != null && !penService.isPenConnected()) {
            LogUtils.i("检查蓝牙笔连接历史记录");
            List<HistoryPenModel> pens = penService.getAllHistoryPens();

            if (pens != null && !pens.isEmpty()) {
                // Only the first history entry is tried, and the connection runs only once
                // Bluetooth permission is granted.
                HistoryPenModel m = pens.get(0);
                String mac = m.getPenMac();
                String name = m.getPenName();
                runWithBluetoothPermission(() -> {
                    connectPen(name, mac);
                });
            } else {
                LogUtils.i("没连接过蓝牙笔，取消自动连接");
            }
        }
    }

    @Override
    public void onBluetoothReady() {
        super.onBluetoothReady();
        // Auto-connect runs one second after Bluetooth is ready, on the UI thread.
        ThreadUtils.runOnUiThreadDelayed(this::autoConnectPen, 1000L);
    }
}
