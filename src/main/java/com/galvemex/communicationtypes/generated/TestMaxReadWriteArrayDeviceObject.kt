/*
 * Carries an array of 248-byte test blobs as a serializable array device object, with a fixed id
 * and an element selector built from the array length and a starting offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class TestMaxReadWriteArrayDeviceObject(
    override val content: Array<TestBlob248Bytes>,
    private val offset: Int = 0,
) : ArrayDeviceObject<TestBlob248Bytes> {
    /**
     * Built once at construction; for example, three blobs at the default offset give
     * ElementSelector(3, 0).
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.TEST_MAX_READ_WRITE_ARRAY

    // Equality compares the array contents and the id; the offset is not part of it.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as TestMaxReadWriteArrayDeviceObject
        // Compares element by element, because an array's own equals compares only references.
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    /**
     * Hashes the array contents rather than the array reference, so objects that are equal under
     * equals also hash alike.
     */
    override fun hashCode(): Int = content.contentHashCode() * 31 + id.hashCode()
}
