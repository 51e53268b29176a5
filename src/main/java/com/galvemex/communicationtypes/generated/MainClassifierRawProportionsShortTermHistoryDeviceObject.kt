/*
 * Wraps an array of classifier proportion histories as an array device object with a fixed id. The
 * element selector is built once from the array length and the offset. Equality and hashing
 * compare the array element by element.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class MainClassifierRawProportionsShortTermHistoryDeviceObject (
    override val content: Array<ClassifierProportionHistory>,
    private val offset: Int = 0
) : ArrayDeviceObject<ClassifierProportionHistory> {

    /**
     * Computed at construction, so it always reflects the size of the array passed in, together
     * with the given offset.
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)

    override val id: DeviceObjectId = DeviceObjectId.MAIN_CLASSIFIER_RAW_PROPORTIONS_SHORT_TERM_HISTORY

    // Equality is based on the array contents and the object id only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as MainClassifierRawProportionsShortTermHistoryDeviceObject
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        // Uses contentHashCode to stay consistent with the contentEquals check above, so equal
        // objects hash alike.
        return content.contentHashCode() * 31 + id.hashCode()
    }
}
