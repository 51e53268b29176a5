/*
 * Wraps a BassTrebleAbsoluteStrength as serializable singular device-object content under the
 * set-bass-treble identifier.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class SetBassTrebleActionDeviceObject(
    override val content: BassTrebleAbsoluteStrength
) : SingularDeviceObject {
    /**
     * Fixed per class, so callers supply only the content.
     */
    override val id: DeviceObjectId = DeviceObjectId.SET_BASS_TREBLE_ACTION
}
