/*
 * Draws five vertical bars of fixed relative heights. Each bar is a full-length line in the base
 * colour with a selected-colour line over it whose length is scaled by the percent. Attributes
 * come from IndicatorViewHelper at construction, bounds are recomputed on every draw, and
 * setPercent stores the value and invalidates the view.
 */
package com.galvemex.phonak.dsapp.commonui.tuning.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class NoiseReductionIndicator extends View implements ValueIndicator {
    /**
     * Bar heights, left to right, as fractions of the bounds height. The length of this array sets
     * both the number of bars and their spacing.
     */
    private final float[] ratios = {0.5f, 1, 0.4f, 0.8f, 0.6f};
    private Paint fillPaint;
    private IndicatorViewHelper indicatorViewHelper;
    /**
     * Nothing clamps this value, so a percent above 100 makes the overlay longer than the base
     * bar.
     */
    private int percent;


    public NoiseReductionIndicator(Context context) {
        this(context, null);
    }

    public NoiseReductionIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoiseReductionIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    void init(AttributeSet attrs, int defStyleAttr) {
        indicatorViewHelper = new IndicatorViewHelper();
        indicatorViewHelper.handleAttributes(getContext(), attrs);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStrokeWidth(indicatorViewHelper.lineWidth);
        fillPaint.setStyle(Paint.Style.STROKE);
        // Round caps extend each line half a stroke width past its ends, so the bars reach
        // slightly beyond the computed heights.
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setColor(indicatorViewHelper.baseColor);
    }

    private void calculateBounds() {
        indicatorViewHelper.calculateBounds(this);

    }

    public void setPercent(int percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        calculateBounds();
        int color = indicatorViewHelper.baseColor;
        int selectedColor = indicatorViewHelper.selectedColor;

        RectF drawingBounds = indicatorViewHelper.drawingBoundsF;
        float lineHeight = drawingBounds.height();
        float cY = drawingBounds.centerY();

        // The stroke width is reapplied on every draw from the helper's value.
        fillPaint.setStrokeWidth(indicatorViewHelper.lineWidth);

        // Dividing by one less than the bar count puts the first bar on the left edge and the last
        // on the right edge. A width of 200 gives a spacing of 50, with bars 0, 50, 100, 150 and
        // 200 from the left.
        float space = drawingBounds.width() / (ratios.length - 1);
        for (int i = 0; i < ratios.length; i++) {
            float cX = drawingBounds.left + i * space;
            // The ratio is halved because each line reaches both up and down from the centre line,
            // so a ratio of 1 spans the full height.
            float lineRatio = ratios[i] / 2;

            // The base line is drawn first so that the selected overlay drawn after it covers its
            // middle part.
            fillPaint.setColor(color);
            canvas.drawLine(cX, cY - lineHeight * lineRatio, cX, cY + lineHeight * lineRatio, fillPaint);

            fillPaint.setColor(selectedColor);
            // The overlay is the base half-length scaled by percent/100, in float arithmetic
            // because lineHeight is a float. With height 100, ratio 1 and percent 50, the result
            // is 100 × 0.5 × 50 / 100 = 25, so the overlay spans the centre ±25, which is half the
            // bar.
            canvas.drawLine(cX, cY - lineHeight * lineRatio * percent / 100, cX, cY + lineHeight * lineRatio * percent / 100, fillPaint);
        }
    }
}
