/*
 * Holds one stored pairing analytics record: its timing, outcome, failure details and the pairing
 * and session it belongs to.
 */
package com.galvemex.mobilesdk.common.internal.data.entities

import com.galvemex.mobilesdk.services.connection.internal.EventStatus
import java.time.Instant
import java.util.UUID

/**
 * The failure fields and previouslyPairedDeviceContextIds are nullable, and the mapper passes null
 * through unchanged.
 */
internal data class PairingAnalyticsEventEntity(
    val id: Long,
    val deviceContextId: UUID,
    val startDate: Instant,
    val endDate: Instant,
    val status: EventStatus,
    val failureReason: String?,
    val failureReasonDescription: String?,
    val appPairingId: UUID,
    val appSessionId: UUID,
    val previouslyPairedDeviceContextIds: List<UUID>?,
)
