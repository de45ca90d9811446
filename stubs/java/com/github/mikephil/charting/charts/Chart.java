/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: the chart View
 * every chart extends. It draws its data plainly on the Canvas, with the legend under it and the description. */
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {
    private static final DecimalFormat VALUE_FORMAT = new DecimalFormat("#,##0.#");

    protected T mData;
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private String mNoDataText = "No chart data available.";
    protected boolean mTouchEnabled = true, mHighLightPerTapEnabled = true;
    private float mDragDecelerationFrictionCoef = 0.9f;
    protected OnChartValueSelectedListener mSelectionListener;
    protected Highlight[] mIndicesToHighlight;
    private final float[] mExtraOffsets = new float[4];
    protected float mPhaseX = 1f, mPhaseY = 1f;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    /**
     * The coefficient is only stored, because this stub has no drag fling for it to slow, unlike
     * MPAndroidChart, where it sets the deceleration after a drag.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /** Null clears every highlight. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Reveals the entries from left to right. */
    public void animateX(int durationMillis) {
        animate(durationMillis, true, new LinearInterpolator());
    }

    /** Grows the values from the bottom (the slices, in a pie). */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        // The easing argument is ignored and an ease-in-out quadratic curve always applies,
        // whereas MPAndroidChart uses the option that is passed.
        animate(durationMillis, false, t -> t < 0.5f ? 2f * t * t : 1f - 2f * (1f - t) * (1f - t));
    }

    private void animate(int durationMillis, final boolean x, TimeInterpolator interpolator) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> {
            float phase = (Float) a.getAnimatedValue();
            if (x) mPhaseX = phase;
            else mPhaseY = phase;
            invalidate();
        });
        animator.start();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected boolean isHighlighted(int dataSetIndex, float x) {
        if (mIndicesToHighlight == null) return false;
        for (Highlight h : mIndicesToHighlight) {
            if (h != null && h.getDataSetIndex() == dataSetIndex && h.getX() == x) return true;
        }
        return false;
    }

    /** How many entries of a set the x animation shows so far. */
    protected int shown(int entryCount) {
        return (int) Math.ceil(entryCount * mPhaseX);
    }

    protected String valueText(float value, Entry entry, int dataSetIndex) {
        IValueFormatter f = mData.getValueFormatter();
        return f != null ? f.getFormattedValue(value, entry, dataSetIndex) : VALUE_FORMAT.format(value);
    }

    /** Sets the text paint to the data's value size and colour. */
    protected Paint valuePaint() {
        mTextPaint.setTextSize(dp(mData.getValueTextSize()));
        mTextPaint.setColor(mData.getValueTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        return mTextPaint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            mTextPaint.setTextSize(dp(12));
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        RectF content = new RectF(getPaddingLeft() + dp(mExtraOffsets[0]), getPaddingTop() + dp(mExtraOffsets[1]),
                getWidth() - getPaddingRight() - dp(mExtraOffsets[2]),
                getHeight() - getPaddingBottom() - dp(mExtraOffsets[3]));
        // The legend is always centred under the data in this stub, whereas MPAndroidChart places
        // it by the legend's alignments, which default to the bottom left.
        if (mLegend.isEnabled()) content.bottom -= drawLegend(canvas, content);
        drawChart(canvas, content);
        if (mDescription.isEnabled() && mDescription.getText() != null && !mDescription.getText().isEmpty()) {
            mTextPaint.setTextSize(dp(8));
            mTextPaint.setColor(mDescription.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - dp(5),
                    getHeight() - getPaddingBottom() - dp(5), mTextPaint);
        }
    }

    /** Draws the chart's data inside the given area. */
    protected abstract void drawChart(Canvas canvas, RectF content);

    /** Draws the legend centred at the bottom of the area; answers the height it took. */
    private float drawLegend(Canvas canvas, RectF area) {
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            boolean pie = set.getEntryCount() > 0 && set.getEntryForIndex(0) instanceof PieEntry;
            for (int i = 0; i < (pie ? set.getEntryCount() : 1); i++) {
                String label = pie ? ((PieEntry) set.getEntryForIndex(i)).getLabel() : set.getLabel();
                if (label == null || label.isEmpty()) continue;
                labels.add(label);
                colors.add(set.getColor(i));
            }
        }
        if (labels.isEmpty()) return 0f;
        mTextPaint.setTextSize(dp(11));
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float form = dp(8), gap = dp(4), lineHeight = mTextPaint.getFontSpacing();
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float[] widths = new float[labels.size()];
        float rowWidth = 0f, widest = 0f;
        for (int i = 0; i < widths.length; i++) {
            widths[i] = form + gap + mTextPaint.measureText(labels.get(i));
            rowWidth += widths[i] + (i > 0 ? dp(mLegend.getXEntrySpace()) : 0f);
            widest = Math.max(widest, widths[i]);
        }
        int lines = vertical ? labels.size() : 1;
        float height = lines * lineHeight + (lines - 1) * dp(mLegend.getYEntrySpace());
        float top = area.bottom - dp(mLegend.getYOffset()) - height;
        float x = area.centerX() - (vertical ? widest : rowWidth) / 2f, y = top;
        for (int i = 0; i < labels.size(); i++) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(colors.get(i));
            canvas.drawRect(x, y + (lineHeight - form) / 2f, x + form, y + (lineHeight + form) / 2f, mPaint);
            canvas.drawText(labels.get(i), x + form + gap, y + lineHeight - mTextPaint.descent(), mTextPaint);
            if (vertical) y += lineHeight + dp(mLegend.getYEntrySpace());
            else x += widths[i] + dp(mLegend.getXEntrySpace());
        }
        return height + dp(mLegend.getYOffset());
    }
}
