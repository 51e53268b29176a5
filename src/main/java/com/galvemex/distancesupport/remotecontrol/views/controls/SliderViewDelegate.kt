package com.galvemex.distancesupport.remotecontrol.views.controls

import com.galvemex.mobilesdk.sharedui.slider.base.DiscreteRange

/**
 * Operations a slider view offers: a mode switch, value and discrete-range setters for the
 * combined, left and right sliders, and a setDiscreteRange that takes no side.
 */
interface SliderViewDelegate {

    var mode: SliderViewMode

    fun setCombinedValue(value: Float)

    fun setCombinedDiscreteRange(discreteRange: DiscreteRange)

    fun setLeftValue(value: Float)

    fun setLeftDiscreteRange(discreteRange: DiscreteRange)

    fun setRightValue(value: Float)

    fun setRightDiscreteRange(discreteRange: DiscreteRange)

    fun setDiscreteRange(discreteRange: DiscreteRange)
}
