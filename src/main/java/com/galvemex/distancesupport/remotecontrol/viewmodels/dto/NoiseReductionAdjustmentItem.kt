/*
 * Groups two slider items, one for noise reduction and one for focus.
 */
package com.galvemex.distancesupport.remotecontrol.viewmodels.dto

data class NoiseReductionAdjustmentItem(
    val noiseReduction: SliderAdjustmentItem,
    val focus: SliderAdjustmentItem
)
