/*
 * Pairs a RollingLogStatus content with a fixed device object id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class HeartRateMeasurementsStatusDeviceObject(
    override val content: RollingLogStatus,
) : SingularDeviceObject {
    /**
     * Because it is declared in the body, the id is left out of equals, hashCode and copy.
     */
    override val id: DeviceObjectId = DeviceObjectId.HEART_RATE_MEASUREMENTS_STATUS
}
