// Stand-in for MPAndroidChart's XAxis: the horizontal axis, drawn along the bottom.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
