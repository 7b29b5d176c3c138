/*
 * Builds page thumbnails. Each row loads a page background, replays the page's pen strokes over it
 * in a FreeDrawView, copies the result into an ImageView and then hides the draw view.
 * onBindViewHolder resets the row and starts a Glide load. PageBitmapTarget receives the bitmap,
 * waits for ViewBitmapScaler to deliver a size, resizes the views, and in a later post draws and
 * takes the snapshot. The draw view's tag holds the PageBean being bound, and both async steps
 * compare against it, so a recycled row ignores a load meant for an earlier page.
 */
package app.notebook.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fendaren.yominote.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rm.freedrawview.FreeDrawView;
import com.rm.freedrawview.HistoryPath;
import com.fendaren.yominote.database.model.DotModel;

import com.chad.library.adapter4.viewholder.QuickViewHolder;
import app.toolkit.BitmapCodec;
import app.drawing.PathBuilder;
import app.drawing.ViewBitmapScaler;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter4.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PagePreviewAdapter extends BaseQuickAdapter<PagePreviewAdapter.PageBean, QuickViewHolder> {

    /**
     * Data for one page: its zero-based index, a background URL, the dot list to draw, and imgStr,
     * which is decoded with BitmapCodec.decodeBase64Bitmap and used instead of the URL when it is
     * not blank. imgStr is mutable and part of equals and hashCode, so changing it changes the
     * bean's hash.
     */
    public static final class PageBean {
        private final int pageIndex;
        private final String bgUrl;
        private final List<DotModel> path;
        private String imgStr;

        /**
         * All three object arguments are null-checked, and the cast stores the given dot list
         * itself without copying it.
         */
        public PageBean(int pageIndex, String bgUrl, List<? extends DotModel> path, String imgStr) {
            Intrinsics.checkNotNullParameter(bgUrl, "bgUrl");
            Intrinsics.checkNotNullParameter(path, "path");
            Intrinsics.checkNotNullParameter(imgStr, "imgStr");
            this.pageIndex = pageIndex;
            this.bgUrl = bgUrl;
            this.path = (List<DotModel>) path;
            this.imgStr = imgStr;
        }

        public final String getBgUrl() {
            return this.bgUrl;
        }

        public final String getImgStr() {
            return this.imgStr;
        }

        public final int getPageIndex() {
            return this.pageIndex;
        }

        public final List<DotModel> getPath() {
            return this.path;
        }

        public final void setImgStr(String imgStr) {
            Intrinsics.checkNotNullParameter(imgStr, "<set-?>");
            this.imgStr = imgStr;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PageBean)) {
                return false;
            }
            PageBean pageBean = (PageBean) other;
            if (this.pageIndex != pageBean.pageIndex) {
                return false;
            }
            if (!Intrinsics.areEqual(this.bgUrl, pageBean.bgUrl)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.path, pageBean.path)) {
                return false;
            }
            return Intrinsics.areEqual(this.imgStr, pageBean.imgStr);
        }

        @Override
        public int hashCode() {
            return (((((Integer.hashCode(this.pageIndex) * 31) + this.bgUrl.hashCode()) * 31) + this.path.hashCode()) * 31) + this.imgStr.hashCode();
        }

        @Override
        public String toString() {
            return "Bean(pageIndex=" + this.pageIndex + ", bgUrl=" + this.bgUrl + ", path=" + this.path + ", imgStr=" + this.imgStr + ")";
        }
    }

    /**
     * Holds snapshots keyed by pageIndex. drawBitmapToCache adds an entry only when the key is
     * absent, and getBitmapCache hands out this same map.
     */
    private final HashMap<Integer, Bitmap> bitmapCache = new HashMap<>();

    public PagePreviewAdapter() {
        super();
    }

    public final HashMap<Integer, Bitmap> getBitmapCache() {
        return this.bitmapCache;
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder viewHolder, int position, PageBean pageBean) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        if (pageBean == null) {
            return;
        }
        // pageIndex is zero-based, so index 0 is labelled 1.
        viewHolder.setText(R.id.item_page_id_tv, String.valueOf(pageBean.getPageIndex() + 1));
        View shadowView = viewHolder.getView(R.id.item_page_shadow_view);
        FreeDrawView drawView = viewHolder.getView(R.id.item_page_draw_view);
        ImageView imageView = viewHolder.getView(R.id.item_page_draw_photo);
        // Resets the recycled row: drops the old snapshot, shows the draw view again, tags it with
        // this page for the staleness checks and clears strokes left over from the previous page.
        imageView.setImageDrawable(null);
        drawView.setVisibility(View.VISIBLE);
        drawView.setTag(pageBean);
        drawView.setTouchEnabled(false);
        drawView.clearDraw();
        // A blank imgStr (empty or whitespace only) loads bgUrl; otherwise the decoded bitmap is
        // the Glide model. Each bind creates a new PageBitmapTarget that captures this row's views
        // and bean.
        Glide.with(drawView).asBitmap().load(StringsKt.isBlank(pageBean.getImgStr()) ? (Object) pageBean.getBgUrl() : (Object) BitmapCodec.decodeBase64Bitmap(pageBean.getImgStr())).into(new PageBitmapTarget(drawView, imageView, shadowView, pageBean, this));
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new QuickViewHolder(R.layout.item_notebook_page_review, viewGroup);
    }

    // Sizes the draw view to the loaded background, replays the page's strokes and caches the rendered bitmap.
    public static final class PageBitmapTarget extends CustomTarget<Bitmap> {
        PageBitmapTarget(FreeDrawView drawView, ImageView drawPhotoView, View parentView, PageBean pageBean, PagePreviewAdapter adapter) {
            this.drawView = drawView;
            this.drawPhotoView = drawPhotoView;
            this.parentView = parentView;
            this.pageBean = pageBean;
            this.adapter = adapter;
        }

        private final FreeDrawView drawView;
        private final ImageView drawPhotoView;
        private final View parentView;
        private final PageBean pageBean;
        private final PagePreviewAdapter adapter;


        /**
         * Nothing is released here; the ImageView keeps its snapshot until the next bind clears
         * it.
         */
        @Override
        public void onLoadCleared(Drawable placeholder) {
        }

        @Override
        public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
            Intrinsics.checkNotNullParameter(resource, "resource");
            // The scaler is built from the loaded bitmap and the draw view. postCompute hands a
            // Size to the callback, and the same scaler is used again later to map stroke dots in
            // drawBitmapToCache.
            final ViewBitmapScaler mDotHelper = new ViewBitmapScaler(resource, drawView);
            mDotHelper.postCompute(size -> applyBitmapSize(drawView, drawPhotoView, parentView, resource, mDotHelper, pageBean, adapter, size));
        }

        private static final void applyBitmapSize(FreeDrawView drawView, ImageView drawPhotoView, View parentView, Bitmap resource, ViewBitmapScaler mDotHelper, PageBean pageBean, PagePreviewAdapter adapter, Size size) {
            Intrinsics.checkNotNullParameter(drawView, "$drawView");
            Intrinsics.checkNotNullParameter(drawPhotoView, "$drawPhotoView");
            Intrinsics.checkNotNullParameter(parentView, "$parentView");
            Intrinsics.checkNotNullParameter(resource, "$resource");
            Intrinsics.checkNotNullParameter(mDotHelper, "$mDotHelper");
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            // The tag is compared by reference: if the row was rebound to another PageBean while
            // the size was being computed, this result is dropped.
            if (drawView.getTag() != pageBean) {
                return;
            }
            com.blankj.utilcode.util.LogUtils.i("宽高", size);
            // Only the heights of the draw view and the photo view are set; their widths stay as
            // the layout defines them.
            drawView.getLayoutParams().height = size.getHeight();
            drawPhotoView.getLayoutParams().height = size.getHeight();
            parentView.requestLayout();
            // Drawing is deferred with post, so it runs after this callback returns and the height
            // change has a chance to be laid out first.
            parentView.post(() -> drawBitmapToCache(drawView, resource, size, mDotHelper, pageBean, drawPhotoView, adapter));
        }

        private static final void drawBitmapToCache(FreeDrawView drawView, Bitmap resource, Size size, ViewBitmapScaler mDotHelper, PageBean pageBean, ImageView drawPhotoView, PagePreviewAdapter adapter) {
            Intrinsics.checkNotNullParameter(drawView, "$drawView");
            Intrinsics.checkNotNullParameter(resource, "$resource");
            Intrinsics.checkNotNullParameter(mDotHelper, "$mDotHelper");
            Intrinsics.checkNotNullParameter(drawPhotoView, "$drawPhotoView");
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            // The check is repeated because the row can be rebound between the two posted steps.
            if (drawView.getTag() != pageBean) {
                return;
            }
            drawView.setBackgroundBitmap(resource, size.getWidth(), size.getHeight());
            ArrayList paths = new ArrayList();
            // PathBuilder turns the page's dots into HistoryPath objects using the scaler. addPath
            // collects each one, and the whole list is then added to the draw view in one call.
            PathBuilder.buildPaths(mDotHelper, pageBean.getPath(), (HistoryPath e) -> addPath(paths, e));
            drawView.addPaths(paths);
            // Renders the draw view into a new bitmap and shows it in the ImageView. The draw view
            // is then cleared and set GONE, so only the snapshot stays on screen.
            Bitmap bitmapCache = com.blankj.utilcode.util.ImageUtils.view2Bitmap(drawView);
            drawPhotoView.setImageDrawable(new BitmapDrawable(bitmapCache));
            drawView.clearDraw();
            drawView.setVisibility(View.GONE);
            // Keeps only the first snapshot for a page index; a later render of the same index,
            // even from a different bean, leaves the cached bitmap unchanged.
            if (!adapter.getBitmapCache().containsKey(pageBean.getPageIndex())) {
                adapter.getBitmapCache().put(pageBean.getPageIndex(), bitmapCache);
            }
        }

        private static final void addPath(ArrayList paths, HistoryPath e) {
            Intrinsics.checkNotNullParameter(paths, "$paths");
            Intrinsics.checkNotNullParameter(e, "e");
            paths.add(e);
        }
    }
}
