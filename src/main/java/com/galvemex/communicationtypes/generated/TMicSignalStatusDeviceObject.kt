/*
 * Pairs a TMicSignalStatusBox with the fixed id T_MIC_SIGNAL_STATUS. As a body property, id is not
 * a copy parameter.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class TMicSignalStatusDeviceObject(
    override val content: TMicSignalStatusBox,
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.T_MIC_SIGNAL_STATUS
}
