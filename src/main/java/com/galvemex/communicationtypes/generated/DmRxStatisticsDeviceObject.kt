/*
 * Wraps a single DmRxStatistics value as a serializable device object whose id is always
 * DM_RX_STATISTICS.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class DmRxStatisticsDeviceObject(
    override val content: DmRxStatistics,
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.DM_RX_STATISTICS
}
