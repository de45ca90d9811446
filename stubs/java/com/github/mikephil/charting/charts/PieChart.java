/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: a pie chart.
 * Slices run clockwise from the rotation angle in their set's colours, with the hole, the values (as percents
 * when asked) inside the slices or outside on a bent line, and the entry labels when asked. Taps are ignored. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends Chart<PieData> {
    private boolean mUsePercentValues, mDrawEntryLabels = true, mDrawHole = true, mDrawCenterText = true;
    private int mHoleColor = Color.WHITE, mTransparentCircleColor = Color.WHITE, mTransparentCircleAlpha = 100;
    private float mHoleRadius = 50f, mTransparentCircleRadius = 55f, mRotationAngle = 270f;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize = 13f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawSliceText(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    public void setEntryLabelTextSize(float dp) {
        mEntryLabelTextSize = dp;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        PieDataSet set = mData.getDataSetByIndex(0);
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) total += set.getEntryForIndex(i).getY();
        if (total <= 0f) return;
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float cx = area.centerX(), cy = area.centerY();
        float radius = Math.min(area.width(), area.height()) / 2f * (outside ? 0.6f : 1f);
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float[] mids = new float[set.getEntryCount()];
        float angle = mRotationAngle;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < mids.length; i++) {
            float sweep = set.getEntryForIndex(i).getY() / total * 360f * mPhaseY;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, mPaint);
            mids[i] = angle + sweep / 2f;
            angle += sweep;
        }
        if (mDrawHole && mTransparentCircleRadius > 0f) {
            mPaint.setColor(mTransparentCircleColor);
            mPaint.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadius / 100f, mPaint);
            mPaint.setAlpha(255);
        }
        if (mDrawHole && mHoleRadius > 0f) {
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, radius * mHoleRadius / 100f, mPaint);
        }
        // Entry labels always sit at half the radius, and the data set's x value position is
        // ignored, whereas the library places each label by that position next to its value.
        for (int i = 0; i < mids.length; i++) {
            PieEntry e = set.getEntryForIndex(i);
            double a = Math.toRadians(mids[i]);
            float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
            if (mDrawEntryLabels && e.getLabel() != null) {
                mTextPaint.setTextSize(dp(mEntryLabelTextSize));
                mTextPaint.setColor(mEntryLabelColor);
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(e.getLabel(), cx + cos * radius * 0.5f, cy + sin * radius * 0.5f, mTextPaint);
            }
            if (!set.isDrawValuesEnabled()) continue;
            String text = valueText(mUsePercentValues ? e.getY() / total * 100f : e.getY(), e, 0);
            Paint p = valuePaint();
            if (!outside) {
                canvas.drawText(text, cx + cos * radius * 0.75f, cy + sin * radius * 0.75f + p.getTextSize() / 3f, p);
                continue;
            }
            float r0 = radius * set.getValueLinePart1OffsetPercentage() / 100f;
            float r1 = radius * (1f + 0.25f * set.getValueLinePart1Length());
            float x1 = cx + cos * r1, y1 = cy + sin * r1;
            float x2 = x1 + (cos >= 0f ? 1f : -1f) * radius * 0.25f * set.getValueLinePart2Length();
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1f));
            mPaint.setColor(set.getColor(i));
            canvas.drawLine(cx + cos * r0, cy + sin * r0, x1, y1, mPaint);
            canvas.drawLine(x1, y1, x2, y1, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            p.setTextAlign(cos >= 0f ? Paint.Align.LEFT : Paint.Align.RIGHT);
            canvas.drawText(text, x2 + (cos >= 0f ? dp(2) : -dp(2)), y1 + p.getTextSize() / 3f, p);
        }
    }
}
