// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is published only on JitPack
// and so is not served here.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** Turns values into the texts shown on axes and above bars; override what you need. */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        // Drops the ".0" of whole values, unlike MPAndroidChart's plain String.valueOf(value).
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
