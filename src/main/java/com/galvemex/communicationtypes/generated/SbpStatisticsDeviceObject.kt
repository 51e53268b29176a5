/*
 * Wraps an array of Uint8Box statistics values as a serializable array device object, with a
 * selector built from the array's size and an optional offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector

import kotlinx.serialization.Serializable

/** Device object holding an array of [Uint8Box] statistics values. */
@Serializable
data class SbpStatisticsDeviceObject (
    override val content: Array<Uint8Box>,
    private val offset: Int = 0,
) : ArrayDeviceObject<Uint8Box> {
    /**
     * With three values and the default offset this is ElementSelector(3, 0).
     */
    public final override val selector: ElementSelector = ElementSelector(content.size, offset)
    public final override val id: DeviceObjectId = DeviceObjectId.SBP_STATISTICS

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as SbpStatisticsDeviceObject

        // Arrays are compared element by element here, since generated data-class equality would
        // compare array references.
        return content.contentEquals(other.content) && id == other.id
    }

    public override fun hashCode(): Int {
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
