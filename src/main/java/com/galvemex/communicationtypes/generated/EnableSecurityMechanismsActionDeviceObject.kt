/*
 * Serializable singular device object that carries a SecurityMechanismBox under a fixed action id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class EnableSecurityMechanismsActionDeviceObject (
    override val content: SecurityMechanismBox,
) : SingularDeviceObject {
    /**
     * Declared in the body, so every instance gets it, and equals, hashCode and copy ignore it.
     */
    override val id: DeviceObjectId = DeviceObjectId.ENABLE_SECURITY_MECHANISMS_ACTION
}
