/*
 * Formats axis values as whole numbers with thousands separators, and shows "0" for anything below
 * 1.
 */
package com.dradano.chat.data;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class MyAxisValueFormatter implements IAxisValueFormatter {

    public DecimalFormat mFormat;

    public MyAxisValueFormatter() {
        // ",###" groups thousands and drops decimals.
        mFormat = new DecimalFormat(",###");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
         String str = "";
            if (mFormat.format(value).equals("0") && value == 0) {
                str = "0";
            } else if (value < 1) {
                str = "0";
            } else {
                str = mFormat.format(value);
            }
        return str;
    }

}
