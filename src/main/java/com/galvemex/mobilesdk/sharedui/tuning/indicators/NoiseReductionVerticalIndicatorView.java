/*
 * Draws five vertical rounded bars spaced evenly across the padded drawing area, each centred
 * vertically with its own height ratio. Each bar is drawn once in the base colour at full ratio
 * height and then overdrawn in the selected colour, scaled by the percent. Colours, line width and
 * bounds come from an IndicatorViewHelper, which reads the XML attributes at construction. The
 * bounds are recomputed on every draw.
 */
package com.galvemex.mobilesdk.sharedui.tuning.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class NoiseReductionVerticalIndicatorView extends View {

    /**
     * Each ratio is a bar's full height as a fraction of the drawing height, in left-to-right
     * order; the array length sets the number of bars.
     */
    private final float ratios[] = {0.5f, 1f, 0.4f, 0.8f, 0.6f};

    private IndicatorViewHelper indicatorViewHelper;
    private Paint fillPaint;
    private int percent;

    public NoiseReductionVerticalIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    public NoiseReductionVerticalIndicatorView(Context context) {
        this(context, null);
    }

    public NoiseReductionVerticalIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    void init(AttributeSet attrs, int defStyleAttr) {
        indicatorViewHelper = new IndicatorViewHelper();
        indicatorViewHelper.handleAttributes(getContext(), attrs);

        // ROUND caps make each stroked line end in a rounded bar tip.
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStrokeWidth(indicatorViewHelper.lineWidth);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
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

        // Bounds are recomputed on every draw, so size or padding changes take effect without
        // overriding onSizeChanged.
        calculateBounds();

        final int baseColor = indicatorViewHelper.baseColor;
        final int selectedColor = indicatorViewHelper.selectedColor;

        final RectF drawingBounds = indicatorViewHelper.drawingBoundsF;
        final float drawingBoundsHeight = drawingBounds.height();
        final float drawingBoundsCenterY = drawingBounds.centerY();
        // The stroke width is reapplied on each draw because the helper's lineWidth is read again
        // here rather than only at init.
        fillPaint.setStrokeWidth(indicatorViewHelper.lineWidth);
        // Bars sit at both edges with equal gaps between them: a 200 px wide area gives a spacing
        // of 50, so bars fall at left+0, 50, 100, 150 and 200.
        float distance = drawingBounds.width() / (float) (ratios.length - 1);

        for (int index = 0; index < ratios.length; index++) {
            float posX = drawingBounds.left + index * distance;
            float halfHeight = ratios[index] / 2f;

            // One paint serves both passes, so the colour must be set before each line.
            fillPaint.setColor(baseColor);
            float lineHeight = drawingBoundsHeight * halfHeight;
            canvas.drawLine(posX, drawingBoundsCenterY - lineHeight, posX, drawingBoundsCenterY + lineHeight, fillPaint);

            fillPaint.setColor(selectedColor);
            // The selected bar scales the base half-height by percent: with ratio 1, percent 50
            // and a height of 100, it extends 25 px each side of centre against the base bar's 50.
            final float selectedHeight = halfHeight * percent / 100f * drawingBoundsHeight;
            canvas.drawLine(posX, drawingBoundsCenterY - selectedHeight, posX, drawingBoundsCenterY + selectedHeight, fillPaint);
        }
    }
}
