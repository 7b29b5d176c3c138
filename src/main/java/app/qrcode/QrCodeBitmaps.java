/*
 * Builds QR code bitmaps with ZXing and can stamp a logo at their centre. createQrCode and
 * createColoredQrCode fill in defaults: black, and a logo at 0.2 of the width.
 * createQrCodeWithHints adds UTF-8 text, high error correction and a one-module margin.
 * renderQrCode then encodes, paints the pixels and hands off to overlayCenter. Failures are logged
 * and yield null instead of throwing.
 */
package app.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import app.logging.LogHelper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

public final class QrCodeBitmaps {

    // overlay the logo on the qrcode image
    private static Bitmap overlayCenter(Bitmap bitmap, Bitmap overlay, float proportionMax) {
        // A null or zero-sized QR bitmap gives null, while a null or empty logo returns the QR
        // bitmap unchanged.
        if (bitmap == null) return null;

        if (overlay == null) return bitmap;

        int qrCodeWidth = bitmap.getWidth();
        int qrCodeHeight = bitmap.getHeight();
        int logoWidth = overlay.getWidth();
        int logoHeight = overlay.getHeight();

        if (qrCodeWidth == 0 || qrCodeHeight == 0) return null;

        if (logoWidth == 0 || logoHeight == 0) return bitmap;

        // One factor makes the logo's width proportionMax of the QR width, and the height scales
        // by the same factor; e.g. a 500 px code, 0.2 and a 200 px logo give 0.5, so the logo
        // shows 100 px wide.
        float ratio_width = (qrCodeWidth * proportionMax) / (float) logoWidth;

        try {
            Bitmap newBitmap = Bitmap.createBitmap(qrCodeWidth, qrCodeHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(bitmap, 0, 0, null);
            // Scaling about the canvas centre, then drawing the logo centred in unscaled
            // coordinates, keeps it centred after the scale is applied.
            canvas.scale(ratio_width, ratio_width, qrCodeWidth / 2, qrCodeHeight / 2);
            canvas.drawBitmap(
                    overlay,
                    (qrCodeWidth - overlay.getWidth()) / 2,
                    (qrCodeHeight - overlay.getHeight()) / 2,
                    null);
            canvas.save();
            canvas.restore();
            return newBitmap;
        } catch (Exception e) {
            LogHelper.log(e.getMessage());
            return null;
        }
    }

    public static Bitmap createQrCode(String content, int size, Bitmap logo) {
        return createColoredQrCode(content, size, logo, Color.BLACK);
    }

    public static Bitmap createQrCodeWithHints(
            String content, int size, Bitmap logo, float proportion, int color) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // High error correction leaves enough redundancy for the code to stay readable while the
        // logo covers its centre.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);

        return renderQrCode(content, size, logo, proportion, hints, color);
    }

    public static Bitmap renderQrCode(
            String content,
            int size,
            Bitmap logo,
            float proportion,
            Map<EncodeHintType, ?> hints,
            int color) {
        try {
            // The matrix is requested at the target pixel size, so the loop below reads one cell
            // per pixel. Encoding errors fall to the catch and produce null.
            BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];

            for (int row = 0; row < size; row++) {
                for (int col = 0; col < size; col++) {
                    // BitMatrix.get takes x then y. Set cells get the given colour and clear cells
                    // opaque white, stored row by row at row * size + col.
                    if (matrix.get(col, row)) pixels[row * size + col] = color;
                    else pixels[row * size + col] = 0xFFFFFFFF;
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);

            // Without a logo the plain code is returned; with one, overlayCenter may itself return
            // null on failure.
            if (logo == null) return bitmap;
            else return overlayCenter(bitmap, logo, proportion);
        } catch (Exception e) {
            LogHelper.log(e.getMessage());
        }
        return null;
    }

    public static Bitmap createColoredQrCode(String content, int size, Bitmap logo, int color) {
        // A proportion of 0.2 sizes the logo to a fifth of the code's width.
        return createQrCodeWithHints(content, size, logo, 0.2f, color);
    }
}
