/*
 * Has the same wrapper shape as the unversioned statistics object, but holds the V2 receive
 * statistics and reports the V2 identifier.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class AccumulatedWirelessStatisticsV2DeviceObject(override val content: AccumulatedWirelessRxStatisticsV2): SingularDeviceObject {
    override val id = DeviceObjectId.ACCUMULATED_WIRELESS_STATISTICS_V2
}
