/*
 * Wraps battery measurement data as a single device object with a fixed id, so callers supply only
 * the content.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class BatteryMeasurementDataDeviceObject(
    override val content: BatteryMeasurementData
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.BATTERY_MEASUREMENT_DATA
}
