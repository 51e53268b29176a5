/*
 * Draws, on top of what the base class paints, three concentric stroked rings that fade out as the
 * percent rises, and then a solid centre dot at full opacity. It reuses the centre, radius, paint
 * and percent state inherited from BaseIndicatorView. setPercent stores the value and requests a
 * redraw so the ring opacity follows it.
 */
package com.galvemex.mobilesdk.sharedui.tuning.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

public class NoiseReductionIndicatorView extends BaseIndicatorView {

    private Paint secondaryPaint;

    public NoiseReductionIndicatorView(Context context) {
        super(context);
    }

    public NoiseReductionIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoiseReductionIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    void init(AttributeSet attrs, int defStyle) {
        super.init(attrs, defStyle);

        // Copying basePaint lets the rings switch to STROKE without changing the base paint's own
        // settings.
        secondaryPaint = new Paint(basePaint);
        secondaryPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        secondaryPaint.setColor(basePaint.getColor());
        // Opacity falls linearly as percent rises: percent 0 gives 255, 40 gives 60*255/100 = 153,
        // and 100 gives 0.
        secondaryPaint.setAlpha((100 - percent) * 255 / 100);

        canvas.drawCircle(centerX, centerY, radius * 0.75f, secondaryPaint);
        canvas.drawCircle(centerX, centerY, radius * 0.55f, secondaryPaint);
        canvas.drawCircle(centerX, centerY, radius * 0.35f, secondaryPaint);

        // basePaint is shared with the base class, so it is switched to FILL only for the dot and
        // set back to STROKE afterwards.
        basePaint.setStyle(Paint.Style.FILL);
        basePaint.setAlpha(255);
        canvas.drawCircle(centerX, centerY, radius * 0.2f, basePaint);
        basePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void setPercent(int percent) {
        super.setPercent(percent);
        invalidate();
    }
}
