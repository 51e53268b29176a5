package com.galvemex.distancesupport.remotecontrol.viewmodels.dto

/**
 * A data transfer object that holds a value for use with adjustments which use sliders.
 *
 * @property value The wrapper class containing the slider value and range.
 * @property listener The callback listener that listens for adjustments to the sliders.
 */
data class SliderAdjustmentItem(
    val value: AdjustmentValue,
    var listener: ((Float) -> Unit)?=null
)
