/*
 * Wraps an array of LogBlobChunk values as an array device object with the fixed
 * DEVICE_LOG_BLOB_SPD id. Its element selector comes from the array length and a starting offset.
 * Equality, hashing and text output are overridden so that the array is compared, hashed and
 * printed by its elements rather than by reference.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

/**
 * Device object graph for DeviceLogBlobSpdDeviceObject
 * <p>
 * Object Identifier: DEVICE_LOG_BLOB_SPD
 * <p>
 * Structures Used:
 *     - LogBlobChunk
 */
@Serializable
data class DeviceLogBlobSpdDeviceObject(
    override val content: Array<LogBlobChunk>,
    private val offset: Int = 0,
) : ArrayDeviceObject<LogBlobChunk> {

    /**
     * Computed once at construction; for example, 5 chunks with offset 2 give ElementSelector(5,
     * 2).
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)

    override val id: DeviceObjectId = DeviceObjectId.DEVICE_LOG_BLOB_SPD

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as DeviceLogBlobSpdDeviceObject

        // Equality compares the chunks and the id; offset is not part of it.
        if (!content.contentEquals(other.content)) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeviceLogBlobSpdDeviceObject(content=${content.contentToString()}, offset=$offset)"
    }
}
