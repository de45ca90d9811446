/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: labels axis position i with the i-th string. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public class IndexAxisValueFormatter implements IAxisValueFormatter {
    private String[] mValues = new String[0];

    public void setValues(String[] values) {
        mValues = values == null ? new String[0] : values;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int i = Math.round(value);
        return i >= 0 && i < mValues.length && mValues[i] != null ? mValues[i] : "";
    }
}
