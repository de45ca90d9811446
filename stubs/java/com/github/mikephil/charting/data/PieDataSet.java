/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: the slices of a pie. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    /**
     * Slice space, selection shift, icons offset and the x value position have no getters, so no
     * drawing uses them, whereas the library leaves gaps between slices and pushes out a tapped
     * slice.
     */
    private float mSliceSpace, mSelectionShift = 18f;
    private MPPointF mIconsOffset = new MPPointF(0f, 0f);
    private float mPart1OffsetPercentage = 75f, mPart1Length = 0.3f, mPart2Length = 0.4f;
    private ValuePosition mXValuePosition = ValuePosition.INSIDE_SLICE, mYValuePosition = ValuePosition.INSIDE_SLICE;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public void setSliceSpace(float dp) {
        mSliceSpace = dp;
    }

    public void setSelectionShift(float dp) {
        mSelectionShift = dp;
    }

    public void setIconsOffset(MPPointF offset) {
        mIconsOffset = offset;
    }

    /** Where a value's line starts, in percent of the radius. */
    public void setValueLinePart1OffsetPercentage(float percent) {
        mPart1OffsetPercentage = percent;
    }

    public float getValueLinePart1OffsetPercentage() {
        return mPart1OffsetPercentage;
    }

    public void setValueLinePart1Length(float length) {
        mPart1Length = length;
    }

    public float getValueLinePart1Length() {
        return mPart1Length;
    }

    public void setValueLinePart2Length(float length) {
        mPart2Length = length;
    }

    public float getValueLinePart2Length() {
        return mPart2Length;
    }

    public void setXValuePosition(ValuePosition position) {
        mXValuePosition = position;
    }

    public void setYValuePosition(ValuePosition position) {
        mYValuePosition = position;
    }

    public ValuePosition getYValuePosition() {
        return mYValuePosition;
    }
}
