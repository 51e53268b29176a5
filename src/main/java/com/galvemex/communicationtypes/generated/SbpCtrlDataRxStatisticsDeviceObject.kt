/*
 * Wraps an SbpCtrlDataRxStatistics payload as a serializable singular device object with a fixed
 * identifier.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class SbpCtrlDataRxStatisticsDeviceObject(override val content: SbpCtrlDataRxStatistics) : SingularDeviceObject {
    /**
     * Declared in the body, so the id is constant and stays out of equals and copy.
     */
    override val id: DeviceObjectId = DeviceObjectId.SBP_CTRL_DATA_RX_STATISTICS
}
