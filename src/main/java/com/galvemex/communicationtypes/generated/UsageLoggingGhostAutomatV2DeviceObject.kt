/*
 * Pairs a UsageLoggingGhostAutomatV2 with the fixed id USAGE_LOGGING_GHOST_AUTOMAT_V2, which copy
 * cannot change.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class UsageLoggingGhostAutomatV2DeviceObject(
    override val content: UsageLoggingGhostAutomatV2,
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_V2
}
