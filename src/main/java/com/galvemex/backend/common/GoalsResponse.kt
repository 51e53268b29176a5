/*
 * Carries optional step-count and usage-time goals, and either one may be null on its own.
 */
package com.galvemex.backend.common

data class GoalsResponse(
    val stepCountGoal: StepCountGoalResponse?,
    val usageTimeGoal: UsageTimeGoalResponse?
)
