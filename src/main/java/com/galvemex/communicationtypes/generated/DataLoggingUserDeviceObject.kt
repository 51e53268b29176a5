/*
 * Wraps one DataLoggingUser as the content of a single device object.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Data logging user data.
 */
@Serializable
data class DataLoggingUserDeviceObject(
	override val content: DataLoggingUser,
) : SingularDeviceObject {
	/**
	 * Every instance reports this same fixed id.
	 */
	override val id: DeviceObjectId = DeviceObjectId.DATA_LOGGING_USER

}
