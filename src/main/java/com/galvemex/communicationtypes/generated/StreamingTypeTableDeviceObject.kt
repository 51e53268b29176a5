/*
 * Presents an array of StreamingTypeBox values as the STREAMING_TYPE_TABLE device object, with an
 * element selector built from the array length and a starting offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class StreamingTypeTableDeviceObject(
    override val content: Array<StreamingTypeBox>,
    private val offset: Int = 0
) : ArrayDeviceObject<StreamingTypeBox> {
    /**
     * Built once from content.size and offset, so four boxes with offset 2 give ElementSelector(4,
     * 2).
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.STREAMING_TYPE_TABLE

    // Equality considers the content and the id only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as StreamingTypeTableDeviceObject
        // Arrays compare by identity by default, so contentEquals is needed to compare the boxes
        // element by element.
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        return content.contentHashCode() * 31 + id.hashCode()
    }
}
