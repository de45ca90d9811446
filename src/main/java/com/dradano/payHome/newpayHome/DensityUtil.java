/*
 * Converts sizes between dp, sp and pixels with the display metrics of the given context's
 * resources, and reads the current window width and height in pixels from an Activity's default
 * display. Each conversion multiplies or divides by density or scaledDensity, then adds 0.5 before
 * the int cast so that positive results round to the nearest whole number. Each method first asks
 * InstantFixClassMap.get for an IncrementalChange and forwards its arguments there when one is
 * returned.
 */
package com.dradano.payHome.newpayHome;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class DensityUtil {
    public DensityUtil() {
        InstantFixClassMap.get(8463, 63168);
    }

    public static int dip2px(Context context, float dpValue) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8463, 63169);
        // For example, 11 dp at density 1.5 gives 16.5, and 17.0 after the 0.5 is added, so 17 px;
        // negative inputs are not rounded the same way, because the cast truncates toward zero.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(63169, new Object[]{context, new Float(dpValue)})).intValue() : (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static int px2dip(Context context, float pxValue) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8463, 63170);
        // The reverse of dip2px: 45 px at density 3.0 gives 15.0, then 15.5, and the cast gives 15
        // dp.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(63170, new Object[]{context, new Float(pxValue)})).intValue() : (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static int px2sp(Context context, float pxValue) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8463, 63171);
        // Uses scaledDensity, which also includes the user's font size setting, so text sizes
        // follow that setting while dp sizes do not.
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(63171, new Object[]{context, new Float(pxValue)})).intValue() : (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5F);
    }

    public static int sp2px(Context context, float spValue) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8463, 63172);
        return incrementalChange != null ? ((Number) incrementalChange._access$dispatch(63172, new Object[]{context, new Float(spValue)})).intValue() : (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5F);
    }

    public static int getWindowWidth(Activity context) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8463, 63173);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(63173, new Object[]{context})).intValue();
        } else {
            DisplayMetrics dm = new DisplayMetrics();
            // getMetrics fills dm with the default display's current size, which is read right
            // after.
            context.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            return screenWidth;
        }
    }

    public static int getWindowHeight(Activity context) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8463, 63174);
        if (incrementalChange != null) {
            return ((Number) incrementalChange._access$dispatch(63174, new Object[]{context})).intValue();
        } else {
            DisplayMetrics dm = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenHeight = dm.heightPixels;
            return screenHeight;
        }
    }
}
