package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * DeviceObject
 * ID: DynamicServiceRejectAction
 * Description: Command to reject a dynamic service
 */
@Serializable
data class DynamicServiceRejectActionDeviceObject(
    override val content: DynamicServiceRejectAction
) : SingularDeviceObject {
    // Fixed for this device object; serialized only when it differs from the default
    override val id: DeviceObjectId = DeviceObjectId.DYNAMIC_SERVICE_REJECT_ACTION
}
