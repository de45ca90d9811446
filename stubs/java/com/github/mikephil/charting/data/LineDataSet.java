/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: a data set drawn as a line. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    private float mLineWidth = 1f;
    private boolean mDrawCircles = true, mDrawCircleHole = true;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    /**
     * Kept as given, while the library clamps it to 0.2 to 10 and starts at 2.5, not 1.
     */
    public void setLineWidth(float dp) {
        mLineWidth = dp;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    public boolean isDrawCircleHoleEnabled() {
        return mDrawCircleHole;
    }
}
