/*
 * Wraps a LiveExerciseMinutes record as a singular device object with a fixed identifier.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class LiveExerciseMinutesDeviceObject(
    override val content: LiveExerciseMinutes,
) : SingularDeviceObject {
    /**
     * Declared in the body, so it is excluded from data-class equality and copy.
     */
    override val id: DeviceObjectId = DeviceObjectId.LIVE_EXERCISE_MINUTES
}
