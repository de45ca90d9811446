/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: the one data set of a pie. */
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) {
        addDataSet(dataSet);
    }
}
