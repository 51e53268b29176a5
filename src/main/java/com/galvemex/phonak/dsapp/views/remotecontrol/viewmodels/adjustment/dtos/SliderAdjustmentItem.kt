/*
 * Pairs an adjustment value with an optional Float change callback, null by default.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment.dtos

data class SliderAdjustmentItem(
    val value: AdjustmentValue,
    val listener: ((Float) -> Unit)? = null
)
