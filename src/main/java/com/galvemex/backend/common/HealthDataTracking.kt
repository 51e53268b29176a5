/*
 * Wraps an array of tracking entries, empty by default, with an optional continuation token.
 */
package com.galvemex.backend.common

data class HealthDataTracking(
    val items: Array<HealthDataTrackingDTO> = emptyArray(),
    val continuationToken: String? = null
)
