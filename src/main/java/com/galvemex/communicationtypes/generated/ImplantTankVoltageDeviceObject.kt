/*
 * Wraps one ImplantTankVoltage value as a serializable singular device object tagged with the
 * IMPLANT_TANK_VOLTAGE identifier.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class ImplantTankVoltageDeviceObject(
    override val content: ImplantTankVoltage
) : SingularDeviceObject {
    override val id = DeviceObjectId.IMPLANT_TANK_VOLTAGE
}
