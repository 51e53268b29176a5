/*
 * Ties ClassifierClassToProgramTypeMapping content to one fixed device object id through the
 * SingularDeviceObject interface.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class GhostAutomatClassToProgramTypeMappingDeviceObject(
    override val content: ClassifierClassToProgramTypeMapping
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING
}
