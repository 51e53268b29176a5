package com.galvemex.distancesupport.remotecontrol.viewmodels.dto

import com.galvemex.remotecontrol.interfacemodel.features.presetkit.StreamingSourceType

/**
 * DTO containing informations to display during ambient balance adjustment
 */
data class AmbientBalanceDisplayItem(
        /**
         * Current min/max value of ambient balance
         */
        val value:AdjustmentValue,
        /**
         * Selected streaming source of the hearing device
         */
        val streamingSourceType: StreamingSourceType?,
        /**
         * Listener to changes in the amient balance slider
         */
        val listener: ((Float) -> Unit)? = null)
