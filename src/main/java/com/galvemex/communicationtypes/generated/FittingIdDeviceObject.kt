package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

import kotlinx.serialization.Serializable

@Serializable
data class FittingIdDeviceObject(
    /** The content of the device object. */
    override val content: FittingId,
) : SingularDeviceObject {
    /** The ID of the device object. */
    override val id: DeviceObjectId = DeviceObjectId.FITTING_ID
}
