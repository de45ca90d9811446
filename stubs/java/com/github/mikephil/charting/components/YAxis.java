/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: a y axis. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART }

    public enum AxisDependency { LEFT }

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private boolean mDrawZeroLine, mInverted;
    private float mSpaceTop = 10f;

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    public void setInverted(boolean inverted) {
        mInverted = inverted;
    }

    public boolean isInverted() {
        return mInverted;
    }

    public void setStartAtZero(boolean startAtZero) {
        if (startAtZero) setAxisMinimum(0f);
    }

    /** Room left above the highest value, in percent of the range. */
    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    public float getSpaceTop() {
        return mSpaceTop;
    }
}
