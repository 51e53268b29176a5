/*
 * Wraps a PhoneEarSideConfig as a serializable singular device object with the
 * PHONE_EAR_SIDE_CONFIG id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class PhoneEarSideConfigDeviceObject(
    override val content: PhoneEarSideConfig,
) : SingularDeviceObject {
    /**
     * Set in the body, so constructor calls cannot supply another id.
     */
    override val id: DeviceObjectId = DeviceObjectId.PHONE_EAR_SIDE_CONFIG
}
