/*
 * Wraps a BasalMetabolicRate as the singular device object for BASAL_METABOLIC_RATE. The id is a
 * fixed body property, not a constructor parameter.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class BasalMetabolicRateDeviceObject(
    override val content: BasalMetabolicRate
) : SingularDeviceObject {
    // Serialized, but kept out of copy/equals/hashCode/toString
    override val id: DeviceObjectId = DeviceObjectId.BASAL_METABOLIC_RATE
}
