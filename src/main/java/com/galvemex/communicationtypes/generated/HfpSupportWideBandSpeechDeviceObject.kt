/*
 * Wraps a single HfpSupportWideBandSpeech value as a serializable device object whose id is always
 * HFP_SUPPORT_WIDE_BAND_SPEECH.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
internal data class HfpSupportWideBandSpeechDeviceObject(override val content: HfpSupportWideBandSpeech): SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.HFP_SUPPORT_WIDE_BAND_SPEECH
}
