/*
 * Serializable SingularDeviceObject holding a MuteState, identified by CROS_MUTE.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class CrosMuteDeviceObject(
    override val content: MuteState
) : SingularDeviceObject {
    /**
     * Fixed per class, so instances differ only in content.
     */
    override val id: DeviceObjectId = DeviceObjectId.CROS_MUTE
}
