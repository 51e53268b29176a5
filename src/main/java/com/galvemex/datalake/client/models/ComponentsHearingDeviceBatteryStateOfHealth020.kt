package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * State of health of the battery
 *
 * @param actualCapacity The actual battery capacity
 * @param partialChargeCycles Number of partial charge cycles
 * @param fullChargeCyclesFromEmpty Number of full charge cycles from empty
 */
@Serializable
data class ComponentsHearingDeviceBatteryStateOfHealth020(

    @SerialName("ActualCapacity") val actualCapacity: Int,
    @SerialName("PartialChargeCycles") val partialChargeCycles: Int,
    @SerialName("FullChargeCyclesFromEmpty") val fullChargeCyclesFromEmpty: Int,

)
