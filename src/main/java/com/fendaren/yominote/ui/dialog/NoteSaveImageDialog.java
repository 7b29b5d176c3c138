/*
 * Shows a bitmap in a centered popup, loading it into the popup's image view with Glide when the
 * popup is created.
 */
package com.fendaren.yominote.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.CenterPopupView;
import com.fendaren.yominote.R;

/**
 * 保存笔记成图片后的对话框
 */
public class NoteSaveImageDialog extends CenterPopupView {

    private Bitmap bitmap;

    public NoteSaveImageDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ImageView imageView = findViewById(R.id.note_save_image);
        Glide.with(imageView).load(bitmap).into(imageView);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_save_note_image;
    }

    /**
     * Must be called before the popup is created, since onCreate reads the field once; it returns
     * this so the call can be chained into asCustom.
     */
    public NoteSaveImageDialog setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }
}
