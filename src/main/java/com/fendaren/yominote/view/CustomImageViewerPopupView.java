/*
 * Replaces the image viewer's save action so that saving first asks for media-read permissions
 * through XXPermissions, and only then saves the image. Once access is granted, the shown image's
 * file is looked up and decoded to a bitmap on an IO thread. The bitmap is then written to the
 * album as PNG, and a toast reports the outcome. Control runs save() → permission callback →
 * saveImage() → doInBackground → onSuccess.
 */
package com.fendaren.yominote.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.core.ImageViewerPopupView;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtil;

public class CustomImageViewerPopupView extends ImageViewerPopupView {
    public CustomImageViewerPopupView(Context context) {
        super(context);
    }

    // 保存图片：先申请媒体读取权限，授权后再保存
    @Override
    protected void save() {
        // Both media permissions go into one request, so a single callback answers for the pair.
        List<String> permissions = new ArrayList<>();
        permissions.add("android.permission.READ_MEDIA_IMAGES");
        permissions.add("android.permission.READ_MEDIA_VIDEO");
        XXPermissions.with(getContext())
                .permission(permissions)
                .request(
                        new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // The `all` flag is not checked, so saving starts whenever the
                                // library reports a grant.
                                saveImage();
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                ToastUtil.show("没有图片保存权限");
                            }
                        });
    }

    /**
     * The file lookup and bitmap decode run in doInBackground off the main thread. The URL is
     * picked from the inherited urls list at getRealPosition(), so the image saved is the one
     * currently in view.
     */
    private void saveImage() {
        ThreadUtils.executeByIo(
                new ThreadUtils.SimpleTask<Bitmap>() {
                    @Override
                    public Bitmap doInBackground() {
                        return ImageUtils.getBitmap(
                                CustomImageViewerPopupView.this.imageLoader.getImageFile(
                                        CustomImageViewerPopupView.this.getContext(),
                                        CustomImageViewerPopupView.this.urls.get(
                                                CustomImageViewerPopupView.this.getRealPosition())));
                    }

                    @Override
                    public void onSuccess(Bitmap result) {
                        // save2Album returns null when writing fails, and that null is what
                        // selects the failure toast.
                        ToastUtil.show(
                                ImageUtils.save2Album(result, Bitmap.CompressFormat.PNG) == null
                                        ? "保存失败"
                                        : "保存成功");
                    }
                });
    }
}
