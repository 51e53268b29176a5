package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/** Device object holding the disabled security mechanisms. */
@Serializable
public data class DisabledSecurityMechanismsDeviceObject(
    /** Security mechanisms which are disabled. */
    public override val content: SecurityMechanismBox,
) : SingularDeviceObject {
    /**
     * Fixed per type; being a body property, it stays out of equals, hashCode and copy.
     */
    public override val id: DeviceObjectId = DeviceObjectId.DISABLED_SECURITY_MECHANISMS
}
