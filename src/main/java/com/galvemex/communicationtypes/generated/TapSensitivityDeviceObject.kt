/*
 * Pairs a TapSensitivityBox with the fixed id TAP_SENSITIVITY, which copy cannot change.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class TapSensitivityDeviceObject(
    override val content: TapSensitivityBox,
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.TAP_SENSITIVITY
}
