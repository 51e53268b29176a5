/*
 * Wraps an array of FeatureActivityEx as the FEATURE_ACTIVITIES device object, derives its element
 * selector from the array length and a start offset, and compares instances by array contents.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class FeatureActivitiesDeviceObject(
    override val content: Array<FeatureActivityEx>,
    private val offset: Int = 0
) : ArrayDeviceObject<FeatureActivityEx> {

    /**
     * Computed once at construction, e.g. five elements with offset 2 give ElementSelector(5,
     * offset = 2).
     */
    override val selector: ElementSelector = ElementSelector(
        content.size,
        offset = offset
    )

    override val id: DeviceObjectId = DeviceObjectId.FEATURE_ACTIVITIES

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FeatureActivitiesDeviceObject
        // Arrays are compared element by element; offset is never checked, so equal content at
        // different offsets counts as equal.
        if (!content.contentEquals(other.content)) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        return content.contentHashCode() * 31 + id.hashCode()
    }
}
