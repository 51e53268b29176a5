package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class ManualExerciseMinutesStartActionDeviceObject(
    override val content : ManualExerciseMinutesStartAction,
) : SingularDeviceObject {

    // Not part of equals/hashCode/copy; serialized only when it differs from the default
    override val id: DeviceObjectId = DeviceObjectId.MANUAL_EXERCISE_MINUTES_START_ACTION

    /**
     * Delegates to the interface's default encoding. This override adds no bytes of its own and
     * keeps the same byte order.
     */
    override  fun serialize(order: ByteOrder): Array<Byte> =
        super.serialize(order)
}
