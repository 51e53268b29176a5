/*
 * Wraps an XDomChar payload as a serializable singular device object with a fixed identifier.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public
    data class SetXDomBaseCharActionDeviceObject(
    override val content : com.galvemex.communicationtypes.generated.XDomChar
): SingularDeviceObject {
    /**
     * Declared in the body, not the constructor, so every instance reports this id.
     */
    override val id : DeviceObjectId = DeviceObjectId.SET_X_DOM_BASE_CHAR_ACTION
}
