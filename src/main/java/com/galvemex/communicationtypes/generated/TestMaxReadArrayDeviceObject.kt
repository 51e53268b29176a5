/*
 * Holds an array of TestBlob252Bytes elements as a serializable device object with a fixed id, and
 * derives its selector from the element count and an offset that defaults to zero.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
public data class TestMaxReadArrayDeviceObject(
    override val content: Array<TestBlob252Bytes>,
    private val offset: Int = 0
) : ArrayDeviceObject<TestBlob252Bytes> {
    /**
     * Evaluated once per instance, so two elements at offset 5 give ElementSelector(2, 5).
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.TEST_MAX_READ_ARRAY

    // Equality only looks at the content and the id, not at offset or selector.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TestMaxReadArrayDeviceObject
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, so equal objects hash alike; contentHashCode hashes by
        // element rather than by array reference.
        return content.contentHashCode() * 31 + id.hashCode()
    }
}
