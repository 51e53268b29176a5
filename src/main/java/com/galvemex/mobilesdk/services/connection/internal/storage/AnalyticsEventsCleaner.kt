/*
 * Contract for pruning outdated analytics events and reporting deletion counts.
 */
package com.galvemex.mobilesdk.services.connection.internal.storage

internal interface AnalyticsEventsCleaner {
    suspend fun cleanupOutdatedEvents() : Result<CleanupStats?>
}
