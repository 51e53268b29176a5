/*
 * Draws a dot near the left edge and five stroked arcs that fan out towards the right, each one
 * further right and with a wider sweep. Every arc is centred on the 0-degree (3 o'clock)
 * direction. Arcs turn to the selected colour in 20-percent steps, and the dot turns to it as soon
 * as the percent is above zero. Unlike the other indicators, it reads colours and line width from
 * its own styled attributes and computes a square drawing area itself on every draw.
 */
package com.galvemex.mobilesdk.sharedui.tuning.indicators;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galvemex.mobilesdk.sharedui.R;

public class VolumeArcIndicatorView extends View {

    /**
     * maxAnge and minAnge bound the arc sweeps in degrees; numberOfArcBetween is 4, so the loop
     * draws five arcs (i = 0..4).
     */
    private final int maxAnge = 90;
    private final int minAnge = 30;
    private final int startCenterAnge = 0;
    private final int numberOfArcBetween = 4;
    private RectF drawingBoundsF;
    private RectF arcDrawingBoundsF;
    /**
     * These defaults stay in effect when no attributes are given or an attribute is absent.
     */
    private int baseColor = Color.BLACK;
    private int selectedColor = Color.RED;
    private float lineWidth = 8f;
    private Paint fillPaint;

    private int percent;

    public VolumeArcIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolumeArcIndicatorView(Context context) {
        this(context, null);
    }

    public VolumeArcIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    void init(AttributeSet attrs, int defStyle) {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handleAttributes(attrs);
        fillPaint.setColor(baseColor);
        drawingBoundsF = new RectF();
        arcDrawingBoundsF = new RectF();
    }

    private void handleAttributes(AttributeSet attributeSet) {
        if (attributeSet == null) {
            return;
        }

        final TypedArray typedArray = getContext().obtainStyledAttributes(
                attributeSet, R.styleable.ValueIndicatorView, 0, 0
        );
        try {
            baseColor = typedArray.getColor(R.styleable.ValueIndicatorView_baseColor, baseColor);
            selectedColor = typedArray.getColor(R.styleable.ValueIndicatorView_selectedColor, selectedColor);
            // getDimensionPixelSize returns whole pixels, so the width becomes an integral float.
            lineWidth = typedArray.getDimensionPixelSize(R.styleable.ValueIndicatorView_lineWidth, (int) lineWidth);
        } finally {
            // The TypedArray is recycled in finally so it is released even if reading an attribute
            // throws.
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        calculateBounds();

        // The drawing width is split into five steps, one per arc.
        float singleBarWidth = drawingBoundsF.width() / 5f;
        // The dot is inset by half the line width from the left edge.
        float x = drawingBoundsF.left + lineWidth / 2f;
        float y = drawingBoundsF.centerY();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(percent > 0 ? selectedColor : baseColor);
        canvas.drawCircle(x, y, lineWidth / 3f * 2f, fillPaint);

        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStrokeWidth(lineWidth);

        // Top and bottom stay fixed for every arc; left and right are set again inside the loop.
        arcDrawingBoundsF.left = drawingBoundsF.left;
        arcDrawingBoundsF.top = drawingBoundsF.top;
        arcDrawingBoundsF.bottom = drawingBoundsF.bottom;

        for (float i = 0f; i <= numberOfArcBetween; i++) {
            float n = i + 1;
            // Integer division gives the number of selected arcs: percent 45 gives 2, so the arcs
            // with n = 1 and 2 (i = 0 and 1) are selected.
            int factor = percent / (int) 20f;

            fillPaint.setColor(factor >= n ? selectedColor : baseColor);
            // The oval keeps the full drawing width but is shifted left by (4 - i) steps. Its
            // right edge, where the 0-degree arc sits, moves right as i grows: at a width of 200
            // the first arc sits 160 px left of the right edge and the last sits on it.
            arcDrawingBoundsF.right = drawingBoundsF.right - ((numberOfArcBetween - i) * singleBarWidth);
            arcDrawingBoundsF.left = drawingBoundsF.left - ((numberOfArcBetween - i) * singleBarWidth);

            int minMaxDiff = maxAnge - minAnge;
            // Sweep grows in equal steps: i = 0..4 gives 30, 45, 60, 75 and 90 degrees.
            int singleStep = (int) (minMaxDiff * i / numberOfArcBetween) + minAnge;
            // Starting at minus half the sweep centres each arc on 0 degrees.
            float startAnglePosition = startCenterAnge - (float) singleStep / 2f;
            canvas.drawArc(arcDrawingBoundsF, startAnglePosition, singleStep, false, fillPaint);
        }
    }

    private void calculateBounds() {
        // Builds a square of side min(width, height), centred in the view and inset by the
        // padding: a 300x200 view gives x 50..250 and y 0..200 before padding.
        final float radius = Math.min(getWidth(), getHeight()) / 2f;
        drawingBoundsF.set(
                getWidth() / 2f - radius + getPaddingStart(),
                getHeight() / 2f - radius + getPaddingTop(),
                getWidth() / 2f + radius - getPaddingEnd(),
                getHeight() / 2f + radius - getPaddingBottom()
        );
    }

    /**
     * Sets a percent for the view.
     *
     * @param percent A percent from range 0-100.
     */
    public void setPercent(int percent) {
        this.percent = percent;
        invalidate();
    }
}
