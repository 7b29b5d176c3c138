/*
 * Activity where a user writes in a notebook with a Bluetooth pen: it shows the pen's strokes over
 * a page image, pages back and forth, and saves the writing. A page loads from the local cache or
 * the server in loadPageData, then loadPageBackground. That step fits the image to the drawing
 * view, draws the stored dots and subscribes to live dots from DotModelHelper. Saving follows a
 * callback chain: saveNote uploads a snapshot, then requestOcrInfo and recognizeAndSave run text
 * recognition, and saveToSuperNote stores the result. Leaving with back calls saveAllPages, which
 * uploads a snapshot of each visited page and then saveDotsAndExit pushes pending dots. A
 * one-minute timer repeats that dot push while the screen stays open.
 */
package com.fendaren.yominote.ui.note;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.hjq.http.body.JsonBody;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.rm.freedrawview.FreeDrawView;
import com.rm.freedrawview.HistoryPath;
import com.rm.freedrawview.Point;
import com.midera.tqlpencomm.PenCommAgent;
import com.midera.tqlpencomm.bean.PenStatus;
import com.fendaren.yominote.R;
import com.fendaren.yominote.database.helper.CacheManager;
import com.fendaren.yominote.database.helper.DotModelHelper;
import com.fendaren.yominote.database.helper.SuperNotebookHelper;
import com.fendaren.yominote.database.model.CacheDotModel;
import com.fendaren.yominote.database.model.CacheNoteModel;
import com.fendaren.yominote.database.model.DotModel;
import com.fendaren.yominote.database.model.SuperNotebookModel;
import com.fendaren.yominote.http.api.FileUploadPost;
import com.fendaren.yominote.http.api.notebook.NoteEditPageImageApi;
import com.fendaren.yominote.http.api.notebook.NotebookAddDotsPost;
import com.fendaren.yominote.http.api.notebook.NotebookOcrApi;
import com.fendaren.yominote.http.api.notebook.NotebookOcrInfoApi;
import com.fendaren.yominote.http.api.notebook.NotebookPageBgGet;
import com.fendaren.yominote.http.api.notebook.NotebookPageInfoPost;
import com.fendaren.yominote.http.api.notebook.Save2SuperNoteApi;
import com.fendaren.yominote.http.model.HttpCallBack;
import com.fendaren.yominote.http.model.HttpData;
import com.fendaren.yominote.service.PenService;
import com.fendaren.yominote.ui.dialog.NotePlaybackDialog;
import com.fendaren.yominote.ui.dialog.NoteSaveImageDialog;
import com.fendaren.yominote.ui.dialog.PenAttrDialog;
import com.fendaren.yominote.utils.notebook.PenAttrCreator;

import utils.ClickUtils;
import com.blankj.utilcode.util.StringUtils;

import app.drawing.BitmapCapture;
import app.drawing.PathBuilder;
import app.drawing.ViewBitmapScaler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.hjq.http.listener.OnHttpListener;

import com.hjq.http.EasyHttp;

import statusbar.StatusBarUtils;

import timer.CountdownTimer;
import timer.TimerListener;

import app.toolkit.BitmapCodec;
import app.toolkit.StringCheckUtils;

@SuppressLint("NonConstantResourceId")
public class NotebookWriteActivity extends BluetoothBaseActivity {

    @BindView(R.id.anim_draw_view)
    FreeDrawView mDrawView;

    @BindView(R.id.pen_state_iv)
    ImageView mPenStateIv;

    @BindView(R.id.top_title_layout)
    View mTitleLayout;

    // 让起始显示页码
    @BindView(R.id.notebook_page_index_tv)
    TextView mPageIndexTv;

    // 上一页
    @BindView(R.id.notebook_edit_page_up_btn)
    Button btnPreviousPage;

    // 下一页
    @BindView(R.id.notebook_edit_page_down_btn)
    Button btnNextPage;

    @BindView(R.id.group_page)
    Group groupPage;

    /**
     * Colour and stroke choices built once in setupPen and handed to PenAttrDialog each time it
     * opens.
     */
    private List<PenAttrCreator.ColorItem> penColors;
    private List<PenAttrCreator.StrokeItem> penStrokes;

    private String bookName;
    private long bookId;
    private long bookLogicId;
    /**
     * Page number the pen or the page buttons last selected; the label shows it plus one.
     */
    private int pageId;
    /**
     * Read from the "book_pre_page" extra and decoded as a base64 bitmap in setupPen.
     */
    private String prePageUrl;
    private PenService penService;

    private final DotModelHelper dotModelHelper = new DotModelHelper();

    /**
     * One minute: the idle period after which pending dots are pushed while the screen stays open.
     */
    private final long longDelay = 60 * 1000L;
    /**
     * Six seconds of no touch on the drawing view before the page bar is hidden.
     */
    private final long shortDelay = 6 * 1000L;

    // 保存笔记长时计时
    private final CountdownTimer longTimer = new CountdownTimer(longDelay, longDelay);

    // 使页码翻页栏隐藏短时计时
    private final CountdownTimer shortTimer = new CountdownTimer(shortDelay, shortDelay);

