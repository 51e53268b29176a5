package com.galvemex.phonak.dsapp.views.remotecontrol.views.adjustment.widgets.controls

import com.galvemex.phonak.dsapp.commonui.slider.base.DiscreteRange

/**
 * Interface through which slider state is pushed to the view. A DiscreteRange carries value,
 * default, min, max and steps together, so one call replaces all of them.
 */
interface SliderViewDelegate {

    /**
     * The current selected mode of the slider.
     */
    var mode: SliderViewMode

    /**
     * Sets the discreet range of all sliders.
     */
    fun setDiscreteRange(discreteRange: DiscreteRange)

    /**
     * Sets the discreet range of the combined slider.
     */
    fun setCombinedDiscreteRange(discreteRange: DiscreteRange)

    /**
     * Sets the discreet range of the left slider.
     */
    fun setLeftDiscreteRange(discreteRange: DiscreteRange)

    /**
     * Sets the discreet range of the right slider.
     */
    fun setRightDiscreteRange(discreteRange: DiscreteRange)

    /**
     * Sets the value of the combined slider.
     */
    fun setCombinedValue(value: Float)

    /**
     * Sets the value of the left slider.
     */
    fun setLeftValue(value: Float)

    /**
     * Sets the value of the right slider.
     */
    fun setRightValue(value: Float)
}
