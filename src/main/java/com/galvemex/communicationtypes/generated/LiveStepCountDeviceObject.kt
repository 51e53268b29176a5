package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Data-class equality and copy cover only content, since id is declared in the body.
 */
@Serializable
data class LiveStepCountDeviceObject(
    override val content: LiveStepCount,
) : SingularDeviceObject {
    // Fixed id; serialized only when it differs from the default or defaults are encoded.
    override val id: DeviceObjectId = DeviceObjectId.LIVE_STEP_COUNT
}
