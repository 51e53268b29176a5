/*
 * Serializable device object for the EXCEPTION_LOG_BLOB_SPD id, holding log blob chunks whose
 * selector is fixed at construction from the chunk count and offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
public data class ExceptionLogBlobSpdDeviceObject(
    override val content: Array<LogBlobChunk>,
    private val offset: Int = 0
) : ArrayDeviceObject<LogBlobChunk> {
    /**
     * Computed once at construction, so 4 chunks at offset 2 give ElementSelector(4, 2).
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.EXCEPTION_LOG_BLOB_SPD

    // Equality looks at the array contents and the id only; offset and selector are ignored.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ExceptionLogBlobSpdDeviceObject

        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        // Uses only the contents and id, matching equals, so objects differing just in offset
        // share a hash.
        return content.contentHashCode() * 31 + id.hashCode()
    }
}
