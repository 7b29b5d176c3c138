/*
 * Shares a notebook page to WeChat and checks the QR code, the page it links to and the request
 * handed to the WeChat app. It seeds the server with a page image for an active notebook and calls
 * installWeChat, then opens the share screen with a ShareImageMessage. The QR bitmap is decoded
 * with ZXing and its link fetched; then the list choice and the primary button send the request,
 * which is rebuilt from the started intent's extras and checked.
 */
package com.fendaren.yominote.ui.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.fendaren.yominote.R;
import com.fendaren.yominote.Screens;
import com.fendaren.yominote.utils.data.UserDataHelper;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

/**
 * Sharing a notebook page to WeChat. Real PNG encoding (native graphics), as the SDK takes thumbnails up to 64 KB;
 * a sandbox of its own, so nothing here opens the dot store.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareWxTest extends Screens {

    /** Share: the QR code links to this server's page of the notebook; the WeChat app (the host) gets the image request. */
    @Test
    @SuppressWarnings("unchecked")
    public void shareToWeChat() throws Exception {
        long uid = NotePenTest.signIn(server);
        // The kept user info is set from the server's record.
        UserDataHelper.setUserInfo(new com.google.gson.Gson().fromJson(server.users.get(uid), com.fendaren.yominote.http.api.login.GetUserInfoApi.UserInfo.class));
        JsonObject b = NotePenTest.book(server, uid, 7, "旅行", 1);
        long id = b.get("id").getAsLong();
        String png = Base64.getEncoder().encodeToString(NotebookTest.pngBytes());
        JsonObject img = new JsonObject();
        img.addProperty("pageNum", 0);
        img.addProperty("imgStr", png);
        ((Map<Long, TreeMap<Integer, JsonObject>>) server.state.get("notebook.images")).computeIfAbsent(id, k -> new TreeMap<>()).put(0, img);
        installWeChat();

        Bundle bundle = new Bundle();
        bundle.putSerializable("share_bitmap", new com.fendaren.yominote.wxapi.bean.ShareImageMessage(id, "旅行", png));
        ShareWxActivity a = open(ShareWxActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShareWxActivity.class).putExtra("bundle", bundle));
        // The screen is ready once its list dialog shows.
        waitFor(() -> NotebookTest.shown(R.id.dialog_comm_list_rv) != null);
        android.graphics.Bitmap qr = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) a.findViewById(R.id.img_ewm)).getDrawable()).getBitmap();
        // The QR pixels become a luminance source for ZXing, decoded with TRY_HARDER.
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px))),
                Map.of(com.google.zxing.DecodeHintType.TRY_HARDER, true)).getText();
        // The QR holds the server's link page with the notebook's logic id as name.
        assertEquals(server.url() + "link.html?name=" + id, link);
        try (java.io.InputStream in = new java.net.URL(link).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The linked page must show the notebook name as a heading and embed the same base64
            // image.
            assertTrue(page.contains("<h1>旅行</h1>") && page.contains(png));
        }

        NotebookTest.menu("确定");
        click(NotebookTest.shown(R.id.primary_bt));
        Intent sent = started();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // The request is rebuilt from the intent's extras with the WeChat SDK's own Req
        // constructor.
        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req req = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req(sent.getExtras());
        // WXSceneSession is the SDK's scene for sending to a chat.
        assertEquals(com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(req.message.mediaObject instanceof com.tencent.mm.opensdk.modelmsg.WXImageObject);
        assertTrue(a.isFinishing());
    }
}
