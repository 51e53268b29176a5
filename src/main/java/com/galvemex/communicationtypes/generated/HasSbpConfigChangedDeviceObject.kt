/*
 * Wraps a HasSbpConfigChanged value as a serializable singular device object whose id is always
 * HAS_SBP_CONFIG_CHANGED.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class HasSbpConfigChangedDeviceObject(
    override val content: HasSbpConfigChanged
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.HAS_SBP_CONFIG_CHANGED
}
