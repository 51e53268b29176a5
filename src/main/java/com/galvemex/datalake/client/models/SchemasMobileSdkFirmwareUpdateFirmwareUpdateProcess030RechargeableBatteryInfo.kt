/*
 * Carries a rechargeable battery reading as one integer, read and written under the serial key
 * BatteryInfo.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess030RechargeableBatteryInfo(
    @SerialName("BatteryInfo") val batteryInfo: Int,
)
