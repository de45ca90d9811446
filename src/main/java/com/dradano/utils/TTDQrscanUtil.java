/*
 * Encodes text as a QR code of the requested pixel size and copies the matrix into an opaque
 * black-and-white ARGB bitmap. A logo, if given, is scaled into a centred square on top. Empty
 * content, a non-positive size or an encoding failure gives null.
 */
package com.dradano.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成：把内容编码成指定尺寸的黑白二维码图片，可在中间放 logo。
 */
public class TTDQrscanUtil {

    public static Bitmap createQRImage(String content, int width, int height, Bitmap logo) {
        // By default the logo is one fifth of the width.
        return createQRImage(content, width, height, logo, 5);
    }

    /**
     * @param logoScale logo 边长为二维码宽度的 1/logoScale
     */
    public static Bitmap createQRImage(String content, int width, int height, Bitmap logo, int logoScale) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 allows non-ASCII content. Level H, the highest error correction, helps the code
        // stay readable under a logo. The margin is a one-module quiet zone.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The matrix already has the requested width and height, so each pixel maps one to
                // one.
                pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null && logoScale > 0) {
            // The side comes from the width only: a 500×500 code with scale 5 gets a 100 px logo
            // at (200, 200), and the whole logo bitmap is stretched into that square.
            int side = width / logoScale;
            int left = (width - side) / 2;
            int top = (height - side) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + side, top + side), null);
        }
        return bitmap;
    }
}
