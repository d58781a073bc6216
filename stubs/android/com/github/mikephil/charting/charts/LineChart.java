// Stand-in for MPAndroidChart's LineChart: draws its data sets as lines over a value axis, with tap-to-highlight and a marker.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import java.util.List;

/**
 * This stub extends View and has only the (Context, AttributeSet) constructor, while
 * MPAndroidChart's LineChart is a ViewGroup and can also be built from a Context alone.
 */
public class LineChart extends View {
    /**
     * Each y axis here always gets five grid lines from yMin to yMax, while MPAndroidChart's YAxis
     * defaults to six labels at rounded intervals.
     */
    private static final int GRID_LINES = 5;

    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ChartTouchListener touchListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF content = new RectF();
    private final float density;

    private Description description = new Description();
    private LineData data;
    private Highlight[] highlights;
    private MarkerView marker;
    private OnChartGestureListener gestureListener;
    /**
     * MPAndroidChart's default no-data text is No chart data available.
     */
    private String noDataText = "No data";
    private int noDataTextColor = Color.GRAY;
    private boolean drawGridBackground;
    private boolean scaleEnabled = true;
    private float phaseX = 1f;
    private ValueAnimator animator;
    private float xMin, xMax, yMin, yMax;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * density);
        touchListener = new ChartTouchListener(this);
    }

    public LineData getData() {
        return data;
    }

    /** Shows the given data, clearing any highlight. */
    public void setData(LineData data) {
        this.data = data;
        this.highlights = null;
        if (data != null && data.getEntryCount() > 0) {
            // The y range here ends exactly at the data, while MPAndroidChart's y axes by default
            // add 10% space above the highest and below the lowest value.
            xMin = yMin = Float.MAX_VALUE;
            xMax = yMax = -Float.MAX_VALUE;
            for (LineDataSet set : data.getDataSets()) {
                for (Entry e : set.getEntries()) {
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
            if (yMax == yMin) {
                yMax += 1f;
                yMin -= 1f;
            }
        }
        invalidate();
    }

    /** Reveals the line from left to right over the given time. */
    public void animateX(int durationMillis, Easing.EasingOption easing) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        phaseX = 0f;
        animator.start();
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    /** Null removes the description. */
    public void setDescription(Description description) {
        this.description = description;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
        invalidate();
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /** This stand-in always shows the whole series: it never zooms, whatever this is set to. */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return gestureListener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    /** Highlights the given entries; null or empty clears the highlight. */
    public void highlightValues(Highlight[] highs) {
        highlights = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    /** Highlights the entry whose x is nearest to the touched pixel; a tap on the highlighted entry clears it. */
    public void highlightNearest(float touchX, boolean toggle) {
        // MPAndroidChart's LineChart has no highlightNearest; there, its touch listener finds the
        // highlight from the touch point.
        if (data == null || data.getEntryCount() == 0) return;
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<LineDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            for (Entry e : sets.get(i).getEntries()) {
                float distance = Math.abs(toPixelX(e.getX()) - touchX);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        Highlight current = highlights == null ? null : highlights[0];
        if (toggle && current != null && best != null && current.getX() == best.getX()
                && current.getDataSetIndex() == best.getDataSetIndex()) {
            highlightValues(null);
        } else {
            highlightValues(new Highlight[]{best});
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches go to the listener even with no data, while MPAndroidChart's line chart returns
        // false then, so its gesture callbacks only come once data is set.
        return touchListener.onTouch(this, event);
    }

    private float toPixelX(float x) {
        return xMax == xMin ? content.centerX() : content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float toPixelY(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    private String axisLabel(float value) {
        float step = (yMax - yMin) / (GRID_LINES - 1);
        int decimals = (int) Math.max(0, Math.min(8, Math.ceil(-Math.log10(step)) + 1));
        return String.format("%." + decimals + "f", value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(noDataTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            if (noDataText != null) canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float pad = 8 * density;
        float textHeight = paint.getTextSize();
        float labelWidth = Math.max(paint.measureText(axisLabel(yMin)), paint.measureText(axisLabel(yMax))) + pad;
        boolean legendShown = legend.isEnabled() && data.getDataSets().get(0).getLabel() != null;
        content.set(getPaddingLeft() + pad + (axisLeft.isEnabled() ? labelWidth : 0),
                getPaddingTop() + pad,
                getWidth() - getPaddingRight() - pad - (axisRight.isEnabled() ? labelWidth : 0),
                getHeight() - getPaddingBottom() - pad - (legendShown ? textHeight + pad : 0));

        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawAxis(canvas, axisLeft, content.left, Paint.Align.RIGHT, content.left - pad / 2);
        drawAxis(canvas, axisRight, content.right, Paint.Align.LEFT, content.right + pad / 2);
        // The x axis here is only a line at the bottom with no labels, while MPAndroidChart's x
        // axis draws labels and sits at the top by default.
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(xAxis.getGridColor());
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }

        float clipRight = content.left + (content.width() + 1) * phaseX;
        for (LineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, set, clipRight);
        }

        if (legendShown) {
            paint.setStyle(Paint.Style.FILL);
            float textBaseline = getHeight() - getPaddingBottom() - pad;
            float x = getPaddingLeft() + pad;
            paint.setTextAlign(Paint.Align.LEFT);
            for (LineDataSet set : data.getDataSets()) {
                if (set.getLabel() == null) continue;
                paint.setColor(set.getColor());
                canvas.drawRect(x, textBaseline - textHeight * 0.8f, x + textHeight * 0.8f, textBaseline, paint);
                x += textHeight + pad / 2;
                paint.setColor(Color.BLACK);
                canvas.drawText(set.getLabel(), x, textBaseline, paint);
                x += paint.measureText(set.getLabel()) + pad;
            }
        }
        drawHighlights(canvas);
    }

    private void drawAxis(Canvas canvas, YAxis axis, float lineX, Paint.Align align, float labelX) {
        if (!axis.isEnabled()) return;
        paint.setStrokeWidth(density);
        paint.setTextAlign(align);
        for (int i = 0; i < GRID_LINES; i++) {
            float value = yMin + (yMax - yMin) * i / (GRID_LINES - 1);
            float y = toPixelY(value);
            paint.setColor(axis.getGridColor());
            canvas.drawLine(content.left, y, content.right, y, paint);
            paint.setColor(Color.GRAY);
            canvas.drawText(axisLabel(value), labelX, y + paint.getTextSize() / 3, paint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(lineX, content.top, lineX, content.bottom, paint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, float clipRight) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) return;
        int save = canvas.save();
        canvas.clipRect(0, 0, clipRight, getHeight());
        path.reset();
        for (int i = 0; i < entries.size(); i++) {
            float x = toPixelX(entries.get(i).getX());
            float y = toPixelY(entries.get(i).getY());
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        paint.setColor(set.getColor());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.getLineWidth() * density);
        paint.setStrokeJoin(Paint.Join.ROUND);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        for (Entry e : entries) {
            float x = toPixelX(e.getX());
            float y = toPixelY(e.getY());
            // These are solid 4 dp dots in the line colour, while MPAndroidChart's default circles
            // are 8 dp, with a hole, in their own colour.
            if (set.isDrawCirclesEnabled()) canvas.drawCircle(x, y, 4 * density, paint);
            if (set.isDrawValuesEnabled()) canvas.drawText(axisLabel(e.getY()), x, y - 6 * density, paint);
        }
        canvas.restoreToCount(save);
    }

    private void drawHighlights(Canvas canvas) {
        if (highlights == null) return;
        for (Highlight h : highlights) {
            if (h == null || h.getDataSetIndex() >= data.getDataSets().size()) continue;
            LineDataSet set = data.getDataSets().get(h.getDataSetIndex());
            float x = toPixelX(h.getX());
            float y = toPixelY(h.getY());
            paint.setColor(set.getHighLightColor());
            paint.setStrokeWidth(density);
            canvas.drawLine(x, content.top, x, content.bottom, paint);
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (marker != null) {
                Entry entry = null;
                for (Entry e : set.getEntries()) {
                    if (e.getX() == h.getX()) {
                        entry = e;
                        break;
                    }
                }
                if (entry == null) continue;
                marker.refreshContent(entry, h);
                marker.draw(canvas, x, y, getWidth(), getHeight());
            }
        }
    }
}
