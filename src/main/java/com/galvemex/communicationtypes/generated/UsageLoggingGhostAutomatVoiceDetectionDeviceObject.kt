/*
 * Makes a UsageLoggingGhostAutomatVoiceDetection value a serializable SingularDeviceObject with a
 * fixed DeviceObjectId.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class UsageLoggingGhostAutomatVoiceDetectionDeviceObject constructor(override val content: UsageLoggingGhostAutomatVoiceDetection) : SingularDeviceObject {
    /**
     * Declared in the class body, so the data class's equals and copy depend only on content.
     */
    override val id: DeviceObjectId = DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_VOICE_DETECTION
}
