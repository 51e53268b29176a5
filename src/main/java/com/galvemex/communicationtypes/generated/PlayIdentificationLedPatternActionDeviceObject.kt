/*
 * Declares a serializable singular device object whose content is Void and whose id is always the
 * play-identification-LED-pattern action.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
/// Play the identification LED pattern for the device.
public data class PlayIdentificationLedPatternActionDeviceObject(
    override val content: Void,
): SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.PLAY_IDENTIFICATION_LED_PATTERN_ACTION
}
