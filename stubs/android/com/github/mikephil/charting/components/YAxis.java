// Stand-in for MPAndroidChart's YAxis: a value axis with labelled grid lines on one side.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
