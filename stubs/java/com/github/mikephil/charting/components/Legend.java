/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: the legend, drawn centred under the chart, in a row or a column. */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendVerticalAlignment { BOTTOM }

    public enum LegendHorizontalAlignment { CENTER }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    /**
     * Alignment and draw-inside settings have no getters, so they change nothing here, and the
     * library's enums offer more positions.
     */
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.CENTER;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private boolean mDrawInside;
    private float mXEntrySpace = 6f, mYEntrySpace = 0f;

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        mVerticalAlignment = alignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        mHorizontalAlignment = alignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        mOrientation = orientation;
    }

    public LegendOrientation getOrientation() {
        return mOrientation;
    }

    public void setDrawInside(boolean inside) {
        mDrawInside = inside;
    }

    public void setXEntrySpace(float dp) {
        mXEntrySpace = dp;
    }

    public float getXEntrySpace() {
        return mXEntrySpace;
    }

    public void setYEntrySpace(float dp) {
        mYEntrySpace = dp;
    }

    public float getYEntrySpace() {
        return mYEntrySpace;
    }
}
