/*
 * Draws the base circle plus four horizontal chords inside it, stacked upward from the bottom of
 * the circle over a height that grows with the percent.
 */
package com.galvemex.mobilesdk.sharedui.tuning.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class LoudSoundIndicatorView extends BaseIndicatorView {

    private final int lineCount = 4;
    final int segments = lineCount + 1;

    public LoudSoundIndicatorView(Context context) {
        super(context);
    }

    public LoudSoundIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoudSoundIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    void init(AttributeSet attrs, int defStyle) {
        super.init(attrs, defStyle);
        //for off-screen transparency
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //prepare initial values
        float percentHeight = getTargetHeight(percent);
        // The target height is split into five steps but only four chords are drawn, so the top
        // chord sits one step below the target. Example: radius 40, center y 50, percent 100 gives
        // target 80, step 16, and chords at y 74, 58, 42 and 26.
        float step = percentHeight / segments;
        float startPositionY = centerY + radius;
        for (int i = 0; i < 4; i++) {
            startPositionY -= step;
            addLine(canvas, startPositionY);
        }
    }


    private void addLine(Canvas canvas, float startPositionY) {
        float cathetus = Math.abs((-centerY + startPositionY));
        // The chord's half width comes from Pythagoras on the vertical distance to the center.
        // Example: radius 40, center y 50, chord at y 74 gives sqrt(1600 - 576) = 32.
        float startPositionX = (startPositionY == radius) ? radius : (float) Math.sqrt(radius * radius - cathetus * cathetus);
        canvas.drawLine(centerX - startPositionX, startPositionY, centerX + startPositionX, startPositionY, basePaint);
    }

    private float getTargetHeight(int percentage) {
        // Height runs linearly from nine line widths at 0 percent to the full diameter at 100.
        // Example: line width 6, radius 40, percent 50 gives 54 + 0.5 * (80 - 54) = 67.
        float minHeight = lineWidth + lineWidth * 8;
        int inputMin = 0;
        int inputMax = 100;
        float outputMin = minHeight;
        float outputMax = radius * 2;
        float percentageDelta = (float) percentage / (inputMax - inputMin);
        return outputMin + percentageDelta * (outputMax - outputMin);
    }

    @Override
    public void setPercent(int percent) {
        super.setPercent(percent);
        // Redraws after the base setter clamps the value to 0..100.
        invalidate();
    }
}
