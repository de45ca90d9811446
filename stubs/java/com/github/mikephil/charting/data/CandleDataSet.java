/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: a data set of candles. */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.List;

public class CandleDataSet extends DataSet<CandleEntry> {
    /**
     * The library leaves shadow and candle colours unset by default, so its candles fall back to
     * the data set's colour, while here they start as dark grey and holo blue.
     */
    private int mShadowColor = Color.DKGRAY, mHighLightColor = Color.BLACK;
    private int mIncreasingColor = ColorTemplate.getHoloBlue(), mDecreasingColor = ColorTemplate.getHoloBlue(),
            mNeutralColor = ColorTemplate.getHoloBlue();
    private boolean mShadowColorSameAsCandle;
    private float mShadowWidth = 1f, mHighlightLineWidth = 0.5f;
    private Paint.Style mIncreasingPaintStyle = Paint.Style.STROKE, mDecreasingPaintStyle = Paint.Style.FILL;

    public CandleDataSet(List<CandleEntry> values, String label) {
        super(values, label);
    }

    public void setShadowColor(int color) {
        mShadowColor = color;
    }

    public int getShadowColor() {
        return mShadowColor;
    }

    public void setShadowColorSameAsCandle(boolean same) {
        mShadowColorSameAsCandle = same;
    }

    public boolean getShadowColorSameAsCandle() {
        return mShadowColorSameAsCandle;
    }

    public void setShadowWidth(float dp) {
        mShadowWidth = dp;
    }

    public float getShadowWidth() {
        return mShadowWidth;
    }

    public void setIncreasingColor(int color) {
        mIncreasingColor = color;
    }

    public int getIncreasingColor() {
        return mIncreasingColor;
    }

    public void setDecreasingColor(int color) {
        mDecreasingColor = color;
    }

    public int getDecreasingColor() {
        return mDecreasingColor;
    }

    public void setNeutralColor(int color) {
        mNeutralColor = color;
    }

    public int getNeutralColor() {
        return mNeutralColor;
    }

    public void setIncreasingPaintStyle(Paint.Style style) {
        mIncreasingPaintStyle = style;
    }

    public Paint.Style getIncreasingPaintStyle() {
        return mIncreasingPaintStyle;
    }

    public void setDecreasingPaintStyle(Paint.Style style) {
        mDecreasingPaintStyle = style;
    }

    public Paint.Style getDecreasingPaintStyle() {
        return mDecreasingPaintStyle;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    public int getHighLightColor() {
        return mHighLightColor;
    }

    public void setHighlightLineWidth(float dp) {
        mHighlightLineWidth = dp;
    }

    public float getHighlightLineWidth() {
        return mHighlightLineWidth;
    }
}
