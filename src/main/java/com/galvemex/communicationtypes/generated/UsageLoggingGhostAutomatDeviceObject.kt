/*
 * Pairs a UsageLoggingGhostAutomat with the fixed id USAGE_LOGGING_GHOST_AUTOMAT. The id is a body
 * property, so copy cannot change it.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class UsageLoggingGhostAutomatDeviceObject(
    override val content: UsageLoggingGhostAutomat,
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT
}
