/*
 * Wraps a non-rechargeable battery state stored under the same BatteryInfo key as the rechargeable
 * model.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess050NonRechargeableBatteryInfo(
    @SerialName("BatteryInfo")
    @Contextual
    val batteryState: ComponentsHearingDeviceNonRechargeableBatteryInfo010
)
