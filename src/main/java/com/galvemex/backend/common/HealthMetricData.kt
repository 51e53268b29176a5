/*
 * Holds an array of typed health records with an optional continuation token, and redefines
 * equality so that the records are compared element by element.
 */
package com.galvemex.backend.common

data class HealthMetricData<T : HealthValue>(
    val items: Array<HealthRecord<T>>,
    val continuationToken: String? = null
) {
    // Arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // The type argument is erased at runtime, so only the star projection can be checked here.
        other as HealthMetricData<*>

        if (!items.contentEquals(other.items)) return false
        if (continuationToken != other.continuationToken) return false

        return true
    }

    override fun hashCode(): Int {
        // A null token adds 0 to the hash, which matches equals treating two null tokens as equal.
        return items.contentHashCode() * 31 + (continuationToken?.hashCode() ?: 0)
    }
}
