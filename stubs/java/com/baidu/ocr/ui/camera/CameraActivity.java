/* Stand-in for Baidu OCR's camera screen (com.baidu.ocr.ui.camera), which no registry serves. Its camera needs the
 * OCR licence, which cannot be had: it closes at once with RESULT_CANCELED, so no picture is taken. */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;

public class CameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
