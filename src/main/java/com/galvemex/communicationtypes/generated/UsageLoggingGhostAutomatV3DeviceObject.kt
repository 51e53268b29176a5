/*
 * Wraps UsageLoggingGhostAutomatV3 content as a serializable SingularDeviceObject with a fixed
 * DeviceObjectId.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class UsageLoggingGhostAutomatV3DeviceObject constructor(override val content: UsageLoggingGhostAutomatV3) : SingularDeviceObject {
    /**
     * Not a constructor parameter, so every instance carries the same id.
     */
    override val id: DeviceObjectId = DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_V3
}
