/*
 * Wraps one XDomChar payload as a serializable singular device object with a fixed id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class SetXDomMaxCharActionDeviceObject(
    override val content: XDomChar,
) : SingularDeviceObject {
    /**
     * Same for every instance and declared outside the constructor, so equals and copy ignore it.
     */
    override val id: DeviceObjectId = DeviceObjectId.SET_X_DOM_MAX_CHAR_ACTION
}
