/*
 * Converts bitmap pixel sizes into paper millimetres at a given dpi, and maps pen coordinates into
 * view pixels using the pen's distance per unit from Constants.
 */
package app.drawing;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.LogUtils;
import com.midera.tqlpencomm.Constants;

public class UnitConverter {

    public static Double[] computeSizeInMm(Bitmap bitmap, int dpi) {
        Double[] result = new Double[2];

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        LogUtils.i("图片宽高：" + width + "," + height);

        // Pixels divided by dpi gives inches, and times 25.4 gives millimetres; e.g. 2480 px at
        // 300 dpi is about 8.27 in, or about 210 mm.
        double paperSize = width / (double) dpi * 25.399999618530273; /* 乘以 25.4 转化为毫米 */
        double paperScale = height / (double) dpi * 25.399999618530273;

        result[0] = paperSize;
        result[1] = paperScale;
        return result;
    }

    public static double getXDistPerUnit() {
        return Constants.getXdistPerunit();
    }

    public static float convertToDots(float coord, int size, double origin, double resPerUnit) {
        // Scales the coordinate by size over (origin / resPerUnit); e.g. coord 500, size 1000,
        // origin 200 and resPerUnit 0.5 give 500 * 1000 / 400 = 1250.
        return coord * size / (float) (origin / resPerUnit);
    }
}
