/*
 * Wraps a single BatteryGauge as the content of a serializable singular device object.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Device object holding a single [BatteryGauge].
 *
 */
@Serializable
data class BatteryGaugeDeviceObject(
    override val content: BatteryGauge
) : SingularDeviceObject {
    /**
     * The id is the same for every instance, whatever the content holds.
     */
    override val id: DeviceObjectId = DeviceObjectId.BATTERY_GAUGE
}
