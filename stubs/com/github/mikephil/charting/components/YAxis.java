// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is published only on JitPack
// and so is not served here.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
