/* Stand-in for Baidu OCR (com.baidu.ocr.sdk.model), which no registry serves: what to recognise on an ID card. */
package com.baidu.ocr.sdk.model;

import java.io.File;

public class IDCardParams {
    private File mImageFile;
    private String mIdCardSide;
    private boolean mDetectDirection;
    private int mImageQuality;

    public void setImageFile(File imageFile) {
        mImageFile = imageFile;
    }

    /** "front" or "back". */
    public void setIdCardSide(String side) {
        mIdCardSide = side;
    }

    public void setDetectDirection(boolean detect) {
        mDetectDirection = detect;
    }

    public void setImageQuality(int quality) {
        mImageQuality = quality;
    }
}
