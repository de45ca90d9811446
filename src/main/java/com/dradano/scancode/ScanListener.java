package com.dradano.scancode;

import android.os.Bundle;

import com.google.zxing.Result;

/**
 * What ScanManager hands back to its screen: a decoded code, or why scanning stopped.
 */
public interface ScanListener {
    void scanResult(Result rawResult, Bundle bundle);

    void scanError(Exception e);
}
