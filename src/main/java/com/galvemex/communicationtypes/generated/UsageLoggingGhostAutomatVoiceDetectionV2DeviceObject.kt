package com.galvemex.communicationtypes.generated

import kotlinx.serialization.Serializable
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

/**
 *  Device object carrying a [UsageLoggingGhostAutomatVoiceDetectionV2] record.
 */
@Serializable
data class UsageLoggingGhostAutomatVoiceDetectionV2DeviceObject(
    override val content: UsageLoggingGhostAutomatVoiceDetectionV2,
) : SingularDeviceObject {
    // Not part of equals/hashCode/copy; serialized only when it differs from the default.
    override val id: DeviceObjectId = DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_VOICE_DETECTION_V2
}
