package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Action that increases or decreases the strength of the soft speech enhancement audio algorithm.
 */
@Serializable
public data class SetSoftSpeechEnhancementStrengthDeltaActionDeviceObject(
    override val content: SetRelativeStrengthAction,
) : SingularDeviceObject {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it; instances compare only by
     * content.
     */
    override val id: DeviceObjectId = DeviceObjectId.SET_SOFT_SPEECH_ENHANCEMENT_STRENGTH_DELTA_ACTION
}
