package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Every instance reports the same fixed id, set by the class, not passed in.
 */
@Serializable
public data class LiveStreamingUsageV2DeviceObject(
    override val content: LiveStreamingUsageV2,
) : SingularDeviceObject {
    // Declared outside the constructor so equality, copy and toString only use content.
    override val id: DeviceObjectId = DeviceObjectId.LIVE_STREAMING_USAGE_V2
}
