/*
 * Holds one usage-time goal whose value is an optional string; unlike UsageTimeGoalResponse, its
 * timestamp field is named createdOn.
 */
package com.galvemex.backend.common

data class UsageTimeGoal(
    val createdOn: String?,
    val timeFrame: TimeFrame,
    val value: String?
)
