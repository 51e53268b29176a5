/*
 * Wraps SingleTapStats content as a singular device object whose id is fixed to the live
 * single-tap-stats entry.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class LiveSingleTapStatsDeviceObject(override val content: SingleTapStats) : SingularDeviceObject
{
    override val id: DeviceObjectId = DeviceObjectId.LIVE_SINGLE_TAP_STATS
}
