/*
 * Holds a CrosStreamModeBox as the single content of a device object and tags it with the
 * CROS_STREAM_MODE id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class CrosStreamModeDeviceObject(
    override val content: CrosStreamModeBox
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.CROS_STREAM_MODE
}
