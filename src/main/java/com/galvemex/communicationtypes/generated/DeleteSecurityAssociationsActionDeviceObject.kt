/*
 * Serializable device object tagged with the fixed DELETE_SECURITY_ASSOCIATIONS_ACTION identifier,
 * whose content is of type Void; the id lives outside the constructor, so callers cannot set it.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class DeleteSecurityAssociationsActionDeviceObject(override val content: Void) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.DELETE_SECURITY_ASSOCIATIONS_ACTION
}
