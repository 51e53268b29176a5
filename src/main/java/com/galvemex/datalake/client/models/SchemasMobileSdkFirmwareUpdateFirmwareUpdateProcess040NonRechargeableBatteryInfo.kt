/*
 * Wraps a non-rechargeable battery record, read and written under the serial key BatteryInfo.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess040NonRechargeableBatteryInfo(
    @Contextual @SerialName("BatteryInfo") val batteryInfo: ComponentsHearingDeviceNonRechargeableBatteryInfo010,
)
