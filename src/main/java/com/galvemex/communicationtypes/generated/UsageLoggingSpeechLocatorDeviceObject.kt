/*
 * Wraps one UsageLoggingSpeechLocator as a single device object with a fixed id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class UsageLoggingSpeechLocatorDeviceObject(
    override val content: UsageLoggingSpeechLocator
) : SingularDeviceObject {
    /**
     * Every instance reports this id, whatever its content.
     */
    override val id: DeviceObjectId = DeviceObjectId.USAGE_LOGGING_SPEECH_LOCATOR
}
