/*
 * Wraps an array of TestNumeric values as an array device object with a fixed id. Its element
 * selector is built from the array length and a start offset. Equality and hashing compare the
 * array's elements, not its identity.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class TestNumericArrayDeviceObject(
    override val content: Array<TestNumeric>,
    private val offset: Int = 0
) : ArrayDeviceObject<TestNumeric> {
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id = DeviceObjectId.TEST_NUMERIC_ARRAY

    // Equality is based on the array contents and the id only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as TestNumericArrayDeviceObject
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    /**
     * Uses the same fields as equals, so objects that differ only in offset compare equal and hash
     * alike.
     */
    override fun hashCode(): Int = content.contentHashCode() * 31 + id.hashCode()
}
