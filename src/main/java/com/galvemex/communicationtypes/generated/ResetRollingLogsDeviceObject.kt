package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Reset rolling logs.
 */
@Serializable
public data class ResetRollingLogsDeviceObject(
    /**
     * Reset rolling logs.
     */
    override val content: RollingLogsBox,
) : SingularDeviceObject {
    /**
     * Id of type [DeviceObjectId]
     */
    override val id: DeviceObjectId = DeviceObjectId.RESET_ROLLING_LOGS
}
