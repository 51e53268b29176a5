/*
 * Holds one immutable connection analytics record: its device context, connection, pairing and
 * session UUIDs, a start and end instant, a type, an origin and a status.
 */
package com.galvemex.mobilesdk.common.internal.data.entities

import com.galvemex.mobilesdk.services.connection.internal.AppCustomAttributes
import com.galvemex.mobilesdk.services.connection.internal.EventOrigin
import com.galvemex.mobilesdk.services.connection.internal.EventStatus
import com.galvemex.mobilesdk.services.connection.internal.EventType
import java.time.Instant
import java.util.UUID

/**
 * App state is carried only as the Long appStateId, not as an embedded AnalyticsAppStateEntity;
 * failure fields, rssi and customAttributes may be null, and data-class equality compares every
 * property, id included.
 */
internal data class ConnectionAnalyticsEventEntity(
    val id: Long,
    val deviceContextId: UUID,
    val connectionId: UUID,
    val type: EventType,
    val origin: EventOrigin,
    val startDate: Instant,
    val endDate: Instant,
    val status: EventStatus,
    val failureReason: String?,
    val failureReasonDescription: String?,
    val rssi: Double?,
    val appStateId: Long,
    val appPairingId: UUID,
    val appSessionId: UUID,
    val customAttributes: AppCustomAttributes?,
)
