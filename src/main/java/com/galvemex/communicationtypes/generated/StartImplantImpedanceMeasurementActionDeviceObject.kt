/*
 * Wraps a Void payload as a serializable singular device object tagged with the
 * impedance-measurement action id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class StartImplantImpedanceMeasurementActionDeviceObject(
    override val content: Void
) : SingularDeviceObject {
    /**
     * Fixed in the body, so data-class equality and copy ignore it.
     */
    override val id: DeviceObjectId = DeviceObjectId.START_IMPLANT_IMPEDANCE_MEASUREMENT_ACTION
}
