package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**This object can be used to trigger application of a progressive level.
 */
@Serializable
data class ApplyProgressiveLevelActionDeviceObject(
    override val content: ApplyProgressiveLevelAction) : SingularDeviceObject {

    /**
     * A fixed identifier that pairs this wrapper with its ApplyProgressiveLevelAction content.
     */
    override val id = DeviceObjectId.APPLY_PROGRESSIVE_LEVEL_ACTION
}
