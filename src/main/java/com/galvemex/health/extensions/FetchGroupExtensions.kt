@file:JvmName("FetchGroupExtensionsKt")

package com.galvemex.health.extensions

import com.galvemex.health.analytics.AnalyticsConsentProvider
import com.galvemex.health.cache.DeviceDataManager
import com.galvemex.health.cache.FetchGroup

/**
 * Filters out unconsented group elements based on the given [AnalyticsConsentProvider].
 *
 * @param consentProvider The analytics consent provider used for filtering.
 * @return A copy of this FetchGroup containing only the consented group elements.
 */
internal fun FetchGroup.filterConsentedFeatures(
    consentProvider: AnalyticsConsentProvider,
): FetchGroup {
    // copy keeps every other field, including seqNumbers. Only groupElements is narrowed, and it
    // may end up empty.
    return this.copy(
        groupElements = this.groupElements.filter { fetchGroupElement ->
            fetchGroupElement.isConsented(consentProvider)
        },
    )
}

/**
 * Filters out group elements based on user consent through the [AnalyticsConsentProvider]
 * under specific conditions.
 *
 * @param currentOperation The type of operation currently being performed.
 * @param allowedOperations A set of operations allowed to process data
 *        without data consent.
 * @param consentProvider The analytics consent provider used for filtering.
 * @return A list of [FetchGroup]s with filtered elements if specific conditions are met;
 *         otherwise, the original list.
 */
internal fun List<FetchGroup>.filterConsentedFeaturesIfNeeded(
    currentOperation: DeviceDataManager.OperationType,
    allowedOperations: Set<DeviceDataManager.OperationType>,
    consentProvider: AnalyticsConsentProvider,
): List<FetchGroup> {
    // In the else branch the receiver itself is returned, not a copy. LOGGING is left unfiltered
    // when SYNCING is allowed.
    return when {
        // If the current operation is LOGGING and SYNCING is not among the allowed operations,
        // filter elements based on data consent.
        currentOperation == DeviceDataManager.OperationType.LOGGING &&
            !allowedOperations.contains(DeviceDataManager.OperationType.SYNCING) -> {
            // A group stays in the list even when all of its elements are filtered out, so list
            // size and order never change.
            map {
                it.filterConsentedFeatures(consentProvider = consentProvider)
            }
        }
        // Otherwise, return the original list.
        else -> { this }
    }
}

/**
 * Gets the newest sequence number for a specific [schemaId] in the current list of [FetchGroup]s.
 *
 * @param schemaId The ID of the schema of interest.
 * @return The newest sequence number for the given ID, or null if not found.
 */
internal fun List<FetchGroup>.getNewestSequenceNumber(schemaId: String): Int? {
    // Only the first group whose elements list schemaId counts, and later groups with the same id
    // are ignored. The result is null when no group lists it.
    return this.firstOrNull { fetchGroup ->
        fetchGroup.groupElements.flatMap { feature ->
            feature.schemaIds
        }.contains(schemaId)
    }?.let { fetchGroup ->
        fetchGroup.seqNumbers.newest
    }
}

/**
 * Gets the oldest sequence number for a specific [schemaId] in the current list of [FetchGroup]s.
 *
 * @param schemaId The ID of the schema of interest.
 * @return The oldest sequence number for the given ID, or null if not found.
 */
internal fun List<FetchGroup>.getOldestSequenceNumber(schemaId: String): Int? {
    // Uses the same first-match rule as getNewestSequenceNumber but reads oldest instead of
    // newest.
    return this.firstOrNull { fetchGroup ->
        fetchGroup.groupElements.flatMap { feature ->
            feature.schemaIds
        }.contains(schemaId)
    }?.let { fetchGroup ->
        fetchGroup.seqNumbers.oldest
    }
}
