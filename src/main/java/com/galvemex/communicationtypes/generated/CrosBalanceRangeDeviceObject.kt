/*
 * Serializable SingularDeviceObject carrying a VolumeRange under a fixed id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class CrosBalanceRangeDeviceObject(
    override val content: VolumeRange
) : SingularDeviceObject {
    /**
     * Initialized in the body, so no constructor argument can change this id.
     */
    override val id: DeviceObjectId = DeviceObjectId.CROS_BALANCE_RANGE
}
