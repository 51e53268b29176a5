/*
 * Holds step counts for low, mid and high activity as a HealthValue.
 */
package com.galvemex.backend.common

data class StepCount(
    val lowActivity: Int,
    val midActivity: Int,
    val highActivity: Int
) : HealthValue
