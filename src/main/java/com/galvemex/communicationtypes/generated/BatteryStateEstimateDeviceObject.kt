/*
 * Device-object wrapper that pairs a BatteryStateEstimate payload with its fixed object id, so the
 * content can be routed as a SingularDeviceObject.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * [SingularDeviceObject] implementation for [DeviceObjectId.BATTERY_STATE_ESTIMATE].
 */
@Serializable
public data class BatteryStateEstimateDeviceObject(
    public override val content: BatteryStateEstimate,
) : SingularDeviceObject {
    /**
     * Fixed for every instance and not a constructor parameter.
     */
    public override val id: DeviceObjectId = DeviceObjectId.BATTERY_STATE_ESTIMATE
}
