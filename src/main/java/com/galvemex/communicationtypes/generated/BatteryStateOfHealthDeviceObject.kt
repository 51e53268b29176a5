/*
 * Pairs a BatteryStateOfHealth payload with the BATTERY_STATE_OF_HEALTH object id. Serialization
 * is passed straight to SingularDeviceObject's default implementation.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class BatteryStateOfHealthDeviceObject(override val content: BatteryStateOfHealth): SingularDeviceObject {

    override val id: DeviceObjectId = DeviceObjectId.BATTERY_STATE_OF_HEALTH

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        return super<SingularDeviceObject>.serialize(byteOrder)
    }
}
