/*
 * Splits a step count into low, medium and high activity Int totals.
 */
package com.galvemex.health.db.dto

data class StepCountDTO(
    val lowActivity: Int,
    val mediumActivity: Int,
    val highActivity: Int
)
