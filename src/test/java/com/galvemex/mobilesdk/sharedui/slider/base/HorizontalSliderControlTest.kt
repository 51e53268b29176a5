/*
 * Drags a HorizontalSliderControl measured at 600 by 100 pixels across a discrete range of 0 to 10
 * in 10 steps, checking that a partial drag snaps to a step and an overshoot clamps at the
 * maximum.
 */
package com.galvemex.mobilesdk.sharedui.slider.base

import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HorizontalSliderControlTest {

    @Test
    fun dragMapsThePositionToTheNearestStepAndStopsAtTheMaximum() {
        val context = RuntimeEnvironment.getApplication()
        val slider = HorizontalSliderControl(context, null)
        FrameLayout(context).addView(slider)
        slider.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        slider.setDiscreteRange(DiscreteRange().apply { init(0f, 0f, 10f, 10) })
        val margin = slider.slidingMargin
        // The track excludes the sliding margin at each end; a move to margin plus 0.34 of it is
        // 3.4 steps, expected to land on 3.
        val length = 600 - 2 * margin
        val touch = { action: Int, x: Float -> slider.onTouchEvent(MotionEvent.obtain(0, 0, action, x, 50f, 0)) }

        touch(MotionEvent.ACTION_DOWN, margin)
        touch(MotionEvent.ACTION_MOVE, margin + 0.34f * length)
        assertEquals(3f, slider.currentValue, 0.001f)

        // x = 600 + length lies well past the right end of the track, so the value should clamp at
        // 10.
        touch(MotionEvent.ACTION_MOVE, 600f + length)
        touch(MotionEvent.ACTION_UP, 600f + length)
        assertEquals(10f, slider.currentValue, 0.001f)
    }
}
