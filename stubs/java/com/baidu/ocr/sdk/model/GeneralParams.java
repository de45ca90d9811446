/* Stand-in for Baidu OCR (com.baidu.ocr.sdk.model), which no registry serves: what to recognise in a picture. */
package com.baidu.ocr.sdk.model;

import java.io.File;

public class GeneralParams {
    private File mImageFile;

    public void setImageFile(File imageFile) {
        mImageFile = imageFile;
    }
}
