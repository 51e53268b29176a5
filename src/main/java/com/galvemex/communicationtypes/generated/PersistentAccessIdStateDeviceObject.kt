/*
 * Wraps one PersistentAccessId as the content of a singular device object with a fixed object id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class PersistentAccessIdStateDeviceObject (
    override val content: PersistentAccessId
) : SingularDeviceObject {
    /**
     * Fixed for every instance, whatever the wrapped content holds.
     */
    override val id: DeviceObjectId = DeviceObjectId.PERSISTENT_ACCESS_ID_STATE
}
