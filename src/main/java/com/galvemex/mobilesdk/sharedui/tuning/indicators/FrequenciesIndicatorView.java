/*
 * Draws five vertical bars of rising height along the bottom of a padded square area, like a
 * signal meter, and colors each bar by whether the percent reaches that bar's threshold. Colors,
 * line width and bounds come from IndicatorViewHelper, and the bounds are recomputed on every
 * draw.
 */
package com.galvemex.mobilesdk.sharedui.tuning.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class FrequenciesIndicatorView extends View {

    private final int linesCount = 5;
    private final float startRatio = 0.30f;
    private IndicatorViewHelper indicatorViewHelper;
    private Paint fillPaint;
    private int percent;

    public FrequenciesIndicatorView(Context context) {
        this(context, null);
    }

    public FrequenciesIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrequenciesIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    void init(AttributeSet attrs, int defStyleAttr) {
        indicatorViewHelper = new IndicatorViewHelper();
        indicatorViewHelper.handleAttributes(getContext(), attrs);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStrokeWidth(indicatorViewHelper.lineWidth);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setColor(indicatorViewHelper.baseColor);
    }


    private void calculateBounds() {
        indicatorViewHelper.calculateBounds(this);
    }

    public void setPercent(int percent) {
        // Not clamped here; a negative value leaves every bar in the base color.
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        calculateBounds();

        final int normalColor = indicatorViewHelper.baseColor;
        final int focusedColor = indicatorViewHelper.selectedColor;
        final RectF bounds = indicatorViewHelper.drawingBoundsF;

        final float height = bounds.height();

        fillPaint.setStrokeWidth(indicatorViewHelper.lineWidth);
        // Bars are evenly spaced, so the first sits on the left edge of the bounds and the fifth
        // on the right edge.
        float stepWidth = bounds.width() / (linesCount - 1);

        for (int i = 0; i < linesCount; i++) {
            float lineX = bounds.left + stepWidth * i;
            // The height fraction grows by 0.175 per bar: 0.30, 0.475, 0.65, 0.825 and 1.0 of the
            // bounds height.
            float lineHeight = startRatio + 0.07f / 0.4f * i;
            // Bar i takes the selected color once percent is at least i * 20, so bar 0 is selected
            // at percent 0 and percent 80 selects all five.
            fillPaint.setColor(percent < i * 20 ? normalColor : focusedColor);
            canvas.drawLine(lineX, bounds.bottom, lineX, bounds.bottom - lineHeight * height, fillPaint);
        }
    }
}
