package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Every instance carries the fixed id LIVE_WALKING_DISTANCE, so only content tells instances
 * apart.
 */
@Serializable
data class LiveWalkingDistanceDeviceObject(
    override val content: LiveWalkingDistance,
) : SingularDeviceObject {
    // Kept out of the constructor so that equals, hashCode, toString and copy only use content
    override val id: DeviceObjectId = DeviceObjectId.LIVE_WALKING_DISTANCE
}
