/* Stand-in for Baidu OCR (com.baidu.ocr.sdk.OCR), a licensed service that no registry serves. No licence can be
 * had: the token request and every recognition answer onError (on the main thread), and there is no licence. */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {
    private static final int NOT_LICENSED = 1;
    private static OCR sInstance;

    public static synchronized OCR getInstance() {
        if (sInstance == null) sInstance = new OCR();
        return sInstance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        refuse(listener);
    }

    /** The licence the camera screen needs: none. */
    public String getLicense() {
        return null;
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        refuse(listener);
    }

    public void release() {
    }

    private static void refuse(final OnResultListener<?> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new OCRError(NOT_LICENSED, "no OCR licence")));
    }
}
