/*
 * Wraps a BtLowEnergyRxStatistics payload as a singular device object whose id is fixed to
 * BT_LOW_ENERGY_RX_STATISTICS.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class BtLowEnergyRxStatisticsDeviceObject(
    override val content: BtLowEnergyRxStatistics,
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.BT_LOW_ENERGY_RX_STATISTICS
}
