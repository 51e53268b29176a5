/*
 * Holds FeatureActivityHistory entries under the short-term history id, builds the selector from
 * the array length and offset, and bases equality and hashing on array contents plus the fixed id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

/**
 * Short term history for the feature activities
 */
@Serializable
data class FeatureActivitiesShortTermHistoryDeviceObject(
    override val content: Array<FeatureActivityHistory>,
    private val offset: Int = 0
) : ArrayDeviceObject<FeatureActivityHistory> {

    /**
     * The array size is read at construction, so an empty array gives a selector count of zero.
     */
    override val selector: ElementSelector = ElementSelector(
        content.size,
        offset = offset
    )

    /**
     * The id is fixed per class, so two instances that pass the class check in equals always share
     * it.
     */
    override val id: DeviceObjectId = DeviceObjectId.FEATURE_ACTIVITIES_SHORT_TERM_HISTORY

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FeatureActivitiesShortTermHistoryDeviceObject
        if (!content.contentEquals(other.content)) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        // contentHashCode keeps the hash consistent with the element-wise equals; offset is
        // excluded here as well.
        return content.contentHashCode() * 31 + id.hashCode()
    }
}
