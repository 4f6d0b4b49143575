// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is published only on JitPack
// and so is not served here.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

/** What a bar chart reads from a data set. */
public interface IBarDataSet {
    String getLabel();

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    int getColor();

    int getHighLightColor();

    int getBarBorderColor();

    float getBarBorderWidth();

    int getValueTextColor();

    float getValueTextSize();

    ValueFormatter getValueFormatter();

    void setValueFormatter(ValueFormatter formatter);
}
