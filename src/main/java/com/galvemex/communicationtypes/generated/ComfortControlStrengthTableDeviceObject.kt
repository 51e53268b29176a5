/*
 * Holds AbsoluteStrength values as a serializable array device object tagged
 * COMFORT_CONTROL_STRENGTH_TABLE, with a selector built from the array length and offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class ComfortControlStrengthTableDeviceObject(override val content: Array<AbsoluteStrength>, private val offset: Int=0):ArrayDeviceObject<AbsoluteStrength> {
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.COMFORT_CONTROL_STRENGTH_TABLE

    /**
     * Compares arrays by contents, not by reference as a data class would; offset is ignored, so
     * tables differing only in offset are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class.java != other::class.java) return false

        other as ComfortControlStrengthTableDeviceObject

        if (!content.contentEquals(other.content)) return false
        if (id != other.id) return false

        return true
    }

    /**
     * Uses contentHashCode to match equals, and likewise leaves offset out.
     */
    override fun hashCode(): Int {
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
