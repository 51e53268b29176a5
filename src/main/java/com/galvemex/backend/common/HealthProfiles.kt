/*
 * Pairs profile items with an optional continuation token; the overrides treat the array by its
 * content, not by reference.
 */
package com.galvemex.backend.common

data class HealthProfiles(
    val items: Array<HealthProfileItem>,
    val continuationToken: String?
) {
    override fun toString(): String {
        return "HealthProfiles(items=${items.contentToString()}, continuationToken=$continuationToken)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HealthProfiles

        if (continuationToken != other.continuationToken) return false
        // contentEquals needs the same length and equal elements in the same order.
        if (!items.contentEquals(other.items)) return false

        return true
    }

    override fun hashCode(): Int {
        // A null token counts as 0, keeping hashCode consistent with equals.
        var result = continuationToken?.hashCode() ?: 0
        result = 31 * result + items.contentHashCode()
        return result
    }
}
