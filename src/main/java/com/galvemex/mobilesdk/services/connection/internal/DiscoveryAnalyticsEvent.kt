package com.galvemex.mobilesdk.services.connection.internal

import java.time.Instant
import java.util.UUID

/**
 * Discovery event class.
 * Internal SDK data model class (no reference onto platform-specific model types).
 */
internal data class DiscoveryAnalyticsEvent(
    val id: Long,
    val deviceContextId: UUID?,
    val deviceBluetoothId: UUID?,
    val deviceBluetoothName: String?,
    val type: Type,
    val startDate: Instant,
    val endDate: Instant,
    val failureReason: String?,
    val failureReasonDescription: String?,
    val appPairingId: UUID,
    val appSessionId: UUID,
) {
    /**
     * Kinds of discovery event. All kinds share one field set, with device identifiers and failure
     * details nullable.
     */
    enum class Type {
        DEVICE_DISCOVERED,
        DEVICE_DISAPPEARED,
        DISCOVERY_TERMINATED
    }
}
