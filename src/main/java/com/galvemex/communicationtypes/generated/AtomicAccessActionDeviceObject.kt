/*
 * Binds an AtomicAccessAction payload to the fixed ATOMIC_ACCESS_ACTION id as a single device
 * object.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

import kotlinx.serialization.Serializable

@Serializable
public data class AtomicAccessActionDeviceObject(
        override val content: AtomicAccessAction
): SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.ATOMIC_ACCESS_ACTION
}
