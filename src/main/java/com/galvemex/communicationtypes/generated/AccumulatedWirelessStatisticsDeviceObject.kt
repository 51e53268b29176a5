/*
 * Wraps accumulated wireless receive statistics as a serializable singular device object with a
 * fixed device object identifier.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class AccumulatedWirelessStatisticsDeviceObject(override val content: AccumulatedWirelessRxStatistics): SingularDeviceObject {
    override val id = DeviceObjectId.ACCUMULATED_WIRELESS_STATISTICS
}
