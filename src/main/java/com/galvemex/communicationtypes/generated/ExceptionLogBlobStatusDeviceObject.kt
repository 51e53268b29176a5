/*
 * Pairs RollingLogStatus content with the EXCEPTION_LOG_BLOB_STATUS id, which is set in the class
 * body so callers pass only the content.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class ExceptionLogBlobStatusDeviceObject(
    override val content: RollingLogStatus,
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.EXCEPTION_LOG_BLOB_STATUS
}
