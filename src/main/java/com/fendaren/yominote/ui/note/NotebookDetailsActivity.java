/*
 * Shows one notebook's pages in a horizontal pager and handles the notebook's menu actions and pen
 * events. Loading runs as a chain. loadPageBackgrounds fills pageBgMap and pageIdList. loadPageAt
 * then asks for batches of three pages through loadPageRecords. When that call yields no records,
 * loadDots reads from the local cache or from the pen-point API instead. The loading flag,
 * nextPageIdx and pageNum are shared by that chain and the pager's page-selected callback, which
 * starts the next batch. The bound pen service opens the write screen when a pen event for this
 * book arrives while the book state is non-zero.
 */
package com.fendaren.yominote.ui.note;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.notebook.adapter.PagePreviewAdapter;
import app.toolkit.BitmapCodec;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.http.listener.OnHttpListener;

import com.blankj.utilcode.util.LogUtils;
import com.hjq.http.model.ThreadSchedulers;
import com.lxj.xpopup.XPopup;
import com.fendaren.yominote.R;
import com.fendaren.yominote.database.helper.CacheManager;
import com.fendaren.yominote.database.helper.DotModelHelper;
import com.fendaren.yominote.database.model.CacheDotModel;
import com.fendaren.yominote.database.model.CacheNoteModel;
import com.fendaren.yominote.database.model.DotModel;
import com.fendaren.yominote.database.model.UserNotebookModel;
import com.fendaren.yominote.database.model.UserNotebookModel_;
import com.fendaren.yominote.http.api.notebook.NoteDataForPageApi;
import com.fendaren.yominote.http.api.notebook.NotebookActivatePost;
import com.fendaren.yominote.http.api.notebook.NotebookAddDotsPost;
import com.fendaren.yominote.http.api.notebook.NotebookDelGet;
import com.fendaren.yominote.http.api.notebook.NotebookModifyNamePost;
import com.fendaren.yominote.http.api.notebook.NotebookPageBgGet;
import com.fendaren.yominote.http.api.notebook.NotebookPageToPdfPost;
import com.fendaren.yominote.http.api.notebook.NotebookPenPointsGet;
import com.fendaren.yominote.http.model.HttpData;
import com.fendaren.yominote.http.model.HttpNoteData;
import com.fendaren.yominote.service.PenService;
import com.fendaren.yominote.ui.dialog.CommInputConfirmIosDialog;
import com.fendaren.yominote.ui.dialog.CommListIosDialog;
import com.fendaren.yominote.ui.file_directory.DirLevelManager;
import com.fendaren.yominote.ui.file_directory.MoveFileDialog;
import com.fendaren.yominote.utils.data.UserDataHelper;
import com.fendaren.yominote.wxapi.bean.ShareImageMessage;

import store.BoxStoreProvider;

import com.hjq.http.EasyHttp;

import io.objectbox.Box;
import io.objectbox.query.Query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import com.chad.library.adapter4.BaseQuickAdapter;

import statusbar.StatusBarUtils;

import toast.ToastUtil;

import utils.ClickUtils;
import com.blankj.utilcode.util.ScreenUtils;

/**
 * 笔记本详情页
 */
public class NotebookDetailsActivity extends BluetoothBaseActivity {

