/*
 * Draws a focus indicator: the base circle outline, a filled pie centered on the top of the circle
 * whose angle narrows as the percent rises, and a center dot set apart from the pie by a cleared
 * ring.
 */
package com.galvemex.mobilesdk.sharedui.tuning.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

public class FocusIndicatorView extends BaseIndicatorView {

    private RectF drawingBoundsF = new RectF();
    private Paint secondaryPaint;
    private PorterDuffXfermode clipMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    public FocusIndicatorView(Context context) {
        super(context);
    }

    public FocusIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    void init(AttributeSet attrs, int defStyle) {
        //for off-screen transparency
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        super.init(attrs, defStyle);
        // Copies basePaint after super.init has built it. The field has no initializer, so this
        // value, set during the superclass constructor, survives the subclass field setup.
        secondaryPaint = new Paint(basePaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        secondaryPaint.setColor(basePaint.getColor());
        float sweepAngle = interpolate(percent);
        prepareBounds();
        secondaryPaint.setStyle(Paint.Style.FILL);
        //filled pie centered on the top of the circle
        canvas.drawArc(drawingBoundsF, -90 - sweepAngle / 2, sweepAngle, true, secondaryPaint);
        // CLEAR erases a disc one line width wider than the center dot, cutting a gap in the pie
        // and outline before the dot is painted back in normal mode.
        secondaryPaint.setXfermode(clipMode); //Changes the paint mode
        canvas.drawCircle(centerX, centerY, Constants.CENTER_DOT_MULTIPLIER * radius + lineWidth, secondaryPaint);
        secondaryPaint.setXfermode(null);
        //central dot inside the cleared gap
        canvas.drawCircle(centerX, centerY, Constants.CENTER_DOT_MULTIPLIER * radius, secondaryPaint);
    }

    private void prepareBounds() {
        float top = centerY - radius;
        float left = centerX - radius;
        float bottom = centerY + radius;
        float right = centerX + radius;
        drawingBoundsF.set(left, top, right, bottom);
    }

    @Override
    public void setPercent(int percent) {
        super.setPercent(percent);
        // Redraws with the new angle; the base setter only stores the clamped value.
        invalidate();
    }

    /**
     * Calculates sweep angle based on percents
     *
     * @param percentage the focus value in percent
     * @return the sweep angle in degrees
     */

    public float interpolate(int percentage) {
        int inputMax = 100;
        int inputMin = 0;
        int outputMax = Constants.MAX_FOCUS_ANGLE;
        int outputMin = Constants.MIN_FOCUS_ANGLE;

        // Example: percent 0 gives 30 + 1.0 * 210 = 240 degrees, 50 gives 30 + 0.5 * 210 = 135,
        // and 100 gives 30. setPercent clamps to 0..100, but this public method takes any int as
        // given.
        float percentageDelta = (float) (inputMax - percentage) / (inputMax - inputMin);
        return outputMin + percentageDelta * outputMax;
    }
}
