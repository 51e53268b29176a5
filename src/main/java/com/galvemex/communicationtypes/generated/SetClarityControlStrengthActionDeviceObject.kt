package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Instances differ only by their AbsoluteStrength content; the clarity-control action id is fixed
 * per class.
 */
@Serializable
data class SetClarityControlStrengthActionDeviceObject(
    override val content: AbsoluteStrength,
) : SingularDeviceObject {
    // Serialized, but not part of the constructor, copy, equals or toString
    override val id: DeviceObjectId = DeviceObjectId.SET_CLARITY_CONTROL_STRENGTH_ACTION
}
