/*
 * Stand-in for the MPAndroidChart chart library, which no registry here serves: only the members
 * this project calls, written from its callers. It keeps the data set it is given and draws it as
 * plain shapes (bars, axis labels, limit lines) on its canvas.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;

/**
 * A bar chart: bars of its data sets over the x axis, the y axes' ranges, limit lines, a tapped
 * bar highlighted with the marker above it.
 */
public class BarChart extends Chart<BarData> implements BarDataProvider {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected BarChartRenderer mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    private boolean mHighlightFullBarEnabled = false;
    private boolean mHighlightPerDragEnabled = true;
    private boolean mPinchZoomEnabled = false;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mFitBars = false;
    private final Paint mLimitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mLimitLinePath = new Path();

    public BarChart(Context context) { super(context); }

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public BarData getBarData() { return mData; }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    public YAxis getAxis(YAxis.AxisDependency axis) { return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight; }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    /**
     * Always false here, whatever the axis is set to; the library instead answers with that axis's
     * own inverted setting.
     */
    @Override
    public boolean isInverted(YAxis.AxisDependency axis) { return false; }

    public BarChartRenderer getRenderer() { return mRenderer; }

    public void setRenderer(BarChartRenderer renderer) {
        mRenderer = renderer;
        mRenderer.initBuffers();
    }

    public XAxisRenderer getXAxisRenderer() { return mXAxisRenderer; }

    public void setXAxisRenderer(XAxisRenderer renderer) { mXAxisRenderer = renderer; }

    public boolean isHighlightFullBarEnabled() { return mHighlightFullBarEnabled; }

    public void setHighlightFullBarEnabled(boolean enabled) { mHighlightFullBarEnabled = enabled; }

    public boolean isHighlightPerDragEnabled() { return mHighlightPerDragEnabled; }

    public void setHighlightPerDragEnabled(boolean enabled) { mHighlightPerDragEnabled = enabled; }

    /**
     * Only stored: this stub has no pinch, double-tap or scale zooming, and the scale flags below
     * are likewise never acted on, whereas the library's chart zooms by touch according to them.
     */
    public void setPinchZoom(boolean enabled) { mPinchZoomEnabled = enabled; }

    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoomEnabled = enabled; }

    public boolean isScaleXEnabled() { return mScaleXEnabled; }

    public void setScaleXEnabled(boolean enabled) { mScaleXEnabled = enabled; }

    public boolean isScaleYEnabled() { return mScaleYEnabled; }

    public void setScaleYEnabled(boolean enabled) { mScaleYEnabled = enabled; }

    public void setFitBars(boolean enabled) { mFitBars = enabled; }

    /** Recomputes the axes' ranges and labels and the content area from the data. */
    @Override
    public void notifyDataSetChanged() {
        if (mData == null || mRenderer == null) return;
        mRenderer.initBuffers();
        // The x range always gets half a bar width of padding on each side, while the library adds
        // that padding only when fit bars is on; mFitBars is never read here.
        float half = mData.getBarWidth() / 2f;
        mXAxis.calculate(mData.getXMin() - half, mData.getXMax() + half);
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum);
        float density = getResources().getDisplayMetrics().density;
        float bottom = mExtraBottomOffset + (mXAxis.isEnabled() ? mXAxisRenderer.getLabelHeight() + mXAxis.getYOffset() * density : 0f);
        mViewPortHandler.restrainViewPort(getPaddingLeft(), getPaddingTop() + mExtraTopOffset, getPaddingRight(), getPaddingBottom() + bottom);
        float xRange = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, xRange, mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, xRange, mAxisRight.mAxisMaximum - mAxisRight.mAxisMinimum, mAxisRight.mAxisMinimum);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Neither the legend nor the description is drawn, unlike the library's chart.
        if (mData == null) return;
        drawLimitLines(canvas, true);
        mRenderer.drawData(canvas);
        drawLimitLines(canvas, false);
        mXAxisRenderer.renderAxisLabels(canvas);
        if (valuesToHighlight()) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
            if (mMarker != null) {
                for (Highlight high : mIndicesToHighlight) {
                    IBarDataSet set = mData.getDataSetByIndex(high.getDataSetIndex());
                    BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
                    if (e == null) continue;
                    mMarker.refreshContent(e, high);
                    mMarker.draw(canvas, high.getDrawX(), high.getDrawY());
                }
            }
        }
    }

    private void drawLimitLines(Canvas canvas, boolean behindData) {
        for (YAxis axis : new YAxis[] {mAxisLeft, mAxisRight}) {
            if (axis.isDrawLimitLinesBehindDataEnabled() != behindData) continue;
            for (LimitLine line : axis.getLimitLines()) {
                float[] pts = {0f, line.getLimit()};
                getTransformer(axis.getAxisDependency()).pointValuesToPixel(pts);
                mLimitLinePaint.setStyle(Paint.Style.STROKE);
                mLimitLinePaint.setColor(line.getLineColor());
                mLimitLinePaint.setStrokeWidth(line.getLineWidth());
                mLimitLinePaint.setPathEffect(line.getDashPathEffect());
                mLimitLinePath.reset();
                mLimitLinePath.moveTo(mViewPortHandler.contentLeft(), pts[1]);
                mLimitLinePath.lineTo(mViewPortHandler.contentRight(), pts[1]);
                canvas.drawPath(mLimitLinePath, mLimitLinePaint);
            }
        }
    }

    /** A tap highlights the bar nearest to it, or clears the highlight when it hits the same bar again. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lifting is handled, as a tap; the library also drags, zooms and highlights
        // while dragging, which this stub ignores along with mHighlightPerDragEnabled.
        if (mData == null || !mHighLightPerTapEnabled) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Highlight high = getHighlightByTouchPoint(event.getX(), event.getY());
            Highlight[] current = mIndicesToHighlight;
            boolean same = high != null && current != null && current.length > 0
                    && current[0].getX() == high.getX() && current[0].getDataSetIndex() == high.getDataSetIndex();
            highlightValue(same ? null : high, true);
            performClick();
        }
        return true;
    }

    public Highlight getHighlightByTouchPoint(float x, float y) {
        // Without data this stub fails on mData below, while the library returns null;
        // onTouchEvent checks for data before calling it.
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) continue;
            float[] value = {x, y};
            getTransformer(set.getAxisDependency()).pixelsToValue(value);
            BarEntry e = set.getEntryForXValue(value[0], value[1]);
            if (e == null) continue;
            float distance = Math.abs(e.getX() - value[0]);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return best;
    }

    @Override
    public boolean performClick() { return super.performClick(); }
}
