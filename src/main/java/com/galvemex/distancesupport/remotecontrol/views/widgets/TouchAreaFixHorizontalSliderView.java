/*
 * A horizontal slider that reads an extra showTick attribute and replaces the base touch hit test.
 * A touch counts when its x lies within targetRadiusPx of the thumb position and its y lies in a
 * band of half the frame height on each side of the rail center. The rail center is measured up
 * from the bottom of the frame by a clearance that depends on showTick.
 */
package com.galvemex.distancesupport.remotecontrol.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.galvemex.distancesupport.remotecontrol.R;
import com.galvemex.mobilesdk.sharedui.slider.base.HorizontalSliderControl;

public class TouchAreaFixHorizontalSliderView extends HorizontalSliderControl {
    /**
     * Read from the HorizontalSlider styleable and false by default; it selects the bottom
     * clearance used by getRailCenterY.
     */
    private boolean showTick;

    public TouchAreaFixHorizontalSliderView(Context context) {
        super(context);
    }

    public TouchAreaFixHorizontalSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchAreaFixHorizontalSliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void getControlAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // The base class reads its own attributes first; this only adds showTick.
        super.getControlAttributes(context, attrs, defStyleAttr);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.HorizontalSlider, 0, 0);
        try {
            showTick = attributes.getBoolean(R.styleable.HorizontalSlider_showTick, false);
        } finally {
            // Recycled in finally, so the TypedArray is released even if reading fails.
            attributes.recycle();
        }
    }

    @Override
    protected boolean isInTargetZone(float x, float y)
    {
        boolean horizontal = Math.abs(x - currentPosition) <= this.targetRadiusPx;

        float railCenterY = getRailCenterY();
        RectF frame = getCurrentFrame();
        // Evaluates to half the frame height whatever targetRadiusPx is: for a height of 40, a
        // radius of 30 gives min(30, 20) = 20, and a radius of 10 gives min(20, 20) = 20.
        float vertical = Math.min(Math.max(frame.height() / 2, targetRadiusPx), frame.height() / 2);

        return horizontal && railCenterY - vertical <= y && y <= railCenterY + vertical;
    }

    private float getRailCenterY() {
        // Example: thumb 12, shadow radius 4 and offset 2 give a clearance of 18; with ticks of 12
        // plus offset 6 and a thickest track of 4 (12 + 6 + 2 = 20), the clearance is 20, so a 60
        // px frame puts the center at 40.
        return getCurrentFrame().height() -
                (!showTick ?
                        (thumbRadiusPx + shadowRadius + shadowOffset) :
                        Math.max(thumbRadiusPx + shadowRadius + shadowOffset, tickHeightPx + tickOffsetPx + getLargestTrackThickness() / 2f));
    }
}
