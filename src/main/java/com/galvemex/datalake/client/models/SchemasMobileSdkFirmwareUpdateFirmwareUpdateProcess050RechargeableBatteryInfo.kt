/*
 * Carries one integer battery level as a kotlinx-serializable data class.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoded and decoded JSON use the key BatteryInfo, not batteryLevel.
 */
@Serializable
data class SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess050RechargeableBatteryInfo(
    @SerialName("BatteryInfo")
    val batteryLevel: Int
)
