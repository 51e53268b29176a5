/*
 * Carries one AbsoluteStrength as a set-directionality-control-strength action device object with
 * a fixed id, and hands serialization to SingularDeviceObject's implementation.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class SetDirectionalityControlStrengthActionDeviceObject(
    override val content: AbsoluteStrength
) : SingularDeviceObject {
    /**
     * Declared in the body rather than the constructor, so data-class equality, hashCode and copy
     * ignore it.
     */
    override val id: DeviceObjectId = DeviceObjectId.SET_DIRECTIONALITY_CONTROL_STRENGTH_ACTION

    @Suppress("RedundantOverride")
    override fun serialize(order: ByteOrder): Array<Byte> {
        return super.serialize(order)
    }
}
