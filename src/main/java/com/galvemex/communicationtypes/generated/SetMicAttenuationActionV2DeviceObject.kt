/*
 * Wraps a MicAttenuationActionV2 payload as a serializable singular device object tagged with a
 * fixed identifier.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Set microphone attenuation level
 */
@Serializable
public data class SetMicAttenuationActionV2DeviceObject(
    override val content: MicAttenuationActionV2
) : SingularDeviceObject {
    /**
     * Declared in the body, so data-class equality and copy consider only content.
     */
    override val id: DeviceObjectId = DeviceObjectId.SET_MIC_ATTENUATION_ACTION_V2
}
