/*
 * Carries one AbsoluteStrength as a DNN noise-reduction strength action with a fixed id, and
 * serializes through SingularDeviceObject's implementation using the caller's byte order.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class SetDnnNoiseReductionControlStrengthActionDeviceObject(
    override val content: AbsoluteStrength
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.SET_DNN_NOISE_REDUCTION_CONTROL_STRENGTH_ACTION

    /**
     * The override only forwards to super, so the redundant-override inspection is suppressed.
     */
    @Suppress("RedundantOverride")
    override fun serialize(order: ByteOrder): Array<Byte> {
        return super.serialize(order)
    }
}
