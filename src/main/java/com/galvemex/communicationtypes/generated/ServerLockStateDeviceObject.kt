/*
 * Serializable singular device object holding a ServerLockStateDescriptor under the fixed server
 * lock state identifier.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Server lock state.
 */
@Serializable
data class ServerLockStateDeviceObject(
    override val content: ServerLockStateDescriptor,
) : SingularDeviceObject {
    /**
     * Declared in the body, so every instance gets this id and the data class equals, hashCode and
     * copy ignore it.
     */
    override val id: DeviceObjectId = DeviceObjectId.SERVER_LOCK_STATE
}
