/*
 * Draws a round indicator whose highlighted arcs widen as a percent value grows. The layout
 * attributes are read once through IndicatorViewHelper when the view is constructed. Each onDraw
 * recomputes square bounds from the current size and padding, then draws a filled centre dot, two
 * outline rings, and two selected-colour arcs centred on the top of the circle. setPercent stores
 * the value and invalidates the view, so the arcs change on the next draw.
 */
package com.galvemex.phonak.dsapp.commonui.tuning.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class FocusIndicator extends View implements ValueIndicator {
    /**
     * A single Paint is shared by every shape, and its style and colour are switched before each
     * draw call. The order of setStyle and setColor in onDraw therefore decides what each shape
     * looks like.
     */
    private Paint fillPaint;

    /**
     * Nothing clamps this value, so values outside 0 to 100 give sweeps outside the 30 to 240
     * degree range that interpolate produces.
     */
    private int percent;
    private IndicatorViewHelper indicatorViewHelper;

    public FocusIndicator(Context context) {
        this(context, null);
    }

    public FocusIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * The attributes are read before the Paint is built, so the stroke width and the starting
     * colour come from the layout values, or from the helper defaults when there are none.
     */
    void init(AttributeSet attrs, int defStyleAttr) {
        indicatorViewHelper = new IndicatorViewHelper();
        indicatorViewHelper.handleAttributes(getContext(), attrs);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStrokeWidth(indicatorViewHelper.lineWidth);
        fillPaint.setColor(indicatorViewHelper.baseColor);
    }

    private void calculateBounds() {
        indicatorViewHelper.calculateBounds(this);

    }

    /**
     * Calling invalidate schedules a redraw, and the new sweep is worked out from this value at
     * that point. Like any View invalidate, this must run on the UI thread.
     */
    public void setPercent(int percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The bounds are recomputed on every draw, so changes to size or padding take effect
        // without a separate layout callback.
        calculateBounds();
        int color = indicatorViewHelper.baseColor;
        int selectedColor = indicatorViewHelper.selectedColor;
        float lineWidth = indicatorViewHelper.lineWidth;
        RectF drawingBoundsF = indicatorViewHelper.drawingBoundsF;
        float cx = drawingBoundsF.left + drawingBoundsF.width() / 2;
        float cy = drawingBoundsF.centerY();

        float sweepAngle = interpolate(percent);
        // Canvas angles run clockwise from three o'clock, so -90 points straight up, and
        // subtracting half the sweep centres the arc on the top. At percent 50 the sweep is 135,
        // so the start is -157.5 and the arc ends at -22.5.
        float startAngle = -90 - sweepAngle / 2;

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(selectedColor);
        // The centre dot uses the line width as its radius, so a thicker line also gives a bigger
        // dot.
        canvas.drawCircle(cx, cy, lineWidth, fillPaint);

        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setColor(color);
        // The inner ring has a quarter of the bounds width as its radius. The outer ring, drawn
        // next, has half the width, so it touches the bounds.
        float outerCircleRadius = drawingBoundsF.width() / 4;
        canvas.drawCircle(cx, cy, outerCircleRadius, fillPaint);
        canvas.drawCircle(cx, cy, drawingBoundsF.width() / 2, fillPaint);

        // Actual Focus of the indicator
        fillPaint.setColor(selectedColor);
        // This rectangle is the bounds inset by the inner ring radius on every side, so the arc
        // lies on the inner ring. Passing false for useCenter draws an open stroke with no wedge.
        canvas.drawArc(
                drawingBoundsF.left + outerCircleRadius, drawingBoundsF.top + outerCircleRadius,
                drawingBoundsF.right - outerCircleRadius, drawingBoundsF.bottom - outerCircleRadius,
                startAngle, sweepAngle, false, fillPaint);
        // The full bounds put this second arc on the outer ring, with the same start and sweep.
        canvas.drawArc(drawingBoundsF, startAngle, sweepAngle, false, fillPaint);
    }

    /**
     * Maps linearly from percent to degrees: 0 gives 30, 100 gives 240, and 50 gives 2.1 × 50 + 30
     * = 135.
     */
    public float interpolate(int percent) {
        return 210/100f * percent + 30;
    }
}
