// Stand-in for MPAndroidChart's Description: the chart's caption; this stand-in draws none, so a chart without one (null) looks the same.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
