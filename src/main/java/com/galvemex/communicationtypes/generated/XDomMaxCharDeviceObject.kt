/*
 * Binds an XDomChar content value to the fixed device object id X_DOM_MAX_CHAR as a singular
 * device object.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class XDomMaxCharDeviceObject(
    override val content: XDomChar,
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.X_DOM_MAX_CHAR
}