    // page页码集合
    private final List<Integer> pageList = new ArrayList<>();

    // 页面截图{page页码: bitmap}
    private Map<Integer, Bitmap> pageBitmaps = new HashMap<>();

    // 已加载过的page页码集合
    private List<Integer> dirtyPageIds = new ArrayList<>();

    /**
     * Maps pen coordinates to view coordinates for the current background. It is replaced on every
     * background load and read by drawDots and renderDots, so dots can only be drawn after a
     * background has finished sizing.
     */
    private ViewBitmapScaler drawHelper;

    // 当前页面的url
    private String currentImageUrl;
    
    /**
     * Steps through pageList from the current page's position, then reloads the page and refreshes
     * which buttons are enabled; an unmatched view id returns without reloading.
     */
    @OnClick({R.id.notebook_edit_page_up_btn, R.id.notebook_edit_page_down_btn})
    public void onSelectPage(View view) {
        switch (view.getId()) {
            case R.id.btn_next_page:
                pageId = this.pageList.get(this.pageList.indexOf(pageId) + 1);
                break;
            case R.id.btn_previous_page:
                pageId = this.pageList.get(this.pageList.indexOf(pageId) - 1);
                break;
            default:
                return;
        }
        loadPageData();
        updatePageButtons();
    }

    /**
     * Each touch restarts the six-second hide timer and shows the page bar. Returning false leaves
     * the event to the drawing view.
     */
    @OnTouch({R.id.anim_draw_view})
    public boolean onTouch(View view, MotionEvent event) {
        shortTimer.cancel();
        shortTimer.start();
        groupPage.setVisibility(View.VISIBLE);
        return false;
    }

    /**
     * 点击保存笔记
     * @param view view实例
     */
    @OnClick({R.id.tv_save})
    public void saveNote(View view) {
        // A user must have a connected pen because recognizeAndSave reads the pen's device
        // address.
        if (!ClickUtils.isSingleClick(view)) {
            return;
        }
        if (penService == null || !penService.isPenConnected()) {
            showToast("请连接蓝牙笔");
            return;
        }
        showDialog("正在识别并保存...");
        Bitmap captureImage = BitmapCapture.captureDrawing(mDrawView);

        // The snapshot goes to the cache directory under a millisecond timestamp name, so repeated
        // saves do not overwrite each other.
        File bitmapFile = new File(getCacheDir() + "/" + System.currentTimeMillis() + ".jpeg");
        boolean isSaveBitmap = com.blankj.utilcode.util.ImageUtils.save(captureImage, bitmapFile, Bitmap.CompressFormat.JPEG);

        // If the JPEG cannot be written, the upload is skipped and the chain goes on with no image
        // URL, so only recognised text can be saved.
        if (isSaveBitmap) {
            uploadImageAndSave(bitmapFile);
        } else {
            String imageUrl = null;
            requestOcrInfo(imageUrl);
        }
    }

    /**
     * 上传图片
     * @param file 图片文件
     */
    private void uploadImageAndSave(File file) {
        // Upload success and failure both go on to requestOcrInfo; failure just passes a null URL,
        // so the save chain always reaches a step that hides the dialog.
        EasyHttp.post(this).api(new FileUploadPost(file)).request(new OnHttpListener<HttpData<FileUploadPost.Result>>() {
            @Override
            public void onSucceed(HttpData<FileUploadPost.Result> result) {
                String imgUrl = null;
                FileUploadPost.Result data = result.getData();
                if (data != null) {
                    imgUrl = data.getFileUrl();
                }
                requestOcrInfo(imgUrl);
            }

            @Override
            public void onFail(Exception e) {
                String imgUrl =  null;
                requestOcrInfo(imgUrl);
            }

        });
    }


    /**
     * 请求OCR信息
     * @param imageUrl 图片URL
     */
    private void requestOcrInfo(final String imageUrl) {
        // Fetches the recognition server URL and key; a missing result or a failure takes the same
        // path as having no recognition service.
        EasyHttp.get(this).api(new NotebookOcrInfoApi()).request(new OnHttpListener<HttpData<NotebookOcrInfoApi.Result>>() {
            @Override
            public void onSucceed(HttpData<NotebookOcrInfoApi.Result> result) {
                NotebookOcrInfoApi.Result data = result.getData();
                if (data == null) {
                    recognizeAndSave(null, null, null, null, imageUrl);
                    return;
                }
                String url = data.getUrl();
                String key = data.getKey();
                // Page numbers are zero-based internally, so book "Math" on pageId 2 gets the
                // title "Math 3".
                String title = bookName + " " + (pageId + 1);
                List<NotebookOcrApi.RequestDot> dots = new ArrayList<>();
                List<HistoryPath> allHistoryPaths = mDrawView.getAllPaths();
                StringBuilder sbX = new StringBuilder();
                StringBuilder sbY = new StringBuilder();
                // Each drawn path becomes one RequestDot holding its x values and its y values as
                // two comma-joined strings; a path through (x1,y1) and (x2,y2) gives "x1,x2" and
                // "y1,y2". The builders are emptied after each path so strokes do not merge.
                for (HistoryPath hisPath : allHistoryPaths) {
                    List<Point> pathPoints = hisPath.getPoints();
                    for (Point point : pathPoints) {
                        sbX.append(point.getX());
                        sbX.append(",");
                        sbY.append(point.getY());
                        sbY.append(",");
                    }
                    // Drops the trailing comma left by the loop above.
                    sbX.deleteCharAt(sbX.lastIndexOf(","));
                    sbY.deleteCharAt(sbY.lastIndexOf(","));
                    dots.add(new NotebookOcrApi.RequestDot(sbX.toString(), sbY.toString()));
                    sbX.setLength(0);
                    sbY.setLength(0);
                }
                recognizeAndSave(url, key, title, dots, imageUrl);
            }

            @Override
            public void onFail(Exception e) {
                recognizeAndSave(null, null, null, null, imageUrl);
            }
        });
    }

