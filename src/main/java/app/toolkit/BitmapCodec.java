/*
 * Converts Bitmaps to and from Base64 text through PNG bytes: encodeBase64Bitmap compresses with
 * compressToPng and encodes without line breaks, and decodeBase64Bitmap reverses both steps, so
 * the two round-trip with each other.
 */
package app.toolkit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

/**
 * Bitmap转码
 */
public class BitmapCodec {

    /**
     * 将base64转成Bitmap
     * @param base64Bitmap base64码源
     * @return 返回Bitmap图像
     */
    public static Bitmap decodeBase64Bitmap(String base64Bitmap) {
        Objects.requireNonNull(base64Bitmap);
        // NO_WRAP matches the encoder; malformed Base64 throws IllegalArgumentException.
        byte[] bitmapBytes = Base64.decode(base64Bitmap, Base64.NO_WRAP);
        // BitmapFactory returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
    }

    /**
     * 将Bitmap转成Base64
     * @param bitmap 图像
     * @return 返回Base64
     */
    public static String encodeBase64Bitmap(Bitmap bitmap) {
        byte[] bitmapBytes = compressToPng(bitmap);
        return Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
    }

    /**
     * png压缩
     * @param bitmap 图像
     * @return 返回压缩后的字节数组
     */
    public static byte[] compressToPng(Bitmap bitmap) {
        Objects.requireNonNull(bitmap);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the compressor ignores the quality value 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray(); // 返回 内容
    }

    /**
     * png压缩并回收
     * @param bitmap Bitmap
     * @param recycle 是否回收
     * @return 返回纯Byte数据
     */
    public static byte[] compressToPngAndRecycle(Bitmap bitmap, boolean recycle) {
        byte[] contentBytes;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        // Recycling comes only after compress has finished, since a recycled Bitmap can no longer
        // be read; when recycle is true the caller must not use the Bitmap again.
        if (recycle) {
            bitmap.recycle();
        }
        contentBytes = byteArrayOutputStream.toByteArray();
        try {
            byteArrayOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contentBytes;
    }
}
