/*
 * Holds one required State key. It decodes only from the strings Charging or Discharging, and any
 * other text or a missing key makes decoding throw.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthChargingPeriodTimeTable100ChargingPeriodTimeItemChargingPeriodTime(
    @SerialName("State") val state: State,
) {
    @Serializable
    enum class State(val value: String) {
        @SerialName("Charging")
        Charging("Charging"),
        @SerialName("Discharging")
        Discharging("Discharging"),
    }
}
