/*
 * Builds a QR code bitmap with zxing and can paint a logo over its centre. createQRImage encodes
 * the content into a matrix scaled to the requested size, copies it into ARGB pixels, and passes
 * the bitmap to addLogo when a logo is given.
 */
package com.taldelix.aseller.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * QR code images (zxing).
 */
public class QRCodeUtil {

    /**
     * QR code of content, width x height pixels, with the logo (may be null) in the middle
     */
    public static Bitmap createQRImage(String content, int width, int height, Bitmap logo) {
        // Missing content or a non-positive size returns null without calling the encoder.
        if (content == null || content.length() == 0 || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // high error correction so the code still reads with the logo over its middle
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // A margin of 1 keeps a quiet zone one module wide around the code.
            hints.put(EncodeHintType.MARGIN, 1);
            // The writer scales the matrix to width x height, so the loop below can read one
            // matrix cell per pixel.
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);

            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            if (logo != null) {
                addLogo(bitmap, logo);
            }
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void addLogo(Bitmap qrBitmap, Bitmap logo) {
        int qrWidth = qrBitmap.getWidth();
        int qrHeight = qrBitmap.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        // A zero-sized logo cannot be scaled and is skipped.
        if (logoWidth == 0 || logoHeight == 0) {
            return;
        }
        // the logo takes a fifth of the code's width
        float scale = qrWidth / 5f / logoWidth;
        // Both sides use the same scale, so the aspect ratio is kept. A 500 px code with a 200x100
        // logo gives scale 0.5, a 100x50 logo, drawn at (200, 225).
        int drawWidth = Math.round(logoWidth * scale);
        int drawHeight = Math.round(logoHeight * scale);
        // Integer division may shift an odd remainder by one pixel up or to the left.
        int left = (qrWidth - drawWidth) / 2;
        int top = (qrHeight - drawHeight) / 2;

        Canvas canvas = new Canvas(qrBitmap);
        canvas.drawBitmap(logo, null, new Rect(left, top, left + drawWidth, top + drawHeight), null);
    }
}
