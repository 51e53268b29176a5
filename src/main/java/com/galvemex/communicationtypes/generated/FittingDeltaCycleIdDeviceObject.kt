/*
 * Pairs a FittingDeltaCycleId payload with its fixed device object identifier, so the content is
 * addressed as one device object.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class FittingDeltaCycleIdDeviceObject(public override val content: FittingDeltaCycleId) :
    SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.FITTING_DELTA_CYCLE_ID
}
