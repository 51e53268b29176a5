package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public actual data class UsageLoggingAmbientLevelsDeviceObject actual constructor(
    public actual override val content: UsageLoggingAmbientLevels
) : SingularDeviceObject {
    /**
     * Fixed per type and declared in the body, so equals ignores it.
     */
    public actual override val id: DeviceObjectId = DeviceObjectId.USAGE_LOGGING_AMBIENT_LEVELS
}
