/*
 * Groups a required noise-reduction slider with an optional focus slider.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment.dtos

data class NoiseReductionAdjustmentItem(
    val noiseReduction: SliderAdjustmentItem,
    val focus: SliderAdjustmentItem?
)
