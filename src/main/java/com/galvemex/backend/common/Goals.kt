/*
 * Holds optional step count and usage time goals; either may be null.
 */
package com.galvemex.backend.common

data class Goals (

    val stepCountGoal: StepCountGoal?,
    val usageTimeGoal: UsageTimeGoal?
)
