/*
 * Pairs a BtClassicRxStatistics payload with its fixed device object identifier for serialization.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class BtClassicRxStatisticsDeviceObject(
    override val content: BtClassicRxStatistics,
) : SingularDeviceObject {
    /**
     * Declared in the body, so equals, hashCode and copy use only content.
     */
    override val id: DeviceObjectId = DeviceObjectId.BT_CLASSIC_RX_STATISTICS
}
