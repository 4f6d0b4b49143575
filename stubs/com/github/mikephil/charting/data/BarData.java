// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is published only on JitPack
// and so is not served here.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/** The data sets a bar chart shows. */
public class BarData {
    private final List<IBarDataSet> dataSets;

    public BarData(List<IBarDataSet> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<>() : dataSets;
    }

    public List<IBarDataSet> getDataSets() {
        return dataSets;
    }

    /** Sets the formatter of the texts above the bars on every data set. */
    public void setValueFormatter(ValueFormatter formatter) {
        for (IBarDataSet set : dataSets) set.setValueFormatter(formatter);
    }

    public int getEntryCount() {
        int count = 0;
        for (IBarDataSet set : dataSets) count += set.getEntryCount();
        return count;
    }
}
