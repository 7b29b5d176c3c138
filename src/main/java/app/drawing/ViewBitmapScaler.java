/*
 * Maps pen coordinates onto a view whose height follows the paper's aspect ratio, where the paper
 * size is derived from the bitmap at a fixed 300 dpi. postCompute must run and finish before
 * scalePoint, because scalePoint reads the view sizes that computeSize stores.
 */
package app.drawing;

import android.graphics.Bitmap;
import android.util.Size;
import android.view.View;

import androidx.core.util.Consumer;

import com.blankj.utilcode.util.LogUtils;

public class ViewBitmapScaler {

    private final View view;
    /**
     * These stay 0 until computeSize runs, and scalePoint checks for that.
     */
    private double viewWidth = 0, viewHeight = 0;
    private final Bitmap bitmap;
    private int dpi = 300;   /* 手动设置 */
    private double paperSize, paperScale;

    public ViewBitmapScaler(Bitmap bitmap, View view) {
        this.bitmap = bitmap;
        this.view = view;
    }

    private void computeSize(Consumer<Size> callback) {
        Double[] paperStat = UnitConverter.computeSizeInMm(bitmap, dpi);
        paperSize = paperStat[0];
        paperScale = paperStat[1];

        viewWidth = view.getWidth();
        // The view width is kept, and the height follows the paper's ratio; e.g. width 1080 with
        // paper 210 × 297 mm gives about 1527.4.
        viewHeight = viewWidth / paperSize * paperScale;

        LogUtils.i("纸张大小：" + paperSize + "," + paperScale);
        LogUtils.i("容器大小：" + viewWidth + "," + viewHeight);
        callback.accept(new Size((int) viewWidth, (int) viewHeight));
    }

    private void computeSizeAsync(Consumer callback) {
        computeSize(callback);
    }

    public float[] scalePoint(float x, float y) {
        // Until the sizes are computed, the raw coordinates are returned unscaled.
        if (viewHeight == 0 || viewWidth == 0) {
            LogUtils.e("宽高还没准备好呢，就计算，不允许！！！！！！！");
            return new float[]{x, y};
        }
        float scaleX = UnitConverter.convertToDots(x, (int) viewWidth, paperSize, UnitConverter.getXDistPerUnit());
        float scaleY = UnitConverter.convertToDots(y, (int) viewHeight, paperScale, UnitConverter.getXDistPerUnit());
        return new float[]{scaleX, scaleY};
    }

    public void postCompute(Consumer<Size> callback) {
        // Posting to the view defers the measurement to its message queue, so getWidth is read
        // after pending layout rather than during construction.
        view.post(() -> computeSizeAsync(callback));
    }
}
