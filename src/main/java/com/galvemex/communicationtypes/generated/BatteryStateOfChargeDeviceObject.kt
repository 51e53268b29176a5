/*
 * Same shape as the charging-start object, but every instance carries the plain
 * BATTERY_STATE_OF_CHARGE id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class BatteryStateOfChargeDeviceObject(
    override val content: BatteryStateOfCharge
) : SingularDeviceObject {
    /**
     * As a body property, this id is left out of the generated equals, hashCode and copy.
     */
    override val id: DeviceObjectId = DeviceObjectId.BATTERY_STATE_OF_CHARGE
}
