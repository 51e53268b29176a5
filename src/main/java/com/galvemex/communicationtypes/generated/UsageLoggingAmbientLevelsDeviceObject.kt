/*
 * Wraps a UsageLoggingAmbientLevels value as a singular device object whose id is always
 * USAGE_LOGGING_AMBIENT_LEVELS, so callers supply only the content.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class UsageLoggingAmbientLevelsDeviceObject constructor(
    public override val content: UsageLoggingAmbientLevels
) : SingularDeviceObject {
    public override val id: DeviceObjectId = DeviceObjectId.USAGE_LOGGING_AMBIENT_LEVELS
}
