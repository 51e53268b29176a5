/*
 * Pairs an EventLogStatus value with the EVENT_LOG_STATUS id as a single-valued device object.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class EventLogStatusDeviceObject(
    override val content: EventLogStatus,
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.EVENT_LOG_STATUS
}
