package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// Generated file, do not edit.

/**
 * Represents the base _deviceObject_ of an XDom device.
 */
@Serializable
data class XDomBaseCharDeviceObject(override val content: XDomChar) : SingularDeviceObject {
	override val id: DeviceObjectId = DeviceObjectId.X_DOM_BASE_CHAR
}
