// Stand-in for XPopup (com.lxj:xpopup): shows an image full screen, with an optional save button.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerPopupView extends BasePopupView {
    protected List<Object> urls = new ArrayList<>();
    protected XPopupImageLoader imageLoader;
    protected ImageView srcView;
    protected int position;
    protected boolean isShowSaveBtn = true;

    public ImageViewerPopupView(@NonNull Context context) {
        super(context);
    }

    public ImageViewerPopupView setSingleSrcView(ImageView srcView, Object url) {
        this.srcView = srcView;
        urls.clear();
        urls.add(url);
        position = 0;
        return this;
    }

    public ImageViewerPopupView isShowSaveButton(boolean isShow) {
        isShowSaveBtn = isShow;
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    protected int getRealPosition() {
        return position;
    }

    /** The save button's action. */
    protected void save() {
    }

    @Override
    protected void onCreate() {
        setBackgroundColor(Color.BLACK);
        ImageView image = new ImageView(getContext());
        image.setOnClickListener(v -> dismiss());
        addView(image, new LayoutParams(-1, -1));
        if (imageLoader != null && !urls.isEmpty()) imageLoader.loadImage(position, urls.get(position), image);
        if (isShowSaveBtn) {
            TextView saveView = new TextView(getContext());
            saveView.setText("保存");
            saveView.setTextColor(Color.WHITE);
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            saveView.setPadding(pad, pad, pad, pad);
            // save() has an empty body in this stub, so the button does nothing, unlike XPopup,
            // which writes the shown image to the photo album.
            saveView.setOnClickListener(v -> save());
            addView(saveView, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
        }
    }

    @Override
    public BasePopupView show() {
        popupInfo.hasShadowBg = false;
        return super.show();
    }
}
