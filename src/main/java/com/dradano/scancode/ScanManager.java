/*
 * Runs a scan screen's camera and decoding. onResume opens the camera, or waits for surfaceCreated
 * when there is no surface yet. openCamera starts the preview, and reScan asks for a single
 * preview frame. onPreviewFrame decodes that frame on a worker thread, and deliver brings the
 * outcome back to the main thread: a result stops scanning, and an empty frame asks for the next
 * one while scanning is on. scanningImage follows the same path for a picked image file, and
 * onPause releases the camera and ends the loop.
 */
package com.dradano.scancode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The scanner of a scan screen: camera preview on the SurfaceView, a scan line moving over the
 * crop frame, and zxing decoding of preview frames and of picked images. scanMode 256 reads bar
 * codes, 512 QR codes, 768 both.
 */
public class ScanManager implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private final SurfaceView scanPreview;
    private final ImageView scanLine;
    private final ScanListener listener;
    /**
     * Built once in the constructor and only read by every decode, including those on worker
     * threads.
     */
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    /**
     * deliver posts here, so listener calls and camera requests after a decode run on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TranslateAnimation animation;
    private Camera camera;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; it decides whether onResume can open
     * the camera at once.
     */
    private boolean hasSurface;
    /**
     * True from reScan until a result arrives or the screen pauses; deliver asks for another frame
     * only while it is set.
     */
    private boolean scanning;
    /**
     * Reset on pause, so after reopening, the next switchLight turns the torch on.
     */
    private boolean lightOn;

    public ScanManager(Activity activity, SurfaceView scanPreview, View scanContainer, View scanCropView,
                       ImageView scanLine, int scanMode, ScanListener listener) {
        this.scanPreview = scanPreview;
        this.scanLine = scanLine;
        this.listener = listener;
        List<BarcodeFormat> formats = new ArrayList<>();
        // The mode is tested bit by bit: 768 is 256 | 512, so both lists are added, while 256
        // alone adds only the bar code formats.
        if ((scanMode & 256) != 0) {
            formats.addAll(Arrays.asList(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A,
                    BarcodeFormat.UPC_E, BarcodeFormat.CODE_39, BarcodeFormat.CODE_128, BarcodeFormat.ITF));
        }
        if ((scanMode & 512) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        // With neither bit set, for example mode 0, no format hint is given and the reader tries
        // every format it supports.
        if (!formats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        }
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // Moves the line from the top of its parent down to 90% of the parent's height, 4.5
        // seconds a pass, repeating until cleared.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(4500);
        animation.setRepeatCount(Animation.INFINITE);
    }

    public void onResume() {
        scanLine.startAnimation(animation);
        SurfaceHolder holder = scanPreview.getHolder();
        // The surface survives a pause when the activity is only paused, so the camera can open
        // now; otherwise surfaceCreated opens it.
        if (hasSurface) {
            openCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    public void onPause() {
        scanning = false;
        lightOn = false;
        if (camera != null) {
            // The frame request is dropped before the camera is stopped and released.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // The callback is removed only while no surface has arrived, so the camera does not open
        // after a pause. With a surface, it stays registered so surfaceDestroyed can clear
        // hasSurface.
        if (!hasSurface) {
            scanPreview.getHolder().removeCallback(this);
        }
        scanLine.clearAnimation();
    }

    private void openCamera(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            // Only the on-screen preview is turned to portrait; frames still arrive in the
            // camera's landscape layout.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            reScan();
        } catch (Exception e) {
            if (camera != null) {
                camera.release();
                camera = null;
            }
            listener.scanError(new Exception("相机打开出错，请检查是否被禁止了该权限"));
        }
    }

    public boolean isScanning() {
        return scanning;
    }

    public void reScan() {
        scanning = true;
        if (camera != null) {
            // One-shot: the camera sends a single frame; deliver requests each following one.
            camera.setOneShotPreviewCallback(this);
        }
    }

    public void switchLight() {
        if (camera == null) {
            return;
        }
        lightOn = !lightOn;
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(lightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera frameCamera) {
        // The preview size is read on the callback thread, before the worker starts.
        final Camera.Size size = frameCamera.getParameters().getPreviewSize();
        new Thread() {
            @Override
            public void run() {
                // The preview is turned to portrait, so the frame is turned the same way.
                int w = size.width, h = size.height;
                // Only the first w * h bytes, the luminance plane at the start of the frame, are
                // used. Pixel (x, y) goes to row x, column h - 1 - y, a clockwise quarter turn.
                // With w 4 and h 3, pixel (0, 0) lands at index 2, the top-right corner.
                byte[] rotated = new byte[w * h];
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        rotated[x * h + h - 1 - y] = data[y * w + x];
                    }
                }
                // The turned image is h wide and w tall, and the whole of it is decoded.
                deliver(decode(new PlanarYUVLuminanceSource(rotated, h, w, 0, 0, h, w, false)), null);
            }
        }.start();
    }

    /** Decodes a picked image file; an image with no code reports a scan error. */
    public void scanningImage(final String photoPath) {
        new Thread() {
            @Override
            public void run() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(photoPath, options);
                // Shrinks large images before decoding, for example a 4000-pixel long side gives
                // 4000 / 1024 = 3. Anything under 2048 pixels keeps a factor of 1.
                options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1024);
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);
                Result result = null;
                // A file that cannot be read as a bitmap leaves the result null, so the error
                // below is reported.
                if (bitmap != null) {
                    int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
                    bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                    result = decode(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels));
                }
                // The error is always passed in but is used only when no result was found.
                deliver(result, new Exception("图片中未识别到二维码"));
            }
        }.start();
    }

    private Result decode(LuminanceSource source) {
        try {
            // A new reader is made for each decode, so worker threads share only the read-only
            // hints; no code found gives null.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (ReaderException e) {
            return null;
        }
    }

    /** On the main thread: a result stops scanning; no result reports the error, or asks the next frame. */
    private void deliver(final Result result, final Exception error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    scanning = false;
                    listener.scanResult(result, new Bundle());
                } else if (error != null) {
                    listener.scanError(error);
                } else if (scanning && camera != null) {
                    camera.setOneShotPreviewCallback(ScanManager.this);
                }
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opens the camera once for each surface that is created.
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera itself is released in onPause, not here.
        hasSurface = false;
    }
}
