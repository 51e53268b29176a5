/*
 * Wraps a VolumeRange as a serializable single-value device object that always carries the
 * AMBIENT_BALANCE_RANGE id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class AmbientBalanceRangeDeviceObject(
    override val content: VolumeRange
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.AMBIENT_BALANCE_RANGE

}
