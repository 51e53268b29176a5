/*
 * Wraps an array of log blob chunks as a serializable device object tagged EXCEPTION_LOG_BLOB. Its
 * selector is built from the chunk count and offset, and equals and hashCode are written by hand.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
public data class ExceptionLogBlobDeviceObject(
    override val content: Array<LogBlobChunk>,
    private val offset: Int = 0
) : ArrayDeviceObject<LogBlobChunk> {
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.EXCEPTION_LOG_BLOB

    // Equality looks at the array contents and the id only; offset and selector are ignored.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ExceptionLogBlobDeviceObject

        // Arrays compare by reference under ==, so contentEquals is needed for two separate arrays
        // holding equal chunks to match.
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        return content.contentHashCode() * 31 + id.hashCode()
    }
}
