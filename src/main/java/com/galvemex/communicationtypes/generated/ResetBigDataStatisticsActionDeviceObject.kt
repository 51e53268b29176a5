/*
 * Declares a serializable singular device object whose id is fixed to the big-data statistics
 * reset action.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class ResetBigDataStatisticsActionDeviceObject(
    override val content: Void
) : SingularDeviceObject {
    /**
     * Set by an initializer, not the constructor, so every instance reports this same id.
     */
    override val id: DeviceObjectId = DeviceObjectId.RESET_BIG_DATA_STATISTICS_ACTION
}
