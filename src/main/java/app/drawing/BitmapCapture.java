/*
 * Renders the FreeDrawView into a bitmap, then crops out the drawing area, which is centred inside
 * the view.
 */
package app.drawing;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.rm.freedrawview.FreeDrawView;

public class BitmapCapture {

    public static Bitmap captureDrawing(FreeDrawView view) {
        Bitmap fullBitmap = ImageUtils.view2Bitmap(view);

        int height = view.getDrawHeight();
        // The drawing area is centred, so each offset is half the unused space; e.g. a view 1000
        // high with a draw height of 800 gives y = 100.
        int y = (view.getHeight() - height) / 2;
        int width = view.getDrawWidth();
        int x = (view.getWidth() - width) / 2;

        return ImageUtils.clip(fullBitmap, x, y, width, height, true);
    }
}
