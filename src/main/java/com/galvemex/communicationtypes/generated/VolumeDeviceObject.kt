/*
 * Pairs a VolumeObject payload with the fixed VOLUME identifier, so the current volume travels as
 * one serializable device object.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Represents the current volume of the accessory.
 */
@Serializable
public data class VolumeDeviceObject(public override val content: VolumeObject): SingularDeviceObject {
    public override val id: DeviceObjectId = DeviceObjectId.VOLUME
}
