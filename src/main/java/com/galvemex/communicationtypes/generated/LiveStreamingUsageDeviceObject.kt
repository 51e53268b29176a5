package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Singular device object that carries live streaming usage information.
 */
@Serializable
public data class LiveStreamingUsageDeviceObject(
    override val content: LiveStreamingUsage,
) : SingularDeviceObject {
    /**
     * Fixed for every instance; the constructor takes only content, so callers cannot set another
     * id.
     */
    override val id: DeviceObjectId = DeviceObjectId.LIVE_STREAMING_USAGE
}
