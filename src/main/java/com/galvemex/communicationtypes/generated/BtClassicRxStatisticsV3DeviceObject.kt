/*
 * Wraps one BtClassicRxStatisticsV3 value as a serializable singular device object whose id is
 * always BT_CLASSIC_RX_STATISTICS_V3.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class BtClassicRxStatisticsV3DeviceObject(override val content: BtClassicRxStatisticsV3) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.BT_CLASSIC_RX_STATISTICS_V3
}
