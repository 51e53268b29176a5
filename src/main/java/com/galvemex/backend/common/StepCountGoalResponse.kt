/*
 * Holds one step-count goal: its creation time, time frame and an optional whole-number value.
 */
package com.galvemex.backend.common

data class StepCountGoalResponse(
    val createdOnUtc: String?,
    val timeFrame: TimeFrame,
    val value: Int?
)
