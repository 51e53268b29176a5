/*
 * Binds a BassTrebleAbsoluteStrength payload to a device object whose id is always BASS_TREBLE,
 * whatever the content.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@OptIn(ExperimentalStdlibApi::class)
@Serializable
data class BassTrebleDeviceObject(
    override val content: BassTrebleAbsoluteStrength
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.BASS_TREBLE
}
