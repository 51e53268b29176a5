/*
 * Wraps a firmware update's battery info under the serial name "BatteryInfo". Because of
 * @Contextual, its serializer must come from the serializers module.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess010NonRechargeableBatteryInfo(
    @Contextual
    @SerialName(value = "BatteryInfo")
    public val batteryInfo: ComponentsHearingDeviceNonRechargeableBatteryInfo010
)
