/*
 * Pairs a BatteryStateOfHealthV2 payload with the fixed BATTERY_STATE_OF_HEALTH_V2 device object
 * id, so each instance carries its identifier alongside its content.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * BATTERY_STATE_OF_HEALTH_V2
 */
@Serializable
public data class BatteryStateOfHealthV2DeviceObject(
    override val content: BatteryStateOfHealthV2,
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.BATTERY_STATE_OF_HEALTH_V2

    /**
     * Forwards to SingularDeviceObject's default serialize.
     */
    public override fun serialize(order: ByteOrder): Array<Byte> = super.serialize(order)
}
