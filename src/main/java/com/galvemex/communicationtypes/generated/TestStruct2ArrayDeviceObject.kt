package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

/**
 * Device object containing a variable number of array elements
 *
 * @property content Content of the object
 * @property selector Element selector, specifying the start index and number of elements for a communication cycle
 * @property id Device object identifier
 */
@Serializable
data class TestStruct2ArrayDeviceObject(
    override val content: Array<TestStruct2>,
    private val offset: Int = 0
) : ArrayDeviceObject<TestStruct2> {
    /**
     * Count always matches content.size; with the default offset of 0, the selector covers the
     * whole array.
     */
    override val selector: ElementSelector = ElementSelector(count = content.size, offset = offset)
    override val id: DeviceObjectId = DeviceObjectId.TEST_STRUCT2_ARRAY

    @OptIn(ExperimentalStdlibApi::class)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TestStruct2ArrayDeviceObject

        // Arrays compare by reference, so elements are compared one by one. Offset is not
        // compared, so objects differing only in offset are equal.
        if (!content.contentEquals(other.content)) return false
        if (id != other.id) return false

        return true
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun hashCode(): Int {
        // Built from the same fields as equals, so equal objects hash alike.
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
