package com.galvemex.mobilesdk.services.connection.internal.storage

/**
 * Statistics about cleaned up connection data.
 *
 * Contains counts of deleted records from each table.
 *
 * @property deletedDiscoveryCount Number of discovery session records deleted
 * @property deletedPairingCount Number of pairing attempt records deleted
 * @property deletedConnectionCount Number of connection attempt records deleted
 */
internal data class CleanupStats(
    val deletedDiscoveryCount: Int,
    val deletedPairingCount: Int,
    val deletedConnectionCount: Int
)
