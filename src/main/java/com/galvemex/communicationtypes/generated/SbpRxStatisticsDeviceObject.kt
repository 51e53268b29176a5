/*
 * Wraps a single SbpRxStatistics value as a serializable device object.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

import kotlinx.serialization.Serializable

/** Device object holding [SbpRxStatistics]. */
@Serializable
data class SbpRxStatisticsDeviceObject (
    override val content: SbpRxStatistics,
) : SingularDeviceObject {
    /**
     * Fixed, not a constructor parameter, so every instance carries this id.
     */
    public final override val id: DeviceObjectId = DeviceObjectId.SBP_RX_STATISTICS
}
