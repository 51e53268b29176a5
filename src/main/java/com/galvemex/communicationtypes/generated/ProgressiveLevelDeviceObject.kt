/*
 * Serializable single device object carrying one ProgressiveLevel, tagged with the
 * PROGRESSIVE_LEVEL id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class ProgressiveLevelDeviceObject  constructor(override val content: ProgressiveLevel

): SingularDeviceObject {
    /**
     * Fixed for the class, not taken from the constructor.
     */
    override val id: DeviceObjectId = DeviceObjectId.PROGRESSIVE_LEVEL

}
