/*
 * Wraps a PhoneEarSide value as a serializable singular device object with the PHONE_EAR_SIDE id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class PhoneEarSideDeviceObject(
    override val content: PhoneEarSide,
) : SingularDeviceObject {
    /**
     * Not a constructor parameter, so callers only pass the content.
     */
    override val id: DeviceObjectId = DeviceObjectId.PHONE_EAR_SIDE
}
