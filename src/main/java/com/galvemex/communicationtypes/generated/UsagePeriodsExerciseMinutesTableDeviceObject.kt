/*
 * Wraps an array of UsagePeriodsExerciseMinutes as a serializable array device object with a fixed
 * id, and derives its element selector from the array length and the offset. Equality and hashing
 * are overridden to use the array's elements instead of its reference.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class UsagePeriodsExerciseMinutesTableDeviceObject (
    override val content: Array<UsagePeriodsExerciseMinutes>,
    private val offset: Int = 0,
) : ArrayDeviceObject<UsagePeriodsExerciseMinutes> {
    /**
     * The count is always the array length, so an array of 4 elements with offset 2 gives count 4
     * and offset 2.
     */
    override val selector: ElementSelector = ElementSelector(count = content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.USAGE_PERIODS_EXERCISE_MINUTES_TABLE

    // Equality compares the array contents and the id only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UsagePeriodsExerciseMinutesTableDeviceObject

        // A data class's generated equals would compare arrays by reference, so contentEquals
        // compares them element by element.
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        // Offset is left out, so objects that are equal by equals also hash alike.
        return content.contentHashCode() * 31 + id.hashCode()
    }
}
