/*
 * Pairs an adjustment value with an optional streaming source type and an optional Float change
 * callback.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment.dtos

import com.galvemex.remotecontrol.interfacemodel.features.presetkit.StreamingSourceType

data class AmbientBalanceDisplayItem(
    val value: AdjustmentValue,
    val streamingSourceType: StreamingSourceType?,
    val listener: ((Float) -> Unit)? = null
)
