/*
 * Builds a share card for a notebook from a serialized message in the launch bundle, which carries
 * a name, a Base64 image and a book id, and adds the user's display name. A QR code of a server
 * link is rendered on a single background thread and then posted back to the UI. Each time the QR
 * code is shown, the WeChat API is registered and a confirm list opens. Picking its item opens a
 * dialog whose two buttons share a snapshot of the card to a chat session or to the timeline.
 * After a send attempt the screen closes, and onDestroy stops the QR thread.
 */
package com.fendaren.yominote.ui.note;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.toolkit.BitmapCodec;
import app.qrcode.QrCodeBitmaps;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fendaren.yominote.BuildConfig;
import com.fendaren.yominote.R;
import com.fendaren.yominote.base.BaseActivity;
import com.fendaren.yominote.ui.dialog.CommListIosDialog;
import com.fendaren.yominote.ui.dialog.ShareNoteDialog;
import com.fendaren.yominote.utils.data.UserDataHelper;
import com.fendaren.yominote.wxapi.bean.ShareImageMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShareWxActivity extends BaseActivity {

    @BindView(R.id.cl_share)
    ConstraintLayout clShare;
    /**
     * A single worker thread runs QR renders one at a time, so repeated taps on the right icon
     * queue renders instead of running them in parallel.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    @BindView(R.id.img_content)
    ImageView imgContent;

    @BindView(R.id.img_ewm)
    ImageView imgEwm;

    @BindView(R.id.img_left)
    ImageView imgLeft;

    @BindView(R.id.img_right)
    ImageView imgRight;
    /**
     * Link prefix; a JVM system property named yominote.server overrides the build's server URL,
     * and the book id is appended after "name=".
     */
    private String shareUrlBase = System.getProperty("yominote.server", BuildConfig.SERVER_URL) + "link.html?name=";
    private ShareImageMessage shareMessage;
    /**
     * Created in showSuccessDialog, and sharing is reachable only through the dialog that method
     * opens, so the API exists before shareImage uses it.
     */
    private IWXAPI wxApi;

    @BindView(R.id.tv_note_name)
    TextView tvNoteName;

    @BindView(R.id.tv_user)
    TextView tvUser;

    private void onDialogItemClick(int position, String item) {
        // Only the single item added in showSuccessDialog leads on to the share dialog; the
        // position is not used.
        if (item.equals("确定")) {
            showShareDialog();
        }
    }

    private void shareToSession(View view) {
        // Scene 0 is the WeChat SDK's session (chat) target and 1 is its timeline target.
        shareImage(0);
    }

    private void shareToTimeline(View view) {
        shareImage(1);
    }

    private void shareImage(int scene) {
        // Snapshots the card layout as drawn now, including the QR image, so the shared picture
        // matches the screen.
        Bitmap bitmap = captureView(this.clShare);
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;
        // The thumbnail is forced to 150x150 whatever the card's aspect ratio, so a 1080x1920 card
        // is squashed to 150x150.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        bitmap.recycle();
        mediaMessage.thumbData = BitmapCodec.compressToPngAndRecycle(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "img" followed by the current millisecond clock value.
        req.transaction = generateTransaction("img");
        req.message = mediaMessage;
        req.scene = scene;
        // sendReq reports only whether the request was handed to WeChat, not whether the share
        // finished; the screen closes either way.
        if (this.wxApi.sendReq(req)) {
            LogUtils.d("分享调用成功");
        } else {
            LogUtils.d("分享调用失败");
            ToastUtils.showLong("分享失败，请尝试重新分享。");
        }
        finish();
    }

    private void showShareDialog() {
        new XPopup.Builder(this).asCustom(new ShareNoteDialog(this)
                .setPrimaryListener(view -> shareToSession(view))
                .setSecondaryListener(view -> shareToTimeline(view))).show();
    }

    private void showSuccessDialog() {
        // Runs after every QR render, so the API is created and registered again each time.
        this.wxApi = WXAPIFactory.createWXAPI(this.mContext, BuildConfig.WX_APP_ID, true);
        if (this.wxApi.registerApp(BuildConfig.WX_APP_ID)) {
            LogUtils.i("Wechat SDK 注册成功");
        }
        List items = new ArrayList<>();
        items.add("确定");
        new XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(new CommListIosDialog(this).setItems(items)
                .setTitle("提示\n确定要分享此笔记本吗？")
                .setItemClickListener((position, item) -> onDialogItemClick(position, item))).show();
    }

    private String generateTransaction(String type) {
        // A null type yields the milliseconds alone; otherwise the type is put in front of them.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private Bitmap captureView(View view) {
        // Uses the view's laid-out size, so a view that has not been measured yet has zero width
        // and createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = view.getBackground();
        // Drawing the background first, or white when there is none, keeps transparent areas
        // opaque in the shared image.
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    private void loadQrCodeAsync(final String content) {
        // Runs generation off the UI thread; once onDestroy has shut the executor down, further
        // calls are rejected with RejectedExecutionException.
        this.executor.execute(() -> generateQrBitmap(content));
    }

    private void showQrCode(Bitmap bitmap) {
        this.imgEwm.setImageBitmap(bitmap);
        // Every finished render, including one requested from the right icon, opens the confirm
        // dialog again.
        showSuccessDialog();
    }

    private void generateQrBitmap(String content) {
        // Renders a 600-pixel code with the launcher icon embedded, then moves to the UI thread
        // because views may only be touched there.
        final Bitmap qrBitmap = QrCodeBitmaps.createQrCode(content, 600, BitmapFactory.decodeResource(getResources(), R.mipmap.icon_launcher));
        runOnUiThread(() -> showQrCode(qrBitmap));
    }

    @Override
    protected void initViews() {
        this.imgRight.setVisibility(View.VISIBLE);
        this.imgRight.setImageResource(R.drawable.img_more);
        // The share_bitmap entry holds the whole ShareImageMessage; its shareBitmap string is
        // Base64-decoded for the preview image.
        this.shareMessage = (ShareImageMessage) getBundle().getSerializable("share_bitmap");
        this.tvNoteName.setText(this.shareMessage.noteName);
        this.imgContent.setImageBitmap(BitmapCodec.decodeBase64Bitmap(this.shareMessage.shareBitmap));
        this.tvUser.setText(UserDataHelper.getUserInfo().getDisplayName());
        loadQrCodeAsync(this.shareUrlBase + this.shareMessage.bookId);
    }

    @OnClick({R.id.img_left, R.id.img_right})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_left) {
            finish();
        } else {
            if (id != R.id.img_right) {
                return;
            }
            // The right icon renders the QR code again, which leads back to the confirm dialog.
            loadQrCodeAsync(this.shareUrlBase + this.shareMessage.bookId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts a render that is still running and drops any queued renders.
        this.executor.shutdownNow();
    }

    @Override
    protected int setLayout(Bundle bundle) {
        return R.layout.activity_share_wx;
    }
}
