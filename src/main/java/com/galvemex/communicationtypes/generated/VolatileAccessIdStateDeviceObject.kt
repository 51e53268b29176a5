/*
 * Pairs a VolatileAccessId content value with the fixed identifier VOLATILE_ACCESS_ID_STATE, so
 * every instance reports the same id whatever its content.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Volatile Access ID State DeviceObject
 */
@Serializable
data class VolatileAccessIdStateDeviceObject(
    override val content: VolatileAccessId
) : SingularDeviceObject
{
    override val id: DeviceObjectId = DeviceObjectId.VOLATILE_ACCESS_ID_STATE
}
