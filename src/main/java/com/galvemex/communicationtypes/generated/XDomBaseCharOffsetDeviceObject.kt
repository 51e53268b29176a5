package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

import kotlinx.serialization.Serializable

/** Device object holding the XDom base characteristic offset as a single XDomChar.
 */
@Serializable
data class XDomBaseCharOffsetDeviceObject(

	override val content: XDomChar
) : SingularDeviceObject {
	/**
	 * Fixed for every instance; not a constructor parameter, so equals and copy ignore it.
	 */
	override val id: DeviceObjectId = DeviceObjectId.X_DOM_BASE_CHAR_OFFSET
}
