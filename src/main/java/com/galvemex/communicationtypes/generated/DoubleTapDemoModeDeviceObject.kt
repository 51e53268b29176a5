/*
 * Wraps a DoubleTapDemoMode structure as a single device object, pairing it with a fixed device
 * object id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Remark: Double tap demo mode.
 */
@Serializable
data class DoubleTapDemoModeDeviceObject(
    override val content: DoubleTapDemoMode,
) : SingularDeviceObject {
    /**
     * Fixed for every instance, so the id never depends on the wrapped content.
     */
    override val id: DeviceObjectId = DeviceObjectId.DOUBLE_TAP_DEMO_MODE
}
