/*
 * Wraps an AtomicAccessStateDescriptor as a singular device object whose id is fixed to
 * ATOMIC_ACCESS_STATE.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Class representing the Atomic Access State DeviceObject.
 */
@Serializable
data class AtomicAccessStateDeviceObject (
    public override val content: AtomicAccessStateDescriptor
) : SingularDeviceObject {
    /**
     * The id is not a constructor parameter, so every instance reports the same id.
     */
    override val id: DeviceObjectId = DeviceObjectId.ATOMIC_ACCESS_STATE
}
