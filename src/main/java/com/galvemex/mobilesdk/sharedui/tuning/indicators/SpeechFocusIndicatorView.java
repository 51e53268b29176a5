/*
 * Draws a filled dot in the selected colour, two base-colour rings at a quarter and at half of the
 * drawing width, and a selected-colour arc over each ring. Both arcs are centred on the top of the
 * circle, and their sweep grows from 30 to 240 degrees with the percent. Colours, line width and
 * bounds come from an IndicatorViewHelper. setPercent stores the value and requests a redraw, and
 * onDraw recomputes the bounds and the angles each time.
 */
package com.galvemex.mobilesdk.sharedui.tuning.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SpeechFocusIndicatorView extends View {

    private IndicatorViewHelper indicatorViewHelper;
    private Paint fillPaint;
    private int percent;

    public SpeechFocusIndicatorView(Context context) {
        this(context, null);
    }

    public SpeechFocusIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeechFocusIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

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
     * Sets a percent for the view.
     *
     * @param percent A percent from range 0-100.
     */
    public void setPercent(int percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        calculateBounds();

        final int baseColor = indicatorViewHelper.baseColor;
        final int selectedColor = indicatorViewHelper.selectedColor;
        final float lineWidth = indicatorViewHelper.lineWidth;
        final RectF drawingBounds = indicatorViewHelper.drawingBoundsF;
        final float centerX = drawingBounds.left + drawingBounds.width() / 2f;
        final float centerY = drawingBounds.centerY();
        // Canvas angles run clockwise from 3 o'clock, so starting half the sweep before -90
        // centres the arc on the top: percent 0 gives a 30-degree sweep starting at -105.
        final float selectedAngle = interpolate(percent);
        final float selectedStartAngle = -90f - selectedAngle / 2f;

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(selectedColor);
        // The centre dot's radius equals the line width.
        canvas.drawCircle(centerX, centerY, lineWidth, fillPaint);

        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setColor(baseColor);
        // A quarter of the width is both the inner ring's radius and the inset of the inner arc's
        // oval, which makes that arc lie on the inner ring.
        final float drawingBoundsWidth = drawingBounds.width() / 4f;
        canvas.drawCircle(centerX, centerY, drawingBoundsWidth, fillPaint);
        canvas.drawCircle(centerX, centerY, drawingBounds.width() / 2f, fillPaint);

        fillPaint.setColor(selectedColor);
        canvas.drawArc(
                drawingBounds.left + drawingBoundsWidth, drawingBounds.top + drawingBoundsWidth,
                drawingBounds.right - drawingBoundsWidth, drawingBounds.bottom - drawingBoundsWidth,
                selectedStartAngle, selectedAngle, false, fillPaint
        );
        // The outer arc uses the full drawing bounds as its oval, matching the outer ring of
        // radius width/2 when the bounds are square.
        canvas.drawArc(drawingBounds, selectedStartAngle, selectedAngle, false, fillPaint);
    }

    /**
     * Maps the percent linearly onto 30..240 degrees with a factor of 2.1 per point: 0 gives 30,
     * 50 gives 135, and 100 gives 240.
     */
    public float interpolate(int index) {
        final int MIN = 30;
        final int MAX = 240;
        final float factor = (MAX - MIN) / 100f;
        return index * factor + MIN;
    }
}