    /**
     * ObjectBox store of the user's notebook records; activateNotebook uses it to rewrite the
     * active flag of every local record that shares this bookId.
     */
    private final Box<UserNotebookModel> notebookBox = BoxStoreProvider.get().boxFor(UserNotebookModel.class);
    @BindView(R.id.iv_menu)
    ImageView mMenuIv;
    @BindView(R.id.iv_back_home)
    ImageView mBackHomeBtn;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.rl_note_book_details_title)
    View mIncludeTitle;
    @BindView(R.id.tv_name)
    TextView mNameTv;
    @BindView(R.id.tv_time)
    TextView mTimeTv;
    @BindView(R.id.vp_review)
    ViewPager2 mReviewVP;
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    /**
     * logicId is passed to every server API in this class, while bookId is matched against pen
     * events; the two together key the local dot and note caches.
     */
    private long logicId;
    private long bookId;
    /**
     * bookState becomes 1 after a successful activation; when it is 1 the menu hides the activate
     * and delete entries, and pen events open a write page only while it is non-zero.
     */
    private int bookState;
    private String bookName;
    private String bookTime;

    /**
     * pageNum is the server page number sent to NoteDataForPageApi with a page size of 3. Each
     * background reload resets it to 1, and it is incremented before each further batch.
     */
    private int pageNum = 1;
    /**
     * Both are copied from the last successful record response: pageSize receives the total record
     * count and pageCount the number of server pages.
     */
    private int pageCount;
    private int pageSize;
    /**
     * recordList accumulates page records across batches and is cleared when the server reports
     * its first page. openWriteActivity searches it for a page's image string.
     */
    private List<NoteDataForPageApi.Record> recordList = new ArrayList<>();
    /**
     * pageBgMap maps a page number to its background entry. Access is synchronized because
     * convertPenPoints reads it on an IO thread while loadPageBackgrounds clears and refills it.
     */
    private final Map<Integer, NotebookPageBgGet.Result> pageBgMap = new ArrayMap<>();
    /**
     * pageIdList holds page numbers in the order the server listed them. loadPageAt batches over
     * its indexes, shareNote uses a pager position as an index into it, and requestPdf sends the
     * whole list.
     */
    private final List<Integer> pageIdList = new ArrayList<>();
    private List<String> pageNames = new ArrayList<>();

    /**
     * Single adapter for the pager; each batch of page beans is appended to it, and it also holds
     * the add-page empty view and the thumbnail bitmap cache.
     */
    private final PagePreviewAdapter pageAdapter = new PagePreviewAdapter();
    private PenService penService;
    //接收笔发来的值,判断何时打开新页
    private final PenService.PenSignalAdapter penListener = new PenService.PenSignalAdapter() {
        @Override
        public void onIntPairEvent(int bookId, int pageIndex) {
            // Events for another pen book id are ignored, so writing in a different physical
            // notebook does not open a page here.
            if (bookId != NotebookDetailsActivity.this.bookId) {
                return;
            }
            //状态非0时跳转到写入页
            if (bookState != 0)
                openWriteOnPen(NotebookDetailsActivity.this.bookId, logicId, pageIndex);

        }
    };
    //是否在加载中
    private boolean loading = false;
    //是不是强制加载云端数据
    private boolean forceReload = false;
    //下一批要加载的 pageIdList 下标
    private int nextPageIdx = 0;

    /**
     * 开始一个写入页
     */
    private void openWriteActivity(int pageNum, long bookId, long logicId) {
        // Stays empty when no loaded record has this page number; otherwise the first matching
        // record's image string is passed to the write screen.
        String imgStr = "";
        //当前页存在图片数据则传递进去
        for (NoteDataForPageApi.Record record : recordList) {
            if (record.getPageNum() == pageNum) {
                imgStr = record.getImgStr();
                break;
            }
        }
        // Started for a result so that onActivityResult can reload the pages or close this screen
        // when the write screen asks for it.
        goTargetForResult(NotebookWriteActivity.class, NotebookWriteActivity.buildArguments(
                bookName, bookId, logicId, pageNum, imgStr));
    }

    /**
     * 开始一个写入页
     */
    private void onNewPageClick(View sender) {
        //创建空白页点数据为空,并且不需要页面背景url
        goTargetForResult(NotebookWriteActivity.class, NotebookWriteActivity.buildArguments(bookName, bookId, logicId, 0, ""));
    }

    /**
     * 点击了笔记本预览列表中的某一项
     */
    private void onPageItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position comes from the child-click listener on the preview frame, so it indexes the
        // adapter's current items directly.
        PagePreviewAdapter.PageBean pageBean = pageAdapter.getItem(position);
        goTargetForResult(NotebookWriteActivity.class, NotebookWriteActivity.buildArguments
                (bookName, bookId, logicId, pageBean.getPageIndex(), pageBean.getImgStr()));
    }

    /**
     * Called once the pen service is bound. It stores the service for onPause and onResume,
     * registers the listener at once, then offers to push any local points not yet sent.
     */
    private void onPenServiceReady(PenService service) {
        penService = service;
        service.setPenSignalListener(penListener);
        //这里要判断本地是否有没有提交到服务器的点数据
        checkUnsyncedData();
    }

    /**
     * Dispatch is by label text, not position, because onMenuClick builds a variable list; a label
     * here must match the one added there exactly or the default branch silently does nothing.
     */
    private void onMenuItemSelected(int position, String text) {
        switch (text) {
            case "同步":
                // A menu sync clears this book's cached notes first, so the next loadDots finds no
                // cache and fetches points from the server.
                CacheManager.clearBook(bookId, logicId);
                syncDots();
                break;
            case "激活该笔记本":
                activateNotebook(false, null);
                break;
            case "文件夹":
                showFolderDialog(logicId);
                break;
            case "分享该笔记本":
                shareNote();
                break;
            case "更改笔记本名称":
                showRenameDialog();
                break;
            case "删除笔记本":
                showDeleteDialog();
                break;
            case "生成PDF":
                requestPdf();
                break;
            default:
                break;
        }

    }
    /**
     * Once the user confirms, forceReload stays true for the rest of this screen's life, since
     * nothing shown resets it, and loadDots then always skips the cache.
     */
    private void onSyncConfirm(View dialog) {
        //之后强制从服务器加载数据
        forceReload = true;
        syncDots();
    }
    private static void onSyncCancel(View dialog) {
    }
    /**
     * Runs only after the user confirms the delete warning.
     */
    private void onDeleteConfirm(View dialog) {
        deleteNotebook();
    }
    /**
     * An empty or null name is ignored without a message, and the rename dialog simply closes.
     */
    private void onRenameConfirm(String newName) {
        if (newName != null && !newName.isEmpty()) modifyNotebookName(newName);
    }

    /**
     * 激活该笔记本
     *
     * @param skipCheck 为true时不显示加载框
     */
    private void activateNotebook(boolean skipCheck, Runnable whenDone) {
        // With skipCheck true no progress dialog is shown, and neither callback hides one.
        if (!skipCheck) showDialog();
        // The query is opened in try-with-resources so it is closed even when find or put throws.
        try (Query<UserNotebookModel> query = notebookBox.query()
                .equal(UserNotebookModel_.bookIdProperty, bookId)
                .build()) {

            List<UserNotebookModel> notebooks = query.find();
            // Exactly the record whose logic id equals this one becomes active. Example: records
            // for bookId 5 with logic ids 10 and 11; activating 11 sets 10 to false and 11 to
            // true.
            for (UserNotebookModel notebook : notebooks)
                notebook.setState(notebook.getBookIdLogic() == logicId);
            // All modified records are written back in one put, so the local flags change before
            // the server answers.
            notebookBox.put(notebooks);
        } catch (Exception e) {
            // A database failure is only logged; the server activation below is still sent.
            LogUtils.i("从数据库中修改失败了", e);
        }

        // The local flags written above stay as they are even when this request fails; only the
        // in-memory bookState waits for success.
        EasyHttp
                .post(this)
                .api(new NotebookActivatePost(logicId))
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        if (!skipCheck) hideDialog();
                        // The new state is also written into the intent extras, so code reading
                        // the intent later sees the activated state.
                        bookState = 1;
                        getIntent().putExtra("book_state", bookState);
                        sendResult(3);
                        // whenDone runs only on success; every call in this class passes null.
                        if (whenDone != null) whenDone.run();
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastUtil.showError("当前本未激活,请先激活");
                        if (!skipCheck) hideDialog();
                    }
                });
    }
    /**
     * 删除该笔记本
     */
    private void deleteNotebook() {
        // On success the caller is notified with result code 1 and this screen finishes; on
        // failure it stays open with a toast.
        showDialog();
        EasyHttp
                .get(this)
                .api(new NotebookDelGet(logicId))
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        ToastUtil.showSuccess("删除成功");
                        hideDialog();
                        sendResult(1);
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        showToast("删除失败,请稍后重试");
                    }
                });
    }
    /**
     * 修改笔记本名
     */
    private void modifyNotebookName(String newName) {
        // The shown name, the intent extra and bookName change only after the server accepts the
        // rename.
        showDialog();
        EasyHttp
                .post(this)
                .api(new NotebookModifyNamePost(logicId, newName))
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> result) {
                        ToastUtil.showSuccess("修改成功");
                        hideDialog();
                        bookName = newName;
                        getIntent().putExtra("book_name", bookName);
                        mNameTv.setText(bookName);
                        // Result code 3 is the same code sent after activation.
                        sendResult(3);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                    }
                });
    }

    /**
     * Reloads everything from the page-background list. It resets pageNum, pageBgMap, pageIdList
     * and the adapter, then starts the first batch. The progress dialog shown here is hidden by
     * whichever later path finishes the batch.
     */
    private void loadPageBackgrounds() {
        showDialog();
        EasyHttp
                .get(this)
                .api(new NotebookPageBgGet(logicId))
                .request(new OnHttpListener<HttpData<List<NotebookPageBgGet.Result>>>() {
                    @Override
                    public void onSucceed(HttpData<List<NotebookPageBgGet.Result>> data) {
                        pageNum = 1;
                        synchronized (pageBgMap) {
                            pageBgMap.clear();
                        }
                        pageIdList.clear();
                        // The adapter is emptied before the result is inspected, so a reload never
                        // mixes old and new pages.
                        pageAdapter.submitList(new ArrayList<>());
                        if (data.getData() == null || data.getData().size() == 0) {
                            // The empty view is the add-page header from setupPager, letting the
                            // user create a first page.
                            pageAdapter.setEmptyViewEnable(true);
                            showToast("没有笔记");
                            hideDialog();
                            return;
                        }
                        for (NotebookPageBgGet.Result result : data.getData()) {
                            synchronized (pageBgMap) {
                                // A repeated page number overwrites its map entry, but pageIdList
                                // keeps every occurrence.
                                pageBgMap.put(result.getPageNum(), result);// 按照pageNum加载数据
                            }
                            pageIdList.add(result.getPageNum());// 按照pageNum加载数据
                        }
                        pageAdapter.setEmptyViewEnable(false);
                        // The dialog stays up; loadPageAt's fetch path hides it when the first
                        // batch completes.
                        loadPageAt(0);
                    }

                    @Override
                    public void onFail(Exception e) {
                        pageAdapter.setEmptyViewEnable(true);
                        hideDialog();
                        ToastUtil.showError("信息获取失败");
                    }
                });
    }

    /**
     * 分页获取笔记本图片和画点数据
     *
     * @param newDataPageIdx 新数据的第一页的基于0的IDX
     */
    private void loadPageAt(int newDataPageIdx) {
        //没有数据了
        if (newDataPageIdx >= pageIdList.size()) return;
        //在加载中
        if (loading) return;
        // The flag is cleared by each completion path of loadPageRecords or loadDots, and until
        // then further calls return at once.
        loading = true;
        // The next batch starts three indexes later, matching the page size of 3 used by
        // loadPageRecords.
        nextPageIdx = newDataPageIdx + 3;

        // The range is given as page numbers, not indexes. Example with 7 ids: index 0 loads
        // ids[0] to ids[2]; index 6 loads ids[6] to ids[6], because size 7 is not greater than 8.
        Integer loadFrom = pageIdList.get(newDataPageIdx);
        //结束页取往后第二个页码,不足时取最后一个
        Integer loadTo;
        if (pageIdList.size() > newDataPageIdx + 2) {
            loadTo = pageIdList.get(newDataPageIdx + 2);
        } else {
            loadTo = pageIdList.get(pageIdList.size() - 1);
        }
        // The range is only used by the loadDots fallback; the record request itself is driven by
        // pageNum.
        loadPageRecords(loadFrom, loadTo);

    }

    /**
     * 弹出修改名字窗口
     */
    private void showRenameDialog() {
        // Destroyed on dismiss, so each open builds a new input dialog; the entered text goes to
        // onRenameConfirm.
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(CommInputConfirmIosDialog.asInput(this)
                        .setTitleText("修改名称")
                        .setInputConfirmListener(this::onRenameConfirm))
                .show();
    }

    /**
     * 弹出删除的对话框
     */
    private void showDeleteDialog() {
        // Only the confirm button is wired; dismissing the dialog does nothing.
        new XPopup.Builder(this)
                .asCustom(CommInputConfirmIosDialog.asConfirm(this)
                        .setTitleText("警告")
                        .setContentText("确定要删除吗？")
                        .setConfirmListener(this::onDeleteConfirm))
                .show();
    }

    /**
     * The URL is put into the bundle as a Serializable under the pdf_url key, which
     * PdfReaderActivity is started with.
     */
    private void openPdfReader(String pdfUrl) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("pdf_url", pdfUrl);
        goTarget(PdfReaderActivity.class, bundle);
    }

    /**
     * Pushes a root directory level for the logged-in user before the move dialog opens, so the
     * dialog starts from that level.
     */
    private void showFolderDialog(long logicId) {
        //记录一个全局登入用户的文件路径
        long userId = UserDataHelper.getUserInfo().getUserId();
        if (userId == UserDataHelper.getUserInfo().getUserId()) {
            DirLevelManager.pushLevel(new DirLevelManager.DirLevelInfo(userId, "分类", 1));
        }
        // This notebook's logicId is what the dialog moves; the other numeric arguments are passed
        // through unchanged.
        MoveFileDialog.showMoveDialog(getSupportFragmentManager(), userId, -1, logicId, 1);
    }

    /**
     * Shares the thumbnail of the page currently shown in the pager.
     */
    private void shareNote() {
        //获取当前页
        int currentItem = mReviewVP.getCurrentItem();
        //缩略图可能还没加载出来
        Bitmap bitmap = pageAdapter.getBitmapCache().get(pageIdList.get(currentItem));
        if (bitmap == null) {
            ToastUtil.showSuccess("请先等加载出笔记缩略图");
        } else {
            //将bitmap转为String,传递给另一个页面,在另一个页面进行分享
            Bundle bundle = new Bundle();
            // The bitmap is Base64-encoded into a serializable message because a Bundle carries it
            // to ShareWxActivity.
            bundle.putSerializable("share_bitmap", new ShareImageMessage(logicId, bookName, BitmapCodec.encodeBase64Bitmap(bitmap)));
            goTarget(ShareWxActivity.class, bundle);
        }
    }

    /**
     * 查询本地库是否有需要同步的数据
     */
    private void checkUnsyncedData() {
        // Points stored locally for this book and logic id that have not been sent yet.
        List<DotModel> unsynced = DotModelHelper.queryDots(bookId, logicId);
        //没有未同步数据就不需要处理了
        if (unsynced.isEmpty()) return;
        // Confirm runs onSyncConfirm, which forces server reloads and syncs; cancel does nothing
        // and the points stay local.
        new XPopup.Builder(this)
                .asCustom(CommInputConfirmIosDialog.asConfirm(this)
                        .configure("提示", "发现本地有未同步的数据,是否同步数据到服务器", "取消", "同步",
                                this::onSyncConfirm, NotebookDetailsActivity::onSyncCancel))
                .show();

    }

    /**
     * 同步点数据
     */
    private void syncDots() {
        // Pushes unsent local points, then reloads the pages from the server in every case except
        // a failed push.
        List<DotModel> unsynced = DotModelHelper.queryDots(bookId, logicId);
        //没有需要同步数据，刷新页面点数据获取笔记数据
        if (unsynced.isEmpty()) {
            LogUtils.i("没有需要同步的数据，重新获取页面数据");
            loadPageBackgrounds();
            return;
        }
        //去掉尾部所有 type 不为 2 的点
        for (int i = unsynced.size() - 1; i >= 0; -- i) {
            DotModel item = unsynced.get(i);
            if (item.type == 2) break;
            unsynced.remove(i);
        }
        EasyHttp
                .post(this)
                .api(new NotebookAddDotsPost(logicId, bookId, DotModel.toJsonList(unsynced)))// 将DotModel转换为提交格式
                .request(new OnHttpListener<HttpData<Object>>() {
                    @Override
                    public void onSucceed(HttpData<Object> data) {
                        // Only the posted points are deleted, so a trimmed tail stays in the local
                        // store for a later sync.
                        DotModelHelper.deleteDots(unsynced);
                        loadPageBackgrounds();
                    }

                    @Override
                    public void onFail(Exception e) {
                        // On failure nothing is deleted and the pages are not reloaded.
                        showToast("数据提交失败" + e.getMessage());
                    }
                });
    }

    /**
     * Fallback used when no page records are returned. It tries the local note cache for the page
     * range first and the pen-point API second, and either path clears loading and hides the
     * dialog.
     */
    private void loadDots(Integer loadFrom, Integer loadTo) {
        //获取本地点数据
        List<CacheNoteModel> cache = CacheManager.queryCachedNotes(bookId, logicId, loadFrom, loadTo);
        //缓存有数据
        if (cache != null && !cache.isEmpty() && !forceReload) {
            LogUtils.i("有缓存数据");
            List<PagePreviewAdapter.PageBean> dots = convertCachedNotes(cache);
            //是有数据
            if (!dots.isEmpty()) {
                // A cache hit completes the batch synchronously, with no network call.
                loading = false;
                pageAdapter.addAll(dots);
                hideDialog();
                return;
            }
            LogUtils.i("缓存 dot列表是空的");
        } else {
            LogUtils.i("没有缓存，请求网络获取数据");
        }
        //从远程获取数据
        EasyHttp
                .get(this)
                .api(new NotebookPenPointsGet(logicId, loadFrom, loadTo))
                .schedulers(ThreadSchedulers.IOThread)
                .request(new OnHttpListener<HttpData<List<NotebookPenPointsGet.Result>>>() {
                    @Override
                    public void onSucceed(HttpData<List<NotebookPenPointsGet.Result>> data) {
                        List<NotebookPenPointsGet.Result> results = data.getData();
                        // Null data still ends the batch, so the flag does not block later
                        // batches.
                        if (results == null) {
                            runOnUiThread(() -> {
                                loading = false;
                                hideDialog();
                            });
                            return;
                        }
                        // Converting also saves the fetched points to the local cache.
                        List<PagePreviewAdapter.PageBean> dots = convertPenPoints(results);

                        runOnUiThread(() -> {
                            loading = false;
                            //数据非空
                            if (!dots.isEmpty()) {
                                pageAdapter.addAll(dots);
                            }
                            hideDialog();
                        });
                    }

                    @Override
                    public void onFail(Exception e) {
                        // On failure the batch ends with nothing added and no message.
                        runOnUiThread(() -> {
                            loading = false;
                            hideDialog();
                        });
                    }
                });
    }

    /**
     * All result codes in this class go through sendRefreshResult.
     */
    private void sendResult(int result) {
        sendRefreshResult(result);
    }

    @Override
    protected int setLayout(Bundle bundle) {
        return R.layout.activity_notebook_details;
    }

    @Override
    protected void setStatusBar() {
        // Transparent status bar, with the title view passed in so it is laid out under the bar.
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT, mIncludeTitle);
        StatusBarUtils.setLightStatusBar(this);
    }

    @Override
    protected void initViews() {
        Bundle bundle = getBundle();
        // A missing book_logic_id is treated as the -1 default, and the screen closes before any
        // view is set up or request sent.
        if (bundle == null || bundle.getLong("book_logic_id", -1) == -1) {
            ToastUtil.showError("参数异常");
            finish();
            return;
        }

        // The other extras are read without checks, so missing values fall back to 0 or null.
        logicId = bundle.getLong("book_logic_id");
        mTitleTv.setText("查看");
        bookId = bundle.getLong("book_id");
        bookState = bundle.getInt("book_state");
        bookName = bundle.getString("book_name");
        bookTime = bundle.getString("book_time");
        mMenuIv.setVisibility(View.VISIBLE);
        mMenuIv.setImageResource(R.drawable.icon_menu);
        mNameTv.setText(bookName);
        mTimeTv.setText(bookTime);
        mBackHomeBtn.setVisibility(View.VISIBLE);
        mBackHomeBtn.setImageResource(R.drawable.icon_back);

        // The pager and its empty view must exist before loadPageBackgrounds, because its
        // callbacks add items and toggle that view.
        setupPager();

        setupIndicator();

        loadPageBackgrounds();
        // Pen binding comes after the first load starts; its callback may then show the
        // unsynced-data dialog.
        PenService.bindPenServiceWithCallback(this, this::onPenServiceReady);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Results come from the write screens started with goTargetForResult; a result without
        // data is ignored.
        Intent data = result.getData();
        if (data != null) {
            if (data.getBooleanExtra("note_refresh", false)) {
                //刷新列表
                loadPageBackgrounds();
            }
            // 需要返回主页
            if (isPageCloseIntent(data)) {
                // The close request is passed on to this screen's caller before finishing, so the
                // chain of screens unwinds back to the home screen.
                sendPageCloseResult();
                // 再finish自己
                finish();
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClick(View view) {
        // Plain back closes this screen without setting any result here.
        finish();
    }

    @OnClick(R.id.iv_back_home)
    public void onBackHome(View view) {
        // Sets the page-close result first so the caller can also close.
        sendPageCloseResult();
        finish();
    }

    @OnClick(R.id.iv_menu)
    public void onMenuClick(View view) {
        // Repeated fast taps are ignored, so only one menu opens.
        if (!ClickUtils.isNotFastClick(view)) return;
        List<String> menu = new ArrayList<>();
        menu.add("同步");
        // Activate and delete are offered only while the book is not active.
        if (bookState != 1) menu.add("激活该笔记本");
        // Share and PDF need at least one loaded page in the adapter.
        if (pageAdapter.getItems().size() > 0) {
            menu.add("分享该笔记本");
            menu.add("生成PDF");
        }
        menu.add("文件夹");
        menu.add("更改笔记本名称");
        if (bookState != 1) menu.add("删除笔记本");
        // The chosen label is handed to onMenuItemSelected.
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(new CommListIosDialog(this)
                        .setItems(menu)
                        .setItemClickListener(this::onMenuItemSelected))
                .show();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The service is still null before binding finishes; onPenServiceReady then registers the
        // listener itself.
        if (penService != null) penService.removePenSignalListener(penListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registering on resume makes pen events open write pages again after returning from
        // another screen.
        if (penService != null) penService.setPenSignalListener(penListener);
    }

    //设置适配器
    private void setupPager() {

        // The FrameLayout only supplies layout params; with attachToRoot false the view is not
        // added to it.
        View header = LayoutInflater.from(this)
                .inflate(R.layout.item_note_add, new FrameLayout(this), false);
        header.setOnClickListener(this::onNewPageClick);
        pageAdapter.setEmptyView(header);
        pageAdapter.setEmptyViewEnable(false);
        // Only taps on the preview frame open a page; other parts of an item are not wired.
        pageAdapter.addOnItemChildClickListener(R.id.fl_preview, this::onPageItemClick);

        mReviewVP.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Keeps three pages on each side of the current one alive, which matches the indicator's
        // three circles.
        mReviewVP.setOffscreenPageLimit(3); // 缓存3个页面
        mReviewVP.setAdapter(pageAdapter);
        //设置ViewPage2时一下显示三个 内容
        View childAt = mReviewVP.getChildAt(0);
        if (childAt instanceof RecyclerView) {
            int itemWdp = 292;
            // Example: with 292dp at 876 px and a 1080 px screen, itemWidth is 642 and padding is
            // (1080 − 642) / 2 − 50 = 169 px per side.
            int itemWidth = (int) (AutoSizeUtils.dp2px(this, itemWdp) * 0.7333333333333333);
            // 屏幕宽度减去item宽度后取一半,再减50
            int padding_sys = (ScreenUtils.getScreenWidth() - itemWidth) / 2 - 50;
            childAt.setPadding(padding_sys, 0, padding_sys, 0);
            RecyclerView recyclerView = (RecyclerView) childAt;
            // With clipping off, neighbouring items draw into the padding instead of being cut at
            // the edge.
            recyclerView.setClipChildren(false);
            recyclerView.setClipToPadding(false);
        }
    }

    private void setupIndicator() {
        //设置指示器
        LoopCircleNavigator circleNavigator = new LoopCircleNavigator(this);
        circleNavigator.setCircleColor(Color.GRAY);
        circleNavigator.setCircleCount(3);
        mIndicator.setNavigator(circleNavigator);

        // Each pager event is forwarded to the MagicIndicator, and page selection also drives
        // batch loading.
        mReviewVP.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                mIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.onPageSelected(position);
                // The next batch is requested only on reaching the last loaded item while
                // pageIdList still has entries after the last requested batch. For example, with
                // 7 ids, after loadPageAt(0) selecting the last loaded item calls loadPageAt(3).
                if (position == pageAdapter.getItemCount() - 1 && nextPageIdx < pageIdList.size()) {
                    LogUtils.i("请求下一分页", position, pageAdapter.getItemCount());
                    // pageNum moves to the next server page before the request, and the dialog
                    // shown here is hidden by the batch's completion path.
                    pageNum++;
                    showDialog();
                    loadPageAt(nextPageIdx);
                }
            }
        });
    }

    /**
     * 保存canvas数据
     */
    public void saveCachedDots(Collection<PagePreviewAdapter.PageBean> dotList) {
        // Each page's cached notes are cleared before saving, so fetching a page again replaces
        // its cache instead of duplicating it.
        for (PagePreviewAdapter.PageBean bean : dotList) {
            //要通过pageIndex判断
            CacheManager.clearPage(bookId, logicId, bean.getPageIndex());
            List<CacheDotModel> cacheDots = CacheDotModel.fromDotModelList(bean.getPath());
            CacheManager.saveCache(bookId, logicId, bean.getBgUrl(), cacheDots);
        }
    }

    /**
     * Groups cached notes by page index into one bean per page, appending the dots of later notes
     * to the first bean's path. Example: two notes for page 4 with 10 and 5 dots yield one bean
     * with 15 dots.
     */
    public List<PagePreviewAdapter.PageBean> convertCachedNotes(List<CacheNoteModel> cache) {
        try {
            Map<Integer, PagePreviewAdapter.PageBean> flatDots = new ArrayMap<>();

            for (CacheNoteModel model : cache) {
                PagePreviewAdapter.PageBean details = flatDots.get((int) model.pageIndex);
                if (details == null) {
                    //页背景图
                    String bgUrl = pageBgMap.get((int) model.pageIndex).getPageImgUrl();
                    flatDots.put((int) model.pageIndex, new PagePreviewAdapter.PageBean((int) model.pageIndex, bgUrl, model.dots, ""));
                } else {
                    details.getPath().addAll(model.dots);
                }
            }

            if (flatDots.isEmpty()) {
                LogUtils.i("缓存数据转换失败 列表空");
                return new ArrayList<>();
            }

            // The result follows the map's iteration order, not the order of the cache rows.
            return new ArrayList<>(flatDots.values());
        } catch (Exception e) {
            LogUtils.i("缓存数据转换失败 异常");
            //转换失败
            return new ArrayList<>();
        }
    }

    /**
     * Same grouping as convertCachedNotes for server points, decoded from JSON. It runs on the IO
     * thread and also writes the grouped pages to the local cache.
     */
    public List<PagePreviewAdapter.PageBean> convertPenPoints(List<NotebookPenPointsGet.Result> results) {
        try {
            Map<Integer, PagePreviewAdapter.PageBean> flatDots = new ArrayMap<>();

            for (NotebookPenPointsGet.Result result : results) {
                Integer pageId = result.getPagesId();
                PagePreviewAdapter.PageBean details = flatDots.get(pageId);
                //页背景图
                String bgUrl;
                synchronized (pageBgMap) {
                    // Locked because loadPageBackgrounds may clear the map on the main thread; a
                    // missing page number throws and the batch converts to nothing.
                    bgUrl = pageBgMap.get(pageId).getPageImgUrl();
                }
                List<DotModel> dots = DotModel.fromJsonList(result.getData());
                if (details == null) {
                    flatDots.put(pageId, new PagePreviewAdapter.PageBean(pageId, bgUrl, dots,""));
                } else {
                    details.getPath().addAll(dots);
                }
            }

            if (flatDots.isEmpty()) {
                LogUtils.i("远程获取数据失败 空列表");
                return new ArrayList<>();
            }
            Collection<PagePreviewAdapter.PageBean> dotList = flatDots.values();
            // Only reached with at least one page, so an empty response never clears any cache.
            saveCachedDots(dotList);
            return new ArrayList<>(dotList);
        } catch (Exception e) {
            LogUtils.i("远程获取数据失败 异常", e);
            //转换失败
            return new ArrayList<>();
        }
    }

    /**
     * Builds image-only beans with no background URL and no dots. A later record with the same
     * page number replaces the earlier image string.
     */
    private List<PagePreviewAdapter.PageBean> buildPageModels(NoteDataForPageApi.Result result) {
        try {
            Map<Integer, PagePreviewAdapter.PageBean> flatDots = new ArrayMap<>();

            for (NoteDataForPageApi.Record record : result.getRecords()) {
                PagePreviewAdapter.PageBean details = flatDots.get(record.getPageNum());
                if (details == null) {
                    flatDots.put(record.getPageNum(), new PagePreviewAdapter.PageBean(record.getPageNum(), "", new ArrayList<>(), record.getImgStr()));
                } else {
                    details.setImgStr(record.getImgStr());
                }
            }

            if (flatDots.isEmpty()) {
                LogUtils.i("远程获取数据失败 空列表");
                return new ArrayList<>();
            }

            return new ArrayList<>(flatDots.values());
        } catch (Exception e) {
            LogUtils.i("远程获取数据失败 异常", e);
            //转换失败
            return new ArrayList<>();
        }
    }

    /**
     * 根据 pageIdList 指定的页码，生成并获取PDF 并跳转PdfReaderActivity
     */
    private void requestPdf() {
        // Sends every page number from the background list, including pages whose previews have
        // not been loaded yet.
        EasyHttp.post(this)
                .api(new NotebookPageToPdfPost(logicId, pageIdList))
                .request(new OnHttpListener<HttpNoteData<String>>() {

                    @Override
                    public void onSucceed(HttpNoteData<String> httpNoteData) {
                        // Only a response reporting ok carries a download path, which then opens
                        // in the PDF reader.
                        if (httpNoteData.isOk()) {
                            String pdfUrl = httpNoteData.getDownPath();
                            openPdfReader(pdfUrl);
                        } else {
                            ToastUtil.showError("生成POF失败");
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failed request is only logged; the user sees no message.
                        LogUtils.e("获取指定页码合成PDF接口失败。", e.toString());
                    }
                });
    }

    /**
     * Asks the server for page pageNum of records with size 3. Records with image strings are
     * shown directly, and any empty, unsuccessful or failed response falls back to loadDots over
     * the given page range.
     */
    private void loadPageRecords(Integer loadFrom, Integer loadTo) {
        EasyHttp
                .get(this)
                .api(new NoteDataForPageApi(logicId, pageNum, 3))
                .request(new OnHttpListener<HttpData<NoteDataForPageApi.Result>>() {
                    // The server's first page restarts recordList, and later pages append to it,
                    // so openWriteActivity can search every loaded record.
                    @Override
                    public void onSucceed(HttpData<NoteDataForPageApi.Result> result) {
                        //获取当前网络请求的数据
                        if (result.isOk() && result.isSuccess() && result.getData().getRecords().size() > 0) {
                            //清空之前缓存的数据
                            if (result.getData().getCurrent() == 1) recordList.clear();
                            recordList.addAll(result.getData().getRecords());
                            pageSize = result.getData().getTotal();
                            pageCount = result.getData().getPages();
                            List<PagePreviewAdapter.PageBean> dots = buildPageModels(result.getData());
                            // The adapter update and the loading reset are posted to the UI
                            // thread.
                            runOnUiThread(() -> {
                                loading = false;
                                //数据非空
                                if (!dots.isEmpty()) {
                                    pageAdapter.addAll(dots);
                                }
                                hideDialog();
                            });
                        } else {
                            //没有点笔记本图片数据
                            LogUtils.e("笔记本图片数据为空，开始尝试获取页面点数据");
                            // An empty or unsuccessful answer falls back to point data, so a
                            // notebook with no rendered images still shows pages.
                            loadDots(loadFrom, loadTo);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        //笔记本图片数据失败
                        LogUtils.e("笔记本图片数据获取失败，" + e.getMessage());
                        // The same fallback also runs when the request itself fails.
                        loadDots(loadFrom, loadTo);
                    }
                });
    }

    /**
     * Pen callbacks are posted to the UI thread before starting the write screen; the arguments
     * are reordered into openWriteActivity's order.
     */
    private void openWriteOnPen(long bookId, long logId, int pageNum) {
        runOnUiThread(() -> openWriteActivity(pageNum, bookId, logId));
    }
}
