/*
 * Declares the serializable singular device object for the EXIT_IMPLANT_MEASUREMENT_ACTION id,
 * with content of type Void.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class ExitImplantMeasurementActionDeviceObject(

    override val content: Void

) : SingularDeviceObject {

    /**
     * The id is fixed in the body, so it is left out of the constructor and the data class's
     * equality.
     */
    override val id: DeviceObjectId = DeviceObjectId.EXIT_IMPLANT_MEASUREMENT_ACTION
}