    /**
     * 保存识别
     * @param url       识别URL
     * @param key       识别Key
     * @param title     标题
     * @param dots      点列表
     * @param imageUrl  图片URL
     */
    private void recognizeAndSave(String url, String key,
                            final String title, List<NotebookOcrApi.RequestDot> dots, String imageUrl) {
        // With no recognition URL but an uploaded image, the note is saved with the image only,
        // and the remark is empty. In every other case the recognition request below is sent.
        if (StringUtils.isEmpty(url) && imageUrl != null) {
            String requestBody = buildEditorJson(imageUrl, new String[0]);
            saveToSuperNote(title, requestBody, "");
            return;
        }
        // The device address with colons removed is sent as the device id, and the view's pixel
        // size tells the recognition server the coordinate space of the dots.
        String deviceId = penService.getDeviceAddress().replace(":", "");
        NotebookOcrApi api = new NotebookOcrApi(key, deviceId, mDrawView.getWidth(), mDrawView.getHeight(),
                dots);
        EasyHttp.post(this).server(url).api(api).request(new OnHttpListener<NotebookOcrApi.Result>() {
            @Override
            public void onSucceed(NotebookOcrApi.Result result) {
                // Code 0 with non-empty text counts as success; each newline-separated line of the
                // text becomes its own paragraph in the note.
                if (result.getCode() == 0 && !StringUtils.isEmpty(result.getData())) {
                    String remark = result.getData();
                    String requestBody = buildEditorJson(imageUrl, remark.split("\n"));
                    saveToSuperNote(title, requestBody, remark);
                } else {
                    hideDialog();
                    showToast("失败:" + result.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                // After a recognition failure the note can still be saved image-only, but only if
                // an image was uploaded.
                if (imageUrl == null) {
                    hideDialog();
                    showToast("保存失败，code:2");
                } else {
                    String requestBody = buildEditorJson(imageUrl, new String[0]);
                    saveToSuperNote(title, requestBody, "");
                }
            }
        });
    }


    /**
     * 构建文字&图片json
     */
    private String buildEditorJson(final String imageUrl, String[] lines) {
        // Builds one ParagraphNode per line, in order, then always appends one ImageNode. Lines
        // "a" and "b" give two paragraphs followed by the image. An empty array gives just the
        // image node.
        Convert2EditorDocBean editorDocBean = new Convert2EditorDocBean();
        for (String line : lines) {
            editorDocBean.add(new Convert2EditorDocBean.Convert2EditorDocBeanItem(
                    "ParagraphNode",
                    new Convert2EditorDocBean.Convert2EditorDocBeanItem.NodeInfo(
                            null,
                            new Convert2EditorDocBean.Convert2EditorDocBeanItem.NodeInfo.AttributedText(line),
                            new Convert2EditorDocBean.Convert2EditorDocBeanItem.NodeInfo.Metadata("paragraph"))));
        }

        editorDocBean.add(new Convert2EditorDocBean.Convert2EditorDocBeanItem("ImageNode",
                new Convert2EditorDocBean.Convert2EditorDocBeanItem.NodeInfo("",
                        null, imageUrl,
                        new Convert2EditorDocBean.Convert2EditorDocBeanItem.NodeInfo.Metadata(
                                new Convert2EditorDocBean.Convert2EditorDocBeanItem.NodeInfo.Metadata.SingleColumnLayout(), "image"))));

        Gson build = new GsonBuilder().setLenient().create();
        return build.toJson(editorDocBean);
    }

    // 保存到超级笔记
    private void saveToSuperNote(String title, String requestBody, String remark) {
        // The note goes to the home super-notebook when one exists locally; otherwise the request
        // is built without a notebook id.
        SuperNotebookModel superNotebook = SuperNotebookHelper.getHomeNotebook();
        Save2SuperNoteApi request;
        if (superNotebook == null) {
            request = new Save2SuperNoteApi(requestBody, title, remark);
        } else {
            request = new Save2SuperNoteApi(superNotebook.bookId,  requestBody, title, remark);
        }

        EasyHttp.post(this).api(request).request(new OnHttpListener<HttpData<Object>>() {
            @Override
            public void onSucceed(HttpData<Object> result) {
                // This is the last step of the save chain, so both outcomes hide the progress
                // dialog that saveNote opened.
                hideDialog();
                showToast("保存成功");
            }

            @Override
            public void onFail(Exception e) {
                hideDialog();
                showToast("保存失败,code:10");
            }
        });
    }


    /**
     * 缓存当前页的点数据
     * @param dots  点列表
     */
    private void saveLocalDots(List<DotModel> dots) {
        // Clears this page's cached entry before writing, so server dots replace the earlier cache
        // instead of being added to it.
        CacheManager.clearPage(bookId,  bookLogicId, pageId);
        CacheManager.saveCache(bookId, bookLogicId, currentImageUrl, CacheDotModel.fromDotModelList(dots));
    }



    /**
     * 逐页上传页面截图，完成后保存点列表并退出
     * @param ii 页面序号
     */
    private void saveAllPages(int ii) {
        // Uploads dirtyPageIds[ii], then calls itself with ii + 1. With pages [2, 5], it uploads
        // page 2, then page 5, then calls saveDotsAndExit(true). Dots are re-queried on every
        // step; if no dots are pending or no page was captured, it goes straight to
        // saveDotsAndExit.
        List<DotModel> dots = DotModelHelper.queryDots(bookId, bookLogicId);
        if (dots.isEmpty() || dirtyPageIds.isEmpty()) {
            saveDotsAndExit(true);
            return;
        }
        showDialog();
        // The stored half-size snapshot is sent as base64, in a JSON body serialized from the
        // request object itself.
        String base64File = BitmapCodec.encodeBase64Bitmap(pageBitmaps.get(dirtyPageIds.get(ii)));

        NoteEditPageImageApi api = new NoteEditPageImageApi(dirtyPageIds.get(ii), bookLogicId, base64File);

        Gson gson = new Gson();
        String jsonApi = gson.toJson(api);

        JsonBody rbody = new JsonBody(jsonApi);
        EasyHttp.post(this).api(api).body(rbody)
                .request(new HttpCallBack<HttpData<String>>(this)
                {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        // A reply that arrives but is not ok shows a toast and ends the chain
                        // here, so the screen stays open; a network failure below moves on to the
                        // next page.
                        if (result.isOk() && result.isSuccess()) {
                            if (ii == dirtyPageIds.size() - 1) {
                                saveDotsAndExit(true);
                            } else {
                                saveAllPages(ii + 1);
                            }

                        }  else {
                            ToastUtils.showLong("修改笔记本截屏失败：" + result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        LogUtils.e("修改笔记本截屏失败。", e.getMessage());
                        if (ii == dirtyPageIds.size() - 1) {
                            saveDotsAndExit(true);
                        } else {
                            saveAllPages(ii + 1);
                        }

                    }
                });

    }


    /**
     * 保存点列表
     * @param finish 是否关闭页面
     */
    private void saveDotsAndExit(boolean finish) {
        // finish is true when leaving the screen and false for the periodic timer save. In the
        // timer case the idle timer is restarted, so the save repeats every minute.
        List<DotModel> dots = DotModelHelper.queryDots(bookId, bookLogicId);
        if (dots.isEmpty()) {
            hideDialog();
            if (finish) {
                finish();
            } else {
                resetIdleTimers();
            }
            return;
        }
        // 去掉末尾未抬笔的点
        for (int i = dots.size() - 1; i >= 0; i--) {
            DotModel dot = dots.get(i);
            if (dot.type != 2) {
                dots.remove(i);
            } else {
                break;
            }
        }
        // The trimmed dots are cached under the current image URL before the upload, so they are
        // still present locally if the upload fails.
        CacheManager.saveCache(bookId, bookLogicId, currentImageUrl, CacheDotModel.fromDotModelList(dots));
        List data = DotModel.toJsonList(dots);
        EasyHttp.post(this).api(new NotebookAddDotsPost(this.bookLogicId, this.bookId, data))
                .request(new HttpCallBack<HttpData<Object>>(finish ? this : null) {
                    @Override
                    public void onSucceed(HttpData<Object> httpData) {
                        hideDialog();
                        finishWithResult();
                        // Only the dots that were sent are deleted from the local store; dots that
                        // arrived during the upload stay pending.
                        DotModelHelper.deleteDots(dots);
                        if (finish) {
                            finish();
                        } else {
                            resetIdleTimers();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        LogUtils.e(e);
                        hideDialog();
                        if (finish) {
                            finish();
                        } else {
                            resetIdleTimers();
                        }
                    }
                });
    }

    private void finishWithResult() {
        // Reports result code 3 to the opening screen after dots were uploaded.
        sendRefreshResult(3);
    }


    /**
     * 加载页
     */
    private void loadPageData() {

        // The dialog opened here is hidden by loadPageBackground when the page is drawn, or by the
        // failure branches below.
        showDialog();
        CacheNoteModel model = CacheManager.findCachedNote(bookId, bookLogicId, pageId);
        // A cache entry is used only if it has an image URL; otherwise the page info is fetched
        // and its dots are cached before drawing.
        if (model != null && !StringUtils.isEmpty(model.imgUrl)) {
            currentImageUrl = model.imgUrl;
            List<DotModel> dots = CacheDotModel.toDotModelList(model.dots);
            loadPageBackground(model.imgUrl, dots);
        } else {
            LogUtils.i("请求当前页信息");
            NotebookPageInfoPost notebookPageInfoApi = new NotebookPageInfoPost(bookLogicId, pageId);
            EasyHttp.post(this).api(notebookPageInfoApi)
                    .request(new OnHttpListener<HttpData<NotebookPageInfoPost.Result>>() {
                        @Override
                        public void onSucceed(HttpData<NotebookPageInfoPost.Result> data) {
                            LogUtils.i("请求当前页信息完成");
                            NotebookPageInfoPost.Result result = data.getData();
                            if (result == null) {
                                hideDialog();
                                return;
                            }
                            String url = result.getImgUrl();
                            currentImageUrl = url;
                            List<DotModel> dotList = DotModel.fromJsonList(result.getData());
                            LogUtils.i("点数据处理完成");
                            saveLocalDots(dotList);
                            loadPageBackground(url, dotList);
                        }

                        @Override
                        public void onFail(Exception e) {
                            showToast("当前页面信息获取失败:" + e.getMessage());
                            hideDialog();
                        }
                    });
        }
    }

    /**
     * 加载页面背景
     * @param url       图片URL
     * @param dotList   点列表
     */
    private void loadPageBackground(String url, final List<DotModel> dotList) {

        // Shows the page number one-based; pageId 0 appears as "1".
        mPageIndexTv.setText(String.valueOf(pageId + 1));
        LogUtils.i("配置页面");
        Glide.with(this).asBitmap().load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        drawHelper = new ViewBitmapScaler(resource, mDrawView);
                        // Work waits until the helper knows the view size. The old paths are
                        // cleared before the page's dots are drawn, so strokes from the previous
                        // page do not remain. The snapshot is taken last so it includes them.
                        drawHelper.postCompute(viewSize -> {
                            mDrawView.setBackgroundBitmap(resource, viewSize.getWidth(), viewSize.getHeight());
                            mDrawView.clearDraw();
                            drawDots(dotList);
                            renderDots();
                            LogUtils.i("配置页面 - 完成");
                            hideDialog();
                            cachePageBitmap();
                        });
                    }


                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        hideDialog();
                        showToast("页面图片加载失败了，请稍后重试");
                        // Tells the pen service that the page could not be shown.
                        if (penService != null) {
                            penService.onPageLoadFailed();
                        }
                    }
                });
    }


