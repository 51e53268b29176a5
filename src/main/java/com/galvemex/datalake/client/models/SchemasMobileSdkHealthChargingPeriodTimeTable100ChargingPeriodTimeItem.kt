/*
 * Pairs a required Int sequence number with a required nested charging-period object. A missing
 * key or a non-integer number fails decoding.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthChargingPeriodTimeTable100ChargingPeriodTimeItem(
    @SerialName("ChargingPeriodSequenceNumber") val chargingPeriodSequenceNumber: Int,
    @SerialName("ChargingPeriodTime") val chargingPeriodTime: SchemasMobileSdkHealthChargingPeriodTimeTable100ChargingPeriodTimeItemChargingPeriodTime,
)
