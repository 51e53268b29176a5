/*
 * Pairs a BtClassicRxStatisticsV2 payload with its own device object identifier, separate from the
 * first version's.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class BtClassicRxStatisticsV2DeviceObject(
    override val content: BtClassicRxStatisticsV2,
) : SingularDeviceObject {
    /**
     * Not a constructor parameter, so callers cannot pair V2 content with another id.
     */
    override val id: DeviceObjectId = DeviceObjectId.BT_CLASSIC_RX_STATISTICS_V2
}
