/*
 * Holds one immutable discovery analytics record: its event type, start and end instants, optional
 * failure details, and pairing and session UUIDs.
 */
package com.galvemex.mobilesdk.common.internal.data.entities

import com.galvemex.mobilesdk.services.connection.internal.DiscoveryAnalyticsEvent
import java.time.Instant
import java.util.UUID

/**
 * Unlike the connection record, every device identifier here is nullable, while appPairingId and
 * appSessionId must be non-null.
 */
internal data class DiscoveryAnalyticsEventEntity(
    val id: Long,
    val deviceContextId: UUID?,
    val deviceBluetoothId: UUID?,
    val deviceBluetoothName: String?,
    val type: DiscoveryAnalyticsEvent.Type,
    val startDate: Instant,
    val endDate: Instant,
    val failureReason: String?,
    val failureReasonDescription: String?,
    val appPairingId: UUID,
    val appSessionId: UUID
)