    /**
     * 缓存当前页的截图
     */
    private void cachePageBitmap() {
        // Snapshots the view at half its size, so 1080x1920 becomes 540x960. A page is added to
        // dirtyPageIds only the first time it is captured, so each page is uploaded once; later
        // captures replace its bitmap.
        Bitmap originalCache = BitmapCapture.captureDrawing(mDrawView);
        //基数为原图的一半
        Bitmap scalingCache = com.blankj.utilcode.util.ImageUtils.scale(originalCache, 0.5f, 0.5f);
        if (pageBitmaps.get(pageId) == null) {
            dirtyPageIds.add(pageId);
        }
        pageBitmaps.put(pageId, scalingCache);
    }

    /**
     * 绘制点到界面
     * @param dotList   点的列表
     */
    private void drawDots(List<DotModel> dotList) {
        // Turns stored dots into view-space paths through drawHelper and adds them to the view in
        // one batch.
        final List<HistoryPath> historyPaths = new ArrayList<>();
        PathBuilder.buildPaths(drawHelper, dotList, historyPaths::add);
        mDrawView.addPaths(historyPaths);
    }

    /**
     * 页面渲染
     */
    private void renderDots() {
        // Live pen dots for this book and page arrive here. onLoaded plays dots point by point,
        // and onChanged adds whole strokes as paths.
        dotModelHelper.observeDots(this, bookId, bookLogicId, pageId, new DotModelHelper.DotCallback() {
            // 暂存末尾未成笔的点，下次回调时补到列表前面
            final ArrayList<DotModel> tempDotList = new ArrayList<>();

            @Override
            public void onLoaded(List<DotModel> dotList) {
                // Held dots were stored last-first. Inserting each one at index 0 puts them back
                // in their first order: held [c, b, a] become [a, b, c] at the front.
                if (!tempDotList.isEmpty()) {
                    for (DotModel m: tempDotList) {
                        dotList.add(0, m);
                    }
                    tempDotList.clear();
                }
                // A single dot uses the *AndDraw calls, which draw as they go. A batch uses the
                // plain calls and then one invalidate at the end.
                boolean isOnlyOne = dotList.size() == 1;

                for (DotModel d : dotList) {
                    float[] position = drawHelper.scalePoint(d.ab_x, d.ab_y);
                    float x = position[0];
                    float y = position[1];
                    // Type 0 starts a stroke, 1 continues it, and 2 adds the last point and ends
                    // it; any other type is skipped.
                    switch (d.type) {
                        case 0:
                            if (isOnlyOne) {
                                mDrawView.startStrokeAndDraw(x, y, d.angle, d.force);
                            } else {
                                mDrawView.startStroke(x, y, d.angle, d.force);
                            }
                            break;
                        case 1:
                            if (isOnlyOne) {
                                mDrawView.moveStrokeAndDraw(x, y, d.angle, d.force);
                            } else {
                                mDrawView.moveStroke(x, y, d.angle, d.force);
                            }
                            break;
                        case 2:
                            if (isOnlyOne) {
                                mDrawView.moveStrokeAndDraw(x, y, d.angle, d.force);
                                mDrawView.endStrokeAndDraw();
                            } else {
                                mDrawView.moveStroke(x, y, d.angle, d.force);
                                mDrawView.endStroke();
                            }
                            break;
                        default:
                            break;
                    }
                }
                if (!isOnlyOne) {
                    mDrawView.invalidate();
                }
            }
            @Override
            public void onChanged(List<DotModel> dotList) {
                // If the last dot has type 2, the batch ends in a finished stroke and nothing is
                // held. Otherwise dots are moved from the tail into tempDotList until the stroke's
                // type-0 start is moved, so the unfinished stroke is drawn later as a whole.
                for (int i = dotList.size() - 1; i >= 0; i--) {
                    DotModel msgDot = dotList.get(i);
                    if (i == dotList.size() - 1 && msgDot.type == 2) {
                        break;
                    }
                    tempDotList.add(msgDot);
                    dotList.remove(msgDot);
                    if (msgDot.type == 0) {
                        break;
                    }
                }
                if (!tempDotList.isEmpty()) {
                    LogUtils.i(tempDotList.size());
                }
                // For batches of more than three dots, the first dot is forced to type 0 so the
                // path builder opens a stroke there.
                if (dotList.size() > 3) {
                    DotModel first = dotList.get(0);
                    if (first.type != 0) {
                        first.type = 0;
                    }
                }
                final List<HistoryPath> historyPaths = new ArrayList<>();
                PathBuilder.buildPaths(drawHelper, dotList, historyPaths::add);
                mDrawView.addPaths(historyPaths);
            }
        });
    }


