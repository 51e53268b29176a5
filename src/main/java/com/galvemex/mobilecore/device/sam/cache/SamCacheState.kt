/*
 * Holds the cache's identifiers and availability flag, and compares itself with a newer state to
 * see which identifiers moved.
 */
package com.galvemex.mobilecore.device.sam.cache

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

// An id of -1 is unknown; an unknown id never counts as changed.
@Serializable
data class SamCacheState(
    val bootCycleId: Long = -1L,
    val volatileAccessId: Int = -1,
    val persistentAccessId: Int = -1,
    val transactionId: Int = -1,
    @Transient val availability: Availability = Availability.UNAVAILABLE,
) {
    fun hasBootCycleIdChanged(newState: SamCacheState) = bootCycleId != -1L && bootCycleId != newState.bootCycleId

    fun hasVolatileIdChanged(newState: SamCacheState) = volatileAccessId != -1 && volatileAccessId != newState.volatileAccessId

    /**
     * Only growth counts here: 5 to 7 is true, but 7 to 5 is false.
     */
    fun hasPersistentIdIncreased(newState: SamCacheState) = persistentAccessId != -1 && persistentAccessId < newState.persistentAccessId

    fun hasTransactionIdChanged(newState: SamCacheState) = transactionId != -1 && transactionId != newState.transactionId

    fun isUnavailable() = availability.isUnavailable()

    fun isAvailable() = availability.isAvailable()
}
