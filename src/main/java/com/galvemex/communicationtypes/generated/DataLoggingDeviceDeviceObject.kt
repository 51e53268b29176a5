/*
 * Wraps one DataLoggingDevice as a singular device object tagged with the DATA_LOGGING_DEVICE id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class DataLoggingDeviceDeviceObject(
    override val content: DataLoggingDevice
) : SingularDeviceObject {
    override val id = DeviceObjectId.DATA_LOGGING_DEVICE
}
