/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: the candle data sets of a chart. */
package com.github.mikephil.charting.data;

public class CandleData extends ChartData<CandleDataSet> {
}
