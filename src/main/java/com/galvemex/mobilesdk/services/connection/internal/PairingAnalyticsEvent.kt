/*
 * Holds one pairing attempt's analytics record: the device context, start and end instants, the
 * outcome with optional failure details, and the owning pairing and session ids.
 */
package com.galvemex.mobilesdk.services.connection.internal

import java.time.Instant
import java.util.UUID

internal data class PairingAnalyticsEvent(
    val id: Long,
    val deviceContextId: UUID,
    val startDate: Instant,
    val endDate: Instant,
    val status: EventStatus,
    val failureReason: String?,
    val failureReasonDescription: String?,
    val appPairingId: UUID,
    val appSessionId: UUID,
    val previouslyPairedDeviceContextIds: List<UUID>?
)
