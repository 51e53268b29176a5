/*
 * Wraps a ReceiverActiveVent as a serializable singular device object.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class ReceiverActiveVentDeviceObject(
    override val content: ReceiverActiveVent
) : SingularDeviceObject {
    /**
     * Constant for every instance, independent of content, so the id always matches this wrapper
     * type.
     */
    override val id: DeviceObjectId = DeviceObjectId.RECEIVER_ACTIVE_VENT
}
