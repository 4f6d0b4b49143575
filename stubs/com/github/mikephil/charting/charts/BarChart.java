// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is published only on JitPack
// and so is not served here. A plain View that keeps its data and axis settings and draws simple
// bars: one slot per x unit, values above the bars, x labels, legend and description; no zoom or
// scroll. As in the library, borders and the grid background are off, so their colours are only kept.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends View {
    private static final float BAR_WIDTH = 0.85f; // of one x unit
    private static final ValueFormatter DEFAULT_VALUE_FORMATTER = new ValueFormatter() { };

    private final XAxis xAxis = new XAxis();
    /**
     * Both y axes are only kept: this stub draws no y labels, lines or grid and applies none of
     * their limits, while MPAndroidChart draws both axes by default and honours a set minimum or
     * maximum.
     */
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private BarData data;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private int borderColor = Color.BLACK;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean touchEnabled = true;
    private float phaseY = 1f;
    private float highlightX = Float.NaN;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        highlightX = Float.NaN;
        invalidate();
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

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    /** With touch on, a tap highlights the bar under it (tap again to clear). */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** Grows the bars from the bottom over the given time. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        // ValueAnimator's default interpolator eases in and out, whereas MPAndroidChart's
        // animateY(int) grows the bars linearly.
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private float px(float dp) {
        return dp * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        if (data == null || data.getEntryCount() == 0) {
            paint.setColor(noDataTextColor);
            paint.setTextSize(px(12f));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText == null ? "" : noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }

        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0f, yMax = 0f, valueText = 0f;
        for (IBarDataSet set : data.getDataSets()) {
            valueText = Math.max(valueText, px(set.getValueTextSize()));
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (yMax == yMin) yMax = yMin + 1f;

        boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        float xLabelHeight = xLabels ? px(xAxis.getTextSize()) * 1.5f : 0f;
        float legendHeight = legend.isEnabled() ? px(legend.getTextSize()) * 1.8f : 0f;
        float pad = px(8f);
        float left = getPaddingLeft() + pad;
        float right = getWidth() - getPaddingRight() - pad;
        float top = getPaddingTop() + pad + valueText
                + (xAxis.getPosition() == XAxis.XAxisPosition.TOP ? xLabelHeight : 0f);
        float bottom = getHeight() - getPaddingBottom() - pad - legendHeight
                - (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? xLabelHeight : 0f);
        if (right <= left || bottom <= top) return;
        float unit = (right - left) / (xMax - xMin + 1f);
        float zeroY = bottom - (0f - yMin) / (yMax - yMin) * (bottom - top);

        // Vertical grid lines and the axis line.
        paint.setStrokeWidth(px(1f));
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            paint.setColor(Color.LTGRAY);
            for (float x = xMin; x <= xMax; x += labelStep(xMax - xMin)) {
                float cx = left + (x - xMin + 0.5f) * unit;
                canvas.drawLine(cx, top, cx, bottom, paint);
            }
        }
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? top : bottom;
            canvas.drawLine(left, y, right, y, paint);
        }

        // Bars and the values above them.
        paint.setTextAlign(Paint.Align.CENTER);
        for (IBarDataSet set : data.getDataSets()) {
            ValueFormatter formatter = set.getValueFormatter() != null ? set.getValueFormatter() : DEFAULT_VALUE_FORMATTER;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float cx = left + (e.getX() - xMin + 0.5f) * unit;
                float barTop = zeroY - (e.getY() * phaseY) / (yMax - yMin) * (bottom - top);
                float l = cx - unit * BAR_WIDTH / 2, r = cx + unit * BAR_WIDTH / 2;
                paint.setStyle(Paint.Style.FILL);
                // Highlighting goes by x alone, so every data set's bar at that x changes colour;
                // MPAndroidChart highlights one entry of one data set.
                paint.setColor(e.getX() == highlightX ? set.getHighLightColor() : set.getColor());
                canvas.drawRect(l, Math.min(barTop, zeroY), r, Math.max(barTop, zeroY), paint);
                if (set.getBarBorderWidth() > 0f) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(px(set.getBarBorderWidth()));
                    paint.setColor(set.getBarBorderColor());
                    canvas.drawRect(l, Math.min(barTop, zeroY), r, Math.max(barTop, zeroY), paint);
                    paint.setStyle(Paint.Style.FILL);
                }
                // Values are drawn for every data set, whereas MPAndroidChart skips them for a set
                // whose value drawing is turned off.
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(px(set.getValueTextSize()));
                canvas.drawText(formatter.getFormattedValue(e.getY()), cx, Math.min(barTop, zeroY) - px(3f), paint);
            }
        }

        // X labels, then legend and description along the bottom edge.
        if (xLabels) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(px(xAxis.getTextSize()));
            float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? top - valueText - px(4f) : bottom + paint.getTextSize() * 1.2f;
            for (float x = xMin; x <= xMax; x += labelStep(xMax - xMin)) {
                canvas.drawText(xAxis.getValueFormatter().getAxisLabel(x, xAxis), left + (x - xMin + 0.5f) * unit, y, paint);
            }
        }
        float baseline = getHeight() - getPaddingBottom() - pad;
        if (legend.isEnabled()) {
            paint.setTextSize(px(legend.getTextSize()));
            paint.setTextAlign(Paint.Align.LEFT);
            float x = left;
            float box = paint.getTextSize() * 0.8f;
            for (IBarDataSet set : data.getDataSets()) {
                paint.setColor(set.getColor());
                canvas.drawRect(x, baseline - box, x + box, baseline, paint);
                x += box + px(4f);
                String label = set.getLabel() == null ? "" : set.getLabel();
                paint.setColor(legend.getTextColor());
                canvas.drawText(label, x, baseline, paint);
                x += paint.measureText(label) + px(10f);
            }
        }
        if (description.isEnabled() && description.getText() != null) {
            paint.setColor(description.getTextColor());
            paint.setTextSize(px(description.getTextSize()));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), right, baseline, paint);
        }
    }

    /** Step between labels: at most the axis's label count, never below its granularity. */
    private float labelStep(float range) {
        float step = range <= 0f ? 1f : range / Math.max(1, xAxis.getLabelCount() - 1);
        if (xAxis.isGranularityEnabled()) step = Math.max(step, xAxis.getGranularity());
        return Math.max(step, 1e-3f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || data.getEntryCount() == 0) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
            for (IBarDataSet set : data.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    xMin = Math.min(xMin, set.getEntryForIndex(i).getX());
                    xMax = Math.max(xMax, set.getEntryForIndex(i).getX());
                }
            }
            float left = getPaddingLeft() + px(8f);
            float unit = (getWidth() - getPaddingRight() - px(8f) - left) / (xMax - xMin + 1f);
            float x = (float) Math.floor((event.getX() - left) / unit) + xMin;
            highlightX = x == highlightX ? Float.NaN : x;
            invalidate();
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
