/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: candle and line data drawn in one chart. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class CombinedData extends ChartData<IDataSet<? extends Entry>> {
    private CandleData mCandleData;
    private LineData mLineData;

    public void setData(CandleData data) {
        mCandleData = data;
        collect();
    }

    public void setData(LineData data) {
        mLineData = data;
        collect();
    }

    public CandleData getCandleData() {
        return mCandleData;
    }

    public LineData getLineData() {
        return mLineData;
    }

    private void collect() {
        mDataSets.clear();
        if (mCandleData != null) mDataSets.addAll(mCandleData.getDataSets());
        if (mLineData != null) mDataSets.addAll(mLineData.getDataSets());
    }
}
