/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: a chart of candles and lines drawn
 * one over the other in the set draw order. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class CombinedChart extends BarLineChartBase<CombinedData> {
    /**
     * Only two orders exist here, and the default draws candles before lines, whereas
     * MPAndroidChart also has bar, bubble and scatter orders and draws lines under candles by
     * default.
     */
    public enum DrawOrder { CANDLE, LINE }

    private DrawOrder[] mDrawOrder = DrawOrder.values();

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawOrder(DrawOrder[] order) {
        mDrawOrder = order;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (DrawOrder order : mDrawOrder) {
            if (order == DrawOrder.CANDLE && mData.getCandleData() != null) {
                for (CandleDataSet set : mData.getCandleData().getDataSets()) drawCandles(canvas, set);
            } else if (order == DrawOrder.LINE && mData.getLineData() != null) {
                for (ILineDataSet set : mData.getLineData().getDataSets()) drawLine(canvas, (LineDataSet) set);
            }
        }
    }

    private void drawCandles(Canvas canvas, CandleDataSet set) {
        int index = mData.getDataSets().indexOf(set);
        for (int i = 0; i < shown(set.getEntryCount()); i++) {
            CandleEntry e = set.getEntryForIndex(i);
            float open = e.getOpen(), close = e.getClose(), x = px(e.getX());
            int color = close > open ? set.getIncreasingColor() : close < open ? set.getDecreasingColor() : set.getNeutralColor();
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getShadowColorSameAsCandle() ? color : set.getShadowColor());
            mPaint.setStrokeWidth(dp(set.getShadowWidth()));
            canvas.drawLine(x, py(e.getHigh()), x, py(e.getLow()), mPaint);
            mPaint.setColor(color);
            mPaint.setStrokeWidth(dp(1f));
            mPaint.setStyle(close > open ? set.getIncreasingPaintStyle() : close < open ? set.getDecreasingPaintStyle() : Paint.Style.STROKE);
            float top = py(Math.max(open, close)), bottom = py(Math.min(open, close));
            if (top == bottom) canvas.drawLine(px(e.getX() - 0.4f), top, px(e.getX() + 0.4f), top, mPaint);
            else canvas.drawRect(px(e.getX() - 0.4f), top, px(e.getX() + 0.4f), bottom, mPaint);
            if (isHighlighted(index, e.getX())) {
                mPaint.setColor(set.getHighLightColor());
                mPaint.setStrokeWidth(dp(set.getHighlightLineWidth()));
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
                canvas.drawLine(mContent.left, py(close), mContent.right, py(close), mPaint);
            }
        }
    }

    private void drawLine(Canvas canvas, LineDataSet set) {
        Path path = new Path();
        int shown = shown(set.getEntryCount());
        for (int i = 0; i < shown; i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) path.moveTo(px(e.getX()), py(e.getY()));
            else path.lineTo(px(e.getX()), py(e.getY()));
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor(0));
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(path, mPaint);
        if (!set.isDrawCirclesEnabled()) return;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < shown; i++) {
            Entry e = set.getEntryForIndex(i);
            // Circles take the set's line colours here, whereas MPAndroidChart fills them with the
            // set's circle colours and draws the hole in its hole colour.
            mPaint.setColor(set.getColor(i));
            canvas.drawCircle(px(e.getX()), py(e.getY()), dp(4f), mPaint);
            if (set.isDrawCircleHoleEnabled()) {
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(px(e.getX()), py(e.getY()), dp(2f), mPaint);
            }
        }
    }
}
