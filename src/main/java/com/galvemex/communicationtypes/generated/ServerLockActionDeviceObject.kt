/*
 * Wraps a ServerLockAction as a singular device object whose id is always SERVER_LOCK_ACTION.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class ServerLockActionDeviceObject(override val content: ServerLockAction): SingularDeviceObject {
    override val id : DeviceObjectId = DeviceObjectId.SERVER_LOCK_ACTION
}
