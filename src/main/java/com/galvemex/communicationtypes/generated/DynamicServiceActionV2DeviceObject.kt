/*
 * Wraps a DynamicServiceActionV2 payload as a singular device object, tagged with the fixed
 * DYNAMIC_SERVICE_ACTION_V2 identifier.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class DynamicServiceActionV2DeviceObject(
    override val content: DynamicServiceActionV2
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.DYNAMIC_SERVICE_ACTION_V2
}
