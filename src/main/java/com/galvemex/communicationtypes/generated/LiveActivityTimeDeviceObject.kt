/*
 * Wraps a LiveActivityTime payload as a singular device object whose id is always
 * LIVE_ACTIVITY_TIME.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Only content is a constructor parameter, so callers cannot set a different id.
 */
@Serializable
data class LiveActivityTimeDeviceObject(
    override val content: LiveActivityTime
) : SingularDeviceObject {
    // Serialized, but kept out of copy/equals/hashCode/toString
    override val id: DeviceObjectId = DeviceObjectId.LIVE_ACTIVITY_TIME
}
