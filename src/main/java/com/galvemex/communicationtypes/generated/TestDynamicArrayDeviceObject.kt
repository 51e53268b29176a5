/*
 * Wraps an array of TestNumeric elements as a serializable device object with a fixed id, and
 * derives its selector from the array length and an offset that defaults to zero.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
public data class TestDynamicArrayDeviceObject(
    override val content: Array<TestNumeric>,
    private val offset: Int = 0
) : ArrayDeviceObject<TestNumeric> {
    /**
     * Computed once at construction, so three elements with the default offset give
     * ElementSelector(3, 0).
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.TEST_DYNAMIC_ARRAY

    // Equality only looks at the content and the id, not at offset or selector.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TestDynamicArrayDeviceObject
        // contentEquals compares the elements, because plain array equality would compare
        // references.
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        return content.contentHashCode() * 31 + id.hashCode()
    }
}
