/*
 * Has the same fields as UsageTimeGoal, except that the timestamp field is named createdOnUtc.
 */
package com.galvemex.backend.common

data class UsageTimeGoalResponse(
    val createdOnUtc: String?,
    val timeFrame: TimeFrame,
    val value: String?
)
