// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is published only on JitPack
// and so is not served here.
package com.github.mikephil.charting.components;

/** The line under the chart naming each data set next to a square of its colour. */
public class Legend extends ComponentBase {
}
