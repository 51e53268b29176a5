/*
 * Holds one page of usage-time goal responses, with a next-page flag and a token for fetching the
 * following page.
 */
package com.galvemex.backend.common

data class UsageTimeHealthGoalHistory(
    val items: Array<UsageTimeGoalResponse>,
    val hasNextPage: Boolean,
    val continuationToken: String
)
