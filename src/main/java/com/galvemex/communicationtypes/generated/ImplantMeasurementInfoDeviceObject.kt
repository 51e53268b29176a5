/*
 * Wraps one ImplantMeasurementInfo as a device object whose id is IMPLANT_MEASUREMENT_INFO
 * whatever the content.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

import kotlinx.serialization.Serializable

@Serializable
data class ImplantMeasurementInfoDeviceObject(override val content: ImplantMeasurementInfo): SingularDeviceObject {
    override val id = DeviceObjectId.IMPLANT_MEASUREMENT_INFO
}
