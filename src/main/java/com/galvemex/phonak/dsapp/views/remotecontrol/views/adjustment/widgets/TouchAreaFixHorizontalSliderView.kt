/*
 * A horizontal slider with its own touch hit test: a point counts only when it lies within
 * targetRadiusPx of the thumb horizontally and within half the frame height of the rail centre
 * vertically. Where the rail centre sits depends on whether ticks are drawn, a flag read from the
 * slider's styleable attributes.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.widgets

import android.content.Context
import android.util.AttributeSet
import com.galvemex.phonak.dsapp.R
import com.galvemex.phonak.dsapp.commonui.slider.base.HorizontalSlider
import com.galvemex.phonak.dsapp.views.remotecontrol.common.use
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class TouchAreaFixHorizontalSliderView : HorizontalSlider {

    private var showTick: Boolean = false

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun getControlAttributes(context: Context, attrs: AttributeSet, defStyleAttr: Int) {
        super.getControlAttributes(context, attrs, defStyleAttr)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalSlider, 0, 0)
        typedArray.use {
            // Position 10 of the HorizontalSlider styleable; if the attribute is absent, no ticks
            // are shown.
            showTick = it.getBoolean(10, false)
        }
    }

    override fun isInTargetZone(x: Float, y: Float): Boolean {
        // Is X in target zone?
        val horizontalTolerance = abs(x - currentPosition)
        val isXInTargetZone = horizontalTolerance <= targetRadiusPx

        // Is Y in target Zone?
        val estimatedVerticalCenter = railCenterY
        val sliderHeight = currentFrame.height()
        val defaultMaxVerticalTolerance = sliderHeight / 2
        // min(max(h/2, r), h/2) always equals h/2. For a height of 40 and a radius of 30, max
        // gives 30 and min gives 20; for a radius of 10, both steps give 20.
        val verticalTolerance = min(max(defaultMaxVerticalTolerance, targetRadiusPx), sliderHeight / 2f)
        val isYInTargetZone = y in (estimatedVerticalCenter - verticalTolerance)..(estimatedVerticalCenter + verticalTolerance)
        return isXInTargetZone && isYInTargetZone
    }

    // Vertical center of the rail, measured up from the bottom of the frame; the ticks take extra space when shown
    private val railCenterY: Float
        get() = currentFrame.height() - if (showTick) {
            // Takes the larger of the thumb's reach and the ticks' reach. With thumb 12, shadow 2
            // and offset 1 the thumb gives 15, and ticks of 10 plus 6 plus half of 4 give 18, so
            // on a frame 60 high the centre is 42.
            max(thumbRadiusPx + shadowRadius + shadowOffset, tickHeightPx + tickOffsetPx + largestTrackThickness / 2f)
        } else {
            thumbRadiusPx + shadowRadius + shadowOffset
        }
}
