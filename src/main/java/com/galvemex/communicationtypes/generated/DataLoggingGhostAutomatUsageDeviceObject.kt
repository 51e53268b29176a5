/*
 * Wraps one DataLoggingGhostAutomatUsage as a single device object whose id is always
 * DATA_LOGGING_GHOST_AUTOMAT_USAGE.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

import kotlinx.serialization.Serializable

@Serializable
data class DataLoggingGhostAutomatUsageDeviceObject(
    override val content: DataLoggingGhostAutomatUsage
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.DATA_LOGGING_GHOST_AUTOMAT_USAGE
}
