/*
 * Wraps an array of ClassifierProportion values as a serializable array device object with a fixed
 * id, deriving its element selector from the array's size and an offset that defaults to 0.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class MainClassifierRawProportionsDeviceObject(
    override val content: Array<ClassifierProportion>,
    private val offset: Int = 0
) : ArrayDeviceObject<ClassifierProportion> {
    /**
     * Built once at construction, so three elements with offset 5 give ElementSelector(3, 5).
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.MAIN_CLASSIFIER_RAW_PROPORTIONS

    // Arrays need element-wise comparison; equality covers content and id only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // The class check above ensures this cast cannot fail.
        other as MainClassifierRawProportionsDeviceObject

        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        var result = content.contentHashCode()
        // Uses the same fields as equals, so equal objects hash alike.
        result = 31 * result + id.hashCode()
        return result
    }
}
