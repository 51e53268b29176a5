/*
 * Serializable device object holding an array of BassTrebleAbsoluteStrength entries under the
 * bass/treble table id; its element selector counts the array and carries the offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
public data class BassTrebleTableDeviceObject(
    override val content: Array<BassTrebleAbsoluteStrength>,
    private val offset: Int = 0
) : ArrayDeviceObject<BassTrebleAbsoluteStrength> {
    /**
     * An empty array with the default offset gives count = 0, offset = 0.
     */
    override val selector: ElementSelector = ElementSelector( count = content.size, offset = offset)
    override val id = DeviceObjectId.BASS_TREBLE_TABLE


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BassTrebleTableDeviceObject) return false

        if (!content.contentEquals(other.content)) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash uses only array contents and id, matching equals, so two tables differing only
        // in offset hash alike.
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }

}
