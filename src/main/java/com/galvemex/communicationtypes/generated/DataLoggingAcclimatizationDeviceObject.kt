/*
 * Wraps a DataLoggingAcclimatization as the singular device object with its id fixed to
 * DATA_LOGGING_ACCLIMATIZATION.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class DataLoggingAcclimatizationDeviceObject(
    override val content: DataLoggingAcclimatization,
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.DATA_LOGGING_ACCLIMATIZATION
}
