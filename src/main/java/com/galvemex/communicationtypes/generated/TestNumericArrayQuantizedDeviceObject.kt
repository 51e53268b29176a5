/*
 * Holds TestNumericQuantized elements as an array device object under the
 * TEST_NUMERIC_ARRAY_QUANTIZED id. The selector is fixed at construction from the array length and
 * offset, and equality and hashing look at element values.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class TestNumericArrayQuantizedDeviceObject(
    override val content: Array<TestNumericQuantized>,
    private val offset: Int = 0
) : ArrayDeviceObject<TestNumericQuantized> {
    /**
     * Computed once when the object is built; for example, four elements with the default offset
     * give ElementSelector(4, 0).
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id = DeviceObjectId.TEST_NUMERIC_ARRAY_QUANTIZED

    // Equality is based on the array contents and the id only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as TestNumericArrayQuantizedDeviceObject
        // contentEquals compares the elements pairwise, whereas plain Array equality would compare
        // references.
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int = content.contentHashCode() * 31 + id.hashCode()
}
