/*
 * Wraps a Void content value as a serializable singular device object whose id is always the
 * start-battery-estimation-measurement action.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class StartBatteryEstimationMeasurementActionDeviceObject(
    override val content: Void,
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.START_BATTERY_ESTIMATION_MEASUREMENT_ACTION
}
