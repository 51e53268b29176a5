/*
 * Wraps an array of UsagePeriodsTapGestureAction as a serializable array device object with a
 * fixed id, and derives its element selector from the array length and the offset. Equality and
 * hashing are overridden to use the array's elements instead of its reference.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class UsagePeriodsTapGestureActionTableDeviceObject (
    override val content: Array<UsagePeriodsTapGestureAction>,
    private val offset: Int = 0,
) : ArrayDeviceObject<UsagePeriodsTapGestureAction> {
    override val selector: ElementSelector = ElementSelector(count = content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.USAGE_PERIODS_TAP_GESTURE_ACTION_TABLE

    // Equality compares the array contents and the id only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class must match, so the cast on the next line cannot fail.
        if (javaClass != other?.javaClass) return false

        other as UsagePeriodsTapGestureActionTableDeviceObject

        // Arrays are compared element by element, so two separately built arrays with the same
        // actions count as equal.
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        // This uses contentHashCode to stay consistent with contentEquals, and ignores offset just
        // as equals does.
        return content.contentHashCode() * 31 + id.hashCode()
    }
}
