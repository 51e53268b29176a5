/*
 * Carries one integer battery reading, serialized by kotlinx.serialization under the key
 * BatteryInfo.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess040RechargeableBatteryInfo(
    @SerialName("BatteryInfo")
    val batteryInfo: Int
)
