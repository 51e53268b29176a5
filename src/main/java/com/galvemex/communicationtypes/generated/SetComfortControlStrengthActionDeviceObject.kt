/*
 * Pairs an AbsoluteStrength content with the fixed comfort control strength action id as a
 * serializable singular device object.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class SetComfortControlStrengthActionDeviceObject(
    override val content: AbsoluteStrength
) : SingularDeviceObject {
    /**
     * Not a constructor parameter, so every instance carries this same id.
     */
    override val id: DeviceObjectId = DeviceObjectId.SET_COMFORT_CONTROL_STRENGTH_ACTION
}
