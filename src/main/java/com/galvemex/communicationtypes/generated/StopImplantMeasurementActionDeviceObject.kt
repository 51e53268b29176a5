/*
 * Defines the stop-implant-measurement action as a single device object with no content and a
 * fixed id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Action command to stop an implant measurement
 */
@Serializable
public data class StopImplantMeasurementActionDeviceObject(
    public override val content: Void
): SingularDeviceObject {
    /**
     * Declared in the body, so data-class equality and copy ignore this id.
     */
    public override val id: DeviceObjectId = DeviceObjectId.STOP_IMPLANT_MEASUREMENT_ACTION
}
