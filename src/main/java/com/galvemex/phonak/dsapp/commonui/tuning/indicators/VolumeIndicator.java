/*
 * Draws a dot at the left and five arcs that open to the right, turning each arc to the selected
 * colour once the percent reaches its 20 percent step. Unlike the other indicators, this class
 * reads its own attributes and computes its own bounds rather than using IndicatorViewHelper.
 * onDraw recomputes the bounds every time, and setPercent stores the value and invalidates the
 * view.
 */
package com.galvemex.phonak.dsapp.commonui.tuning.indicators;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galvemex.phonak.dsapp.R;

public class VolumeIndicator extends View implements ValueIndicator {
    private Paint fillPaint;

    /**
     * These defaults are used when no attributes are given or an attribute is not set.
     */
    private int baseColor = Color.BLACK;
    private int selectedColor = Color.RED;
    private float lineWidth = 8;

    /**
     * Both rectangles are allocated once in init and reused on every draw.
     */
    private RectF drawingBoundsF;
    /**
     * Its top and bottom are copied from the drawing bounds, while its left and right are shifted
     * for each arc inside the loop.
     */
    private RectF arcDrawingBoundsF;

    private int percent;

    public VolumeIndicator(Context context) {
        this(context, null);
    }

    public VolumeIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolumeIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * The Paint exists before handleAttributes runs, and the base colour is applied only after the
     * attributes have been read.
     */
    void init(AttributeSet attrs, int defStyleAttr) {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        handleAttributes(attrs);

        fillPaint.setColor(baseColor);

        drawingBoundsF = new RectF();
        arcDrawingBoundsF = new RectF();
    }

    private void handleAttributes(AttributeSet attrs) {
        // A null AttributeSet, as passed by the one-argument constructor, keeps every default.
        if (attrs == null) return;

        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.ValueIndicatorView, 0, 0
        );

        try {
            baseColor = a.getColor(0, baseColor);
            selectedColor = a.getColor(2, selectedColor);
            // getDimensionPixelSize rounds the dimension to whole pixels, and the float default is
            // truncated for the fallback.
            lineWidth = a.getDimensionPixelSize(1, (int) lineWidth);
        } finally {
            // Recycling in finally releases the TypedArray even if a read throws.
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        calculateBounds();

        float cx, cy;
        // The dot centre is moved right from the bounds' left edge by half the line width.
        float borderPaddingLeft = lineWidth / 2;
        cx = drawingBoundsF.left + borderPaddingLeft;
        cy = drawingBoundsF.centerY();

        fillPaint.setStyle(Paint.Style.FILL);
        // The dot turns to the selected colour as soon as the percent is above zero, before any
        // arc lights up.
        fillPaint.setColor(percent > 0 ? selectedColor : baseColor);
        // The dot radius is two thirds of the line width, so the default width of 8 gives about
        // 5.33.
        canvas.drawCircle(cx, cy, lineWidth / 3 * 2, fillPaint);

        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStrokeWidth(lineWidth);

        arcDrawingBoundsF.left = drawingBoundsF.left;
        arcDrawingBoundsF.top = drawingBoundsF.top;
        arcDrawingBoundsF.bottom = drawingBoundsF.bottom;

        // 100 split into five steps gives 20 percent per arc.
        final float drawingStepPercent = 100f / 5;
        float drawingStepWidth = drawingBoundsF.width() / 5;
        // A float counter keeps the sweep and threshold arithmetic in floating point.
        for (float i = 0; i <= 4; i++) {
            final int startAngle = 0;
            // The sweep grows from 30 degrees for i = 0 to 90 for i = 4 in 15-degree steps: 30,
            // 45, 60, 75, 90. All of these are whole numbers, so the int cast loses nothing.
            final int sweepAngle = (int) (30 + 60 * i / 4);

            // Arc i lights when the percent is at least 20 × (i + 1). A percent of 40 lights arcs
            // 0 and 1, 99 lights arcs 0 to 3, and only 100 or more lights all five.
            fillPaint.setColor((percent >= (drawingStepPercent * (i + 1))) ? selectedColor : baseColor);
            // The rectangle keeps the full bounds width but is shifted left by (4 − i) step
            // widths, so each earlier arc has its right-hand point further left. With a width of
            // 100 the step is 20, arc 0 shifts by 80, and arc 4 uses the bounds unchanged.
            arcDrawingBoundsF.right = drawingBoundsF.right - ((float) drawingStepWidth * (4 - i));
            arcDrawingBoundsF.left = drawingBoundsF.left - ((float) drawingStepWidth * (4 - i));
            // Starting at minus half the sweep centres each arc on the three o'clock direction. A
            // 30-degree sweep runs from -15 to 15.
            canvas.drawArc(arcDrawingBoundsF, startAngle - sweepAngle / 2f, sweepAngle, false, fillPaint);
        }
    }

    private void calculateBounds() {
        // The bounds are the largest centred square, shrunk by the padding on each side.
        float radius = Math.min(getWidth(), getHeight()) / 2f;

        drawingBoundsF.set(
                getWidth() / 2f - radius + getPaddingStart(),
                getHeight() / 2f - radius + getPaddingTop(),
                getWidth() / 2f + radius - getPaddingEnd(),
                getHeight() / 2f + radius - getPaddingBottom()
        );
    }

    /**
     * Nothing clamps this value. Negative values leave everything in the base colour, because the
     * dot needs a percent above zero.
     */
    public void setPercent(int percent) {
        this.percent = percent;
        invalidate();
    }
}
