/*
 * Pairs HeartRateStreamData content with the HEART_RATE_STREAM_DATA id, which is set in the class
 * body so callers supply only the content.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class HeartRateStreamDataDeviceObject(
    override val content: HeartRateStreamData,
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.HEART_RATE_STREAM_DATA
}
