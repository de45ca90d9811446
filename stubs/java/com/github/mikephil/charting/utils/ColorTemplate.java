/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: colour sets for data sets. */
package com.github.mikephil.charting.utils;

public class ColorTemplate {
    public static final int[] MATERIAL_COLORS = {0xFFEC407A, 0xFF42A5F5, 0xFF66BB6A, 0xFFFFCA28};
    public static final int[] TIME_COLORS = {0xFFFF7043, 0xFFFFCA28, 0xFF26A69A, 0xFF5C6BC0};
    public static final int[] CONSUME_RED_COLORS = {0xFFE8453C};

    public static int getHoloBlue() {
        return 0xFF33B5E5;
    }
}
