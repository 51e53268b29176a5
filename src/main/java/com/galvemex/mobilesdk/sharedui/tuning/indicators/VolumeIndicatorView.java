/*
 * Fills a circular segment inside the circle laid out by BaseIndicatorView, on top of what the
 * base class draws. The segment is an arc centred on the bottom point, closed by a straight chord,
 * with a sweep of 3.6 degrees per percent. Because the arc is symmetric about the bottom point,
 * the chord is horizontal and the fill rises from the bottom as the percent grows. onDraw rebuilds
 * the path from the current percent each time.
 */
package com.galvemex.mobilesdk.sharedui.tuning.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

public class VolumeIndicatorView extends BaseIndicatorView {

    private RectF drawingBoundsF;
    private Paint fillPaint;
    private Path fillPath;

    public VolumeIndicatorView(Context context) {
        super(context);
    }

    public VolumeIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VolumeIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    void init(AttributeSet attrs, int defStyle) {
        super.init(attrs, defStyle);
        // A copy of basePaint is used so that switching to FILL_AND_STROKE leaves the base paint
        // unchanged.
        fillPaint = new Paint(basePaint);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPath = new Path();
        drawingBoundsF = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The colour is copied from basePaint on each draw so the fill matches the base colour.
        fillPaint.setColor(basePaint.getColor());
        prepareBounds();
        // Percent 25 gives a 90-degree sweep starting at 45 degrees, and 100 gives a full
        // 360-degree disk.
        final float angle = (percent * 360f / 100f);
        fillPath.reset();
        fillPath.addArc(drawingBoundsF, 90f - angle / 2f, angle);
        // Closing the path joins the arc ends with a chord, so the fill is a segment, not a wedge.
        fillPath.close();
        canvas.drawPath(fillPath, fillPaint);
    }

    private void prepareBounds() {
        // The oval is inset by lineWidth on every side.
        final float left = centerX - radius + lineWidth;
        final float top = centerY - radius + lineWidth;
        final float right = centerX + radius - lineWidth;
        final float bottom = centerY + radius - lineWidth;
        drawingBoundsF.set(left, top, right, bottom);
    }

    @Override
    public void setPercent(int percent) {
        super.setPercent(percent);
        // Discard the previous arc; onDraw also resets fillPath before adding the new one.
        fillPath.reset();
        invalidate();
    }
}