    public void showSaveImageDialog(Bitmap bitmap) {
        new XPopup.Builder(this)
                .isViewMode(true)
                .asCustom(new NoteSaveImageDialog(this).setBitmap(bitmap))
                .show();
    }

    @Override
    public void showBluetoothDisconnected() {
        showToast("蓝牙被关闭了，请打开蓝牙并重新连接");
    }


    /**
     * 启动定时
     */
    private void initTimers() {
        // When the long timer fires, pending dots are pushed without leaving the screen.
        longTimer.setListener(new TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                saveDotsAndExit(false);
            }

            @Override
            public void onCancel() {
            }
        });
        // When the short timer fires, the page bar is hidden; onTouch shows it and restarts this
        // timer.
        shortTimer.setListener(new TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                groupPage.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onCancel() {

            }
        });
        resetIdleTimers();
    }

    // 重新开始保存笔记的长时计时
    private void resetIdleTimers() {
        // Cancel then start restarts the full minute instead of keeping any time already counted.
        longTimer.cancel();
        longTimer.start();
    }

    private void stopTimers() {
        // Called from onDestroy, so no timer callback runs against a destroyed activity.
        longTimer.release();
        shortTimer.release();
    }

    /**
     * 初始化画笔属性和上一页背景
     */
    private void setupPen() {
        // Starts with black ink at the usual stroke width; PenAttrDialog can change both later.
        PenAttrCreator.PenStroke stroke = PenAttrCreator.PenStroke.Usually;
        penStrokes = PenAttrCreator.createStrokeAttrs(stroke);
        penColors = PenAttrCreator.createColorAttrs(this);
        mDrawView.setPaintColor(Color.BLACK);
        mDrawView.setPaintWidthPx(stroke.getWidth());
        // When given, the decoded bitmap is shown as the background right away. Its drawHelper is
        // replaced when loadPageBackground finishes for the real page.
        if (StringCheckUtils.isNotEmpty(prePageUrl)) {
            Glide.with(this).asBitmap().load(BitmapCodec.decodeBase64Bitmap(prePageUrl))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            drawHelper = new ViewBitmapScaler(resource, mDrawView);
                            drawHelper.postCompute(viewSize -> {
                                mDrawView.setBackgroundBitmap(resource, viewSize.getWidth(), viewSize.getHeight());
                                mDrawView.clearDraw();
                            });
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        }
                    });
        }
    }

    @OnClick({R.id.notebook_home_back_btn})
    public void onBackHomeClick(View view) {
        // Sends the close result first, then takes the same save-and-exit path as the back key.
        sendPageCloseResult();
        onBackPressed();
    }


    /**
     * 蓝牙笔服务绑定
     */
    private void onPenServiceReady(PenService service) {
        // Runs once the pen service binds; the page and the page list are both loaded here because
        // they need the service to be set.
        penService = service;
        penService.setPenSignalListener(penListener);
        loadPageData();
        loadPageBackgrounds();
    }


    private void updatePageButtons() {
        // Previous is disabled at the first entry of pageList and next at the last; with an empty
        // list both are disabled.
        if (pageList.size() > 0) {
            if (pageList.indexOf(pageId) == 0) {
                btnPreviousPage.setBackgroundResource(R.drawable.notebook_edit_page_up_normal);
                btnPreviousPage.setClickable(false);
            } else {
                btnPreviousPage.setBackgroundResource(R.drawable.notebook_edit_page_up_enable);
                btnPreviousPage.setClickable(true);
            }
            if (pageList.get(pageList.size() - 1) == pageId) {
                btnNextPage.setBackgroundResource(R.drawable.notebook_edit_page_up_normal);
                btnNextPage.setClickable(false);
            } else {
                btnNextPage.setBackgroundResource(R.drawable.notebook_edit_page_up_enable);
                btnNextPage.setClickable(true);
            }
        } else {
            btnPreviousPage.setBackgroundResource(R.drawable.notebook_edit_page_up_normal);
            btnPreviousPage.setClickable(false);
            btnNextPage.setBackgroundResource(R.drawable.notebook_edit_page_up_normal);
            btnNextPage.setClickable(false);
        }
    }

    /**
     * 加载笔记本背景
     */
    private void loadPageBackgrounds() {
        EasyHttp.get(this).api(new NotebookPageBgGet(bookLogicId))
                .request(new OnHttpListener<HttpData<List<NotebookPageBgGet.Result>>>() {
                    @Override
                    public void onSucceed(HttpData<List<NotebookPageBgGet.Result>> result) {
                        // Rebuilds pageList from the server's page numbers in the order received;
                        // an empty or missing list leaves it empty.
                        NotebookWriteActivity.this.pageList.clear();
                        if (result.getData() != null && result.getData().size() > 0) {
                            for (NotebookPageBgGet.Result item: result.getData()) {
                                pageList.add(item.getPageNum());
                            }
                        }
                        updatePageButtons();
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastUtils.showLong("信息获取失败");
                    }
                });
    }


    /**
     * Pen events update the UI only through runOnUiThread.
     */
    private final PenService.PenSignalAdapter penListener = new PenService.PenSignalAdapter() {
        @Override
        public void onConnected() {
            runOnUiThread(this::showConnectedIcon);
        }

        @Override
        public void onDisconnected() {
            runOnUiThread(this::showDisconnectedIcon);
        }

        @Override
        public void onIntPairEvent(int type, int page) {
            // pageId is compared and updated on the UI thread together with the reload. The page
            // reloads only when the pen reports a different page.
            runOnUiThread(() -> {
                if (page != pageId) {
                    pageId = page;
                    reloadCurrentPage();
                }
            });
        }

        @Override
        public void onReceivePenAllStatus(PenStatus status) {
            runOnUiThread(this::refreshConnectedIcon);
        }

        @Override
        public void onStartOfflineDownload(boolean start) {
            runOnUiThread(start ? this::showDownloadingDialog : this::hideDialogAndShowFailure);
        }

        @Override
        public void onFinishedOfflineDownload(boolean finished) {
            // After a complete download the pen's offline data is removed; otherwise a failure
            // toast is shown.
            runOnUiThread(this::hideLoadingDialog);
            if (finished) {
                PenCommAgent.GetInstance(getApplication()).RemoveOfflineData();
            } else {
                runOnUiThread(this::showDownloadFailure);
            }
        }

        @Override
        public void onOfflineDataList(int totals) {
            LogUtils.i("历史数据量" + totals);
            // The offline-data prompt appears only when data exists and the activity is resumed.
            if (totals != 0) {
                if (resumed) {
                    runOnUiThread(() -> promptOfflineData(totals));
                }
            }
        }

        private void showConnectedIcon() {
            mPenStateIv.setImageResource(R.drawable.ic_pen_connected);
        }

        private void showDisconnectedIcon() {
            mPenStateIv.setImageResource(R.drawable.ic_pen_disconnected);
        }

        private void reloadCurrentPage() {
            loadPageData();
        }

        private void refreshConnectedIcon() {
            mPenStateIv.setImageResource(R.drawable.ic_pen_connected);
        }

        private void showDownloadingDialog() {
            showDialog("正在下载离线数据...");
        }

        private void hideDialogAndShowFailure() {
            hideDialog();
            showToast("离线数据下载失败");
        }

        private void hideLoadingDialog() {
            hideDialog();
        }

        private void showDownloadFailure() {
            showToast("离线数据下载失败");
        }

        private void promptOfflineData(int totals) {
            showOfflineDataDialog(totals);
        }
    };

    @OnClick({R.id.pen_state_iv})
    public void onPenInfoClick(View view) {
        if (!ClickUtils.isSingleClick(view)) {
            return;
        }
        // A connected pen opens its info screen; otherwise the permission and connection flow
        // starts.
        if (penService != null && penService.isPenConnected()) {
            goTarget(NotePenInfoActivity.class);
        } else {
            checkPermissionThenOpenPage();
        }
    }

    @OnClick({R.id.anim_download_iv})
    public void downloadAnimClick(View view) {
        if (!ClickUtils.isSingleClick(view)) {
            return;
        }

        // Counts paths with getPathCount(true); with none there is nothing to export.
        if (mDrawView.getPathCount(true) == 0) {
            showToast("没有书写内容");
            return;
        }


        Bitmap captureImage = BitmapCapture.captureDrawing(mDrawView);
        // Writes the snapshot to the album as PNG, then shows the same bitmap in a dialog.
        com.blankj.utilcode.util.ImageUtils.save2Album(captureImage, Bitmap.CompressFormat.PNG);

        showSaveImageDialog(captureImage);
    }



    /**
     * 修改笔颜色
     * @param view view实例
     */
    @OnClick({R.id.note_pen_attr_iv})
    public void changePenAttr(View view) {
        if (!ClickUtils.isSingleClick(view)) {
            return;
        }


        // Each change is applied both to the view and to the pen service, so strokes drawn later
        // match the chosen style.
        PenAttrDialog dialog = new PenAttrDialog(this, penStrokes, penColors) {
            @Override
            public void onColorChanged(int color) {
                mDrawView.setPaintColor(color);
                if (penService != null) {
                    penService.setPenColor(color);
                }
            }

            @Override
            public void onWidthChanged(float width) {
                mDrawView.setPaintWidthPx(width);
                if (penService != null) {
                    penService.setStrokeWidth(width);
                }
            }
        };

        new XPopup.Builder(this)
                .popupPosition(PopupPosition.Top)
                .hasShadowBg(false)
                .isViewMode(true)
                .customHostLifecycle(getLifecycle())
                .isDestroyOnDismiss(true)
                .atView(findViewById(R.id.top_bar))
                .asCustom(dialog)
                .show();
    }

    @OnClick({R.id.show_playback})
    public void showPlayback(View view) {
        if (!ClickUtils.isSingleClick(view)) {
            return;
        }

        if (mDrawView.getPathCount(true) == 0) {
            showToast("没有书写内容");
            return;
        }

        // The playback gets the drawing size, the page image URL and a serialized copy of the
        // current paths.
        NotePlaybackDialog playbackDialog = new NotePlaybackDialog(
                this, mDrawView.getDrawWidth(), mDrawView.getDrawHeight(), currentImageUrl, mDrawView.getCurrentViewStateAsSerializable());
        new XPopup.Builder(this)
                .animationDuration(800)
                .isDestroyOnDismiss(true)
                .asCustom(playbackDialog)
                .show();
    }
    

    @Override
    protected int setLayout(Bundle savedInstanceState) {
        return R.layout.activity_notebook_write_main;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentForView(this, 0, mTitleLayout);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void initViews() {
        // Keeps the screen on while the user writes.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Bundle bundle = getBundle();
        if (bundle == null) {
            // The screen cannot run without arguments. Book id, logic id and page id must all
            // differ from -1, the default used when a key is missing.
            throw new RuntimeException("得传参数才可以打开");
        }
        bookId = bundle.getLong("book_id", -1);
        bookLogicId = bundle.getLong("book_logic_id", -1);
        pageId = bundle.getInt("book_page_id", -1);
        bookName = bundle.getString("book_name", "");
        prePageUrl = bundle.getString("book_pre_page", "");
        if (bookId == -1 || bookLogicId == -1 || pageId == -1) {
            throw new RuntimeException(
                    "没有对应的参数" + " BookId " + bookId + " logicId" + bookLogicId + " PageId" + pageId);
        }
        // Binding is asynchronous, so page loading starts later in onPenServiceReady; setupPen and
        // initTimers run at once.
        PenService.bindPenServiceWithCallback(this, this::onPenServiceReady);
        setupPen();
        initTimers();
    }

    @OnClick({R.id.top_back_iv})
    public void onBack(View view) {
        if (!ClickUtils.isSingleClick(view)) {
            return;
        }
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Does not call super: the screen closes only through finish() in saveDotsAndExit, after
        // page snapshots are uploaded.
        saveAllPages(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pen listener is attached only while the activity is in the foreground and removed
        // again in onPause.
        if (penService != null) {
            penService.setPenSignalListener(penListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (penService != null) {
            penService.removePenSignalListener(penListener);
        }
    }

    @Override
    protected void onDestroy() {
        if (penService != null) {
            // Restores the pen's default colour and width so a later screen does not keep the
            // style chosen here.
            penService.setPenColor(Color.BLACK);
            penService.setStrokeWidth(PenService.DEFAULT_STROKE_WIDTH);
        }
        stopTimers();
        super.onDestroy();
    }

    /**
     * The keys written here must match the ones read in initViews.
     */
    public static Bundle buildArguments(String bookName, long bookId, long bookLogicId, int pageId, String source) {
        Bundle arguments = new Bundle();
        arguments.putString("book_name", bookName);
        arguments.putLong("book_id", bookId);
        arguments.putLong("book_logic_id", bookLogicId);
        arguments.putInt("book_page_id", pageId);
        arguments.putString("book_pre_page", source);
        return arguments;
    }

}
