/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: a bar chart. Bars (stacked ones
 * segment by segment, each segment taking the next colour of its set) grow from zero; a highlighted bar is
 * shaded with its set's highlight alpha; values are written above the bars or at their tops. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawBarShadow;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The flag is stored but never read, so no bar shadow appears, whereas MPAndroidChart draws a
     * grey full-height shadow behind each bar when it is enabled.
     */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    @Override
    protected boolean fromZero() {
        return true;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            int shown = shown(set.getEntryCount()), color = 0;
            for (int i = 0; i < shown; i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = px(e.getX() - half), right = px(e.getX() + half), base = 0f;
                float[] vals = e.getYVals() != null ? e.getYVals() : new float[]{e.getY()};
                mPaint.setStyle(Paint.Style.FILL);
                for (float v : vals) {
                    mPaint.setColor(set.getColor(color++));
                    canvas.drawRect(left, Math.min(py(base), py(base + v)), right, Math.max(py(base), py(base + v)), mPaint);
                    base += v;
                }
                if (isHighlighted(s, e.getX()) && set instanceof BarDataSet) {
                    // The highlight is always black here, whereas MPAndroidChart uses the set's
                    // highlight colour, which is black by default, together with this alpha.
                    mPaint.setColor(Color.BLACK);
                    mPaint.setAlpha(((BarDataSet) set).getHighLightAlpha());
                    canvas.drawRect(left, Math.min(py(0f), py(e.getY())), right, Math.max(py(0f), py(e.getY())), mPaint);
                    mPaint.setAlpha(255);
                }
                if (set.isDrawValuesEnabled() && set.getEntryCount() <= mMaxVisibleCount) {
                    Paint p = valuePaint();
                    float top = py(e.getY());
                    canvas.drawText(valueText(e.getY(), e, s), (left + right) / 2f,
                            mDrawValueAboveBar ? top - dp(3) : top + p.getTextSize() + dp(2), p);
                }
            }
        }
    }
}
