package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Action object used to configure the _offset_ of the XDoM base characteristic.
 */
@Serializable
data class SetXDomBaseCharOffsetActionDeviceObject(
    override val content: XDomChar,
) : SingularDeviceObject {
    /**
     * Fixed per class rather than passed in, so every instance reports this same id.
     */
    override val id: DeviceObjectId = DeviceObjectId.SET_X_DOM_BASE_CHAR_OFFSET_ACTION
}
