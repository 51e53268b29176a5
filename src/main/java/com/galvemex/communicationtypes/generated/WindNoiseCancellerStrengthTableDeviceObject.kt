/*
 * Wraps a table of AbsoluteStrength values as an array device object with a fixed id and an
 * element selector built from the array size and an offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class WindNoiseCancellerStrengthTableDeviceObject(
    override val content: Array<AbsoluteStrength>,
    private val offset: Int = 0,
) : ArrayDeviceObject<AbsoluteStrength> {
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.WIND_NOISE_CANCELLER_STRENGTH_TABLE

    /** Compares content element by element, plus id; offset is left out. */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WindNoiseCancellerStrengthTableDeviceObject) return false
        return content.contentEquals(other.content) && id == other.id
    }

    /**
     * Built from the same parts as equals, so objects that differ only in offset hash alike.
     */
    override fun hashCode(): Int = 31 * content.contentHashCode() + id.hashCode()
}
