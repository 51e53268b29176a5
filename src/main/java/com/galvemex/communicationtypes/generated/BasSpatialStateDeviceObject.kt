/*
 * Binds a spatial-state box to the device object id BAS_SPATIAL_STATE, reusing
 * SingularDeviceObject's serialization unchanged.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class BasSpatialStateDeviceObject(
    override val content: BasSpatialStateBox
) : SingularDeviceObject {
    companion object {}

    override val id: DeviceObjectId = DeviceObjectId.BAS_SPATIAL_STATE

    /**
     * This override only forwards to SingularDeviceObject's own serialize.
     */
    override fun serialize(byteOrder: ByteOrder) = super.serialize(byteOrder)
}
