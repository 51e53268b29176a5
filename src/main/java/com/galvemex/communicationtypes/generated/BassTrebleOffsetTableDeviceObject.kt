/*
 * Serializable device object holding an array of RelativeStrength entries under the bass/treble
 * offset table id, with an element selector built from the array length and offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
public data class BassTrebleOffsetTableDeviceObject(
    override val content: Array<RelativeStrength>,
    private val offset: Int = 0
) : ArrayDeviceObject<RelativeStrength> {
    /**
     * Three entries at offset 2 give count = 3, offset = 2.
     */
    override val selector: ElementSelector = ElementSelector( count = content.size, offset = offset)
    override val id = DeviceObjectId.BASS_TREBLE_OFFSET_TABLE


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BassTrebleOffsetTableDeviceObject) return false

        // Arrays are compared element by element, not by reference; offset takes no part in
        // equality.
        if (!content.contentEquals(other.content)) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }

}
