package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * State of health of the battery
 *
 * @param actualCapacity The actual battery capacity
 * @param fullChargeCycles Number of full charge cycles
 */
@Serializable
data class ComponentsHearingDeviceBatteryStateOfHealth010(

    @SerialName("ActualCapacity") val actualCapacity: Int,
    @SerialName("FullChargeCycles") val fullChargeCycles: Int,

    )
