/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: a chart with an
 * x axis and a left y axis (bar, candle and line charts). It draws the grid, the axes and their labels, then the
 * data; a tap selects the nearest entry of a set that allows it and tells the listener. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
    private boolean mDrawGridBackground, mScaleXEnabled = true, mScaleYEnabled = true, mPinchZoom, mDragEnabled = true,
            mAutoScaleMinMax;
    protected boolean mDrawValueAboveBar = true;
    private int mGridBackgroundColor = 0xFFF0F0F0;
    protected int mMaxVisibleCount = 100;
    /** The area the data is drawn in, and the value ranges it shows. */
    protected final RectF mContent = new RectF();
    private float mXMin, mXMax, mYMin, mYMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    /**
     * The right axis can be configured but is never drawn in this stub, whereas MPAndroidChart
     * draws it by default.
     */
    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    /**
     * This setter and the pinch, drag and auto-scale setters only store flags, because the stub
     * has no zoom or pan, unlike MPAndroidChart, where gestures scale and move the view.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMax = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    /** Values are written on the entries only while a set has at most this many. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public void resetTracking() {
        mIndicesToHighlight = null;
    }

    /** Whether the y range always takes in zero (bars grow from it). */
    protected boolean fromZero() {
        return false;
    }

    protected abstract void drawData(Canvas canvas);

    protected float px(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    /** The pixel row of value y, as far as the y animation has grown it. */
    protected float py(float y) {
        float f = (y - mYMin) * mPhaseY / (mYMax - mYMin);
        return mAxisLeft.isInverted() ? mContent.top + f * mContent.height() : mContent.bottom - f * mContent.height();
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        float xLo = Float.MAX_VALUE, xHi = -Float.MAX_VALUE, lo = Float.MAX_VALUE, hi = -Float.MAX_VALUE;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xLo = Math.min(xLo, e.getX());
                xHi = Math.max(xHi, e.getX());
                lo = Math.min(lo, low(e));
                hi = Math.max(hi, high(e));
            }
        }
        if (xLo > xHi) return;
        if (fromZero()) {
            lo = Math.min(lo, 0f);
            hi = Math.max(hi, 0f);
        }
        mYMin = mAxisLeft.getAxisMinimum() != null ? mAxisLeft.getAxisMinimum() : lo;
        mYMax = mAxisLeft.getAxisMaximum() != null ? mAxisLeft.getAxisMaximum()
                : hi + (hi - mYMin) * mAxisLeft.getSpaceTop() / 100f;
        if (mYMax <= mYMin) mYMax = mYMin + 1f;
        mXMin = xLo - 0.5f;
        mXMax = xHi + 0.5f;

        mTextPaint.setTextSize(dp(10));
        // Labels are spread evenly from the minimum to the maximum here, whereas MPAndroidChart
        // rounds the step to a readable interval unless it is forced to the exact count.
        int labels = Math.max(2, mAxisLeft.getLabelCount());
        String[] yLabels = new String[labels];
        float labelWidth = 0f;
        for (int i = 0; i < labels; i++) {
            yLabels[i] = mAxisLeft.getFormattedLabel(mYMin + i * (mYMax - mYMin) / (labels - 1));
            labelWidth = Math.max(labelWidth, mTextPaint.measureText(yLabels[i]));
        }
        RectF r = new RectF(area);
        if (mAxisLeft.isEnabled()) r.left += labelWidth + dp(6);
        float textHeight = mTextPaint.getFontSpacing();
        boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        if (mXAxis.isEnabled()) {
            if (xTop) r.top += textHeight + dp(4);
            else r.bottom -= textHeight + dp(4);
        }
        r.top += textHeight / 2f;
        mContent.set(r);

        mPaint.setStyle(Paint.Style.FILL);
        if (mDrawGridBackground) {
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(r, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        if (mAxisLeft.isEnabled()) {
            mTextPaint.setColor(mAxisLeft.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i < labels; i++) {
                float v = mYMin + i * (mYMax - mYMin) / (labels - 1);
                float y = mAxisLeft.isInverted() ? r.top + (v - mYMin) / (mYMax - mYMin) * r.height()
                        : r.bottom - (v - mYMin) / (mYMax - mYMin) * r.height();
                if (mAxisLeft.isDrawGridLinesEnabled()) {
                    mPaint.setColor(mAxisLeft.getGridColor());
                    mPaint.setStrokeWidth(dp(0.5f));
                    canvas.drawLine(r.left, y, r.right, y, mPaint);
                }
                canvas.drawText(yLabels[i], r.left - dp(4), y + textHeight / 3f, mTextPaint);
            }
            if (mAxisLeft.isDrawAxisLineEnabled()) {
                mPaint.setColor(mAxisLeft.getAxisLineColor());
                mPaint.setStrokeWidth(dp(mAxisLeft.getAxisLineWidth()));
                canvas.drawLine(r.left, r.top, r.left, r.bottom, mPaint);
            }
            if (mAxisLeft.isDrawZeroLineEnabled() && mYMin <= 0f && mYMax >= 0f) {
                mPaint.setColor(mAxisLeft.getGridColor());
                mPaint.setStrokeWidth(dp(1f));
                float y = r.bottom - (0f - mYMin) / (mYMax - mYMin) * r.height();
                canvas.drawLine(r.left, y, r.right, y, mPaint);
            }
        }
        if (mXAxis.isEnabled()) {
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            int count = (int) (xHi - xLo) + 1;
            float step = Math.max(Math.max(1f, mXAxis.getGranularity()),
                    (float) Math.ceil(count / (float) Math.max(1, mXAxis.getLabelCount())));
            float y = xTop ? r.top - dp(4) : r.bottom + textHeight;
            for (float x = (float) Math.ceil(xLo); x <= xHi; x += step) {
                if (mXAxis.isDrawGridLinesEnabled()) {
                    mPaint.setColor(mXAxis.getGridColor());
                    mPaint.setStrokeWidth(dp(0.5f));
                    canvas.drawLine(px(x), r.top, px(x), r.bottom, mPaint);
                }
                canvas.drawText(mXAxis.getFormattedLabel(x), px(x), y, mTextPaint);
            }
            if (mXAxis.isDrawAxisLineEnabled()) {
                mPaint.setColor(mXAxis.getAxisLineColor());
                mPaint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
                float ay = xTop ? r.top : r.bottom;
                canvas.drawLine(r.left, ay, r.right, ay, mPaint);
            }
        }
        drawData(canvas);
    }

    private static float low(Entry e) {
        if (e instanceof CandleEntry) return ((CandleEntry) e).getLow();
        float[] vals = e instanceof BarEntry ? ((BarEntry) e).getYVals() : null;
        if (vals == null) return e.getY();
        float neg = 0f;
        for (float v : vals) if (v < 0f) neg += v;
        return neg;
    }

    private static float high(Entry e) {
        if (e instanceof CandleEntry) return ((CandleEntry) e).getHigh();
        float[] vals = e instanceof BarEntry ? ((BarEntry) e).getYVals() : null;
        if (vals == null) return e.getY();
        float pos = 0f;
        for (float v : vals) if (v > 0f) pos += v;
        return pos;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mHighLightPerTapEnabled && mContent.width() > 0f) {
            float x = mXMin + (event.getX() - mContent.left) / mContent.width() * (mXMax - mXMin);
            Entry best = null;
            int bestSet = -1;
            for (int s = 0; s < mData.getDataSetCount(); s++) {
                IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
                if (!set.isHighlightEnabled()) continue;
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    if (Math.abs(e.getX() - x) <= 0.5f && (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x))) {
                        best = e;
                        bestSet = s;
                    }
                }
            }
            // Tapping the entry that is already highlighted selects it again here, whereas in
            // MPAndroidChart a second tap on the same value clears the highlight and reports that
            // nothing is selected.
            if (best == null) {
                highlightValues(null);
                if (mSelectionListener != null) mSelectionListener.onNothingSelected();
            } else {
                Highlight h = new Highlight(best.getX(), bestSet);
                highlightValues(new Highlight[]{h});
                if (mSelectionListener != null) mSelectionListener.onValueSelected(best, h);
            }
        }
        return true;
    }
}
