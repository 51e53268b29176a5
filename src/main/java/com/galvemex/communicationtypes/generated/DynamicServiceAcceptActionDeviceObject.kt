/*
 * Wraps a DynamicServiceAcceptAction as a serializable singular device object whose id is always
 * DYNAMIC_SERVICE_ACCEPT_ACTION.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

import kotlinx.serialization.Serializable

@Serializable
public data class DynamicServiceAcceptActionDeviceObject(override val content: DynamicServiceAcceptAction) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.DYNAMIC_SERVICE_ACCEPT_ACTION
}
