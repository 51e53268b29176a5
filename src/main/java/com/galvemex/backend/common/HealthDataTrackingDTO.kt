/*
 * Records an enabled flag together with the time it was updated, kept as a UTC string.
 */
package com.galvemex.backend.common

data class HealthDataTrackingDTO(
    val enabled: Boolean,
    val updatedOnUtc: String
)
