/*
 * Stand-in for the MPAndroidChart chart library, which no registry here serves: only the members
 * this project calls, written from its callers. It keeps the data set it is given and draws it as
 * plain shapes (bars, axis labels, limit lines) on its canvas.
 */
package com.github.mikephil.charting.renderer;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Works out which x values get labels and writes them under the content. */
public class XAxisRenderer {
    protected ViewPortHandler mViewPortHandler;
    protected XAxis mXAxis;
    protected AxisBase mAxis;
    protected Transformer mTrans;
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mLabelHeight = 0;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mAxis = xAxis;
        mTrans = trans;
    }

    /** Labels go on whole values, at most labelCount of them; centred labels sit half a step on. */
    public Transformer getTransformer() { return mTrans; }

    public void computeAxis(float min, float max) {
        int first = (int) Math.ceil(min);
        int last = (int) Math.floor(max);
        int span = Math.max(0, last - first + 1);
        int step = Math.max(1, (int) Math.ceil(span / (double) Math.max(1, mAxis.getLabelCount())));
        int count = span == 0 ? 0 : (span - 1) / step + 1;
        mAxis.mEntries = new float[count];
        mAxis.mCenteredEntries = new float[count];
        mAxis.mEntryCount = count;
        for (int i = 0; i < count; i++) {
            mAxis.mEntries[i] = first + i * step;
            mAxis.mCenteredEntries[i] = mAxis.mEntries[i] + step / 2f;
        }
        computeSize();
    }

    public void computeSize() {
        applyPaint();
        String longest = mAxis.getLongestLabel();
        Rect bounds = new Rect();
        mAxisLabelPaint.getTextBounds(longest, 0, longest.length(), bounds);
        mLabelHeight = bounds.height();
    }

    public int getLabelHeight() { return mLabelHeight; }

    private void applyPaint() {
        mAxisLabelPaint.setTextSize(mAxis.getTextSize() * Resources.getSystem().getDisplayMetrics().density);
        mAxisLabelPaint.setColor(mAxis.getTextColor());
    }

    public void renderAxisLabels(Canvas c) {
        if (!mAxis.isEnabled()) return;
        applyPaint();
        float y = mViewPortHandler.contentBottom() + mAxis.getYOffset();
        float[] positions = new float[mAxis.mEntryCount * 2];
        boolean centered = mAxis.isCenterAxisLabelsEnabled();
        for (int i = 0; i < mAxis.mEntryCount; i++) {
            positions[i * 2] = centered ? mAxis.mCenteredEntries[i] : mAxis.mEntries[i];
        }
        mTrans.pointValuesToPixel(positions);
        MPPointF anchor = MPPointF.getInstance(0.5f, 0f);
        for (int i = 0; i < mAxis.mEntryCount; i++) {
            String label = mAxis.getValueFormatter().getAxisLabel(mAxis.mEntries[i], mAxis);
            drawLabel(c, label, positions[i * 2], y, anchor, 0f);
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        float width = mAxisLabelPaint.measureText(formattedLabel);
        float lineHeight = mAxisLabelPaint.getFontMetrics(null);
        c.drawText(formattedLabel, x - width * anchor.x, y - mAxisLabelPaint.ascent() - lineHeight * anchor.y, mAxisLabelPaint);
    }
}
