/*
 * Holds one page of step-count goals, with a next-page flag and a token for fetching the following
 * page.
 */
package com.galvemex.backend.common

data class StepCountHealthGoalHistory(
    val items: Array<StepCountGoalResponse>,
    val hasNextPage: Boolean,
    val continuationToken: String
)
