/*
 * Pairs a BatteryStateV2Box, as its content, with the fixed BATTERY_STATE_V2 device object id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class BatteryStateV2DeviceObject (
    override val content: BatteryStateV2Box
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.BATTERY_STATE_V2
}
