/*
 * Models one recorded connection analytics event and decides whether two failed connect attempts
 * can be merged. isFailedConnectionEvent marks a CONNECT with FAILURE status. canBeGrouped needs
 * both events to be such failures with equal device, connection, failure details, app state,
 * pairing and session ids and custom attributes.
 */
package com.galvemex.mobilesdk.services.connection.internal

import java.time.Instant
import java.util.UUID

internal data class ConnectionAnalyticsEvent(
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
    val appState: AnalyticsAppState,
    val appPairingId: UUID,
    val appSessionId: UUID,
    val customAttributes: AppCustomAttributes?,
) {

    val isFailedConnectionEvent: Boolean = type == EventType.CONNECT && status == EventStatus.FAILURE

    /**
     * id, origin, dates and rssi are not compared, so attempts at different times or signal
     * strengths still merge.
     */
    fun canBeGrouped(other: ConnectionAnalyticsEvent): Boolean = isFailedConnectionEvent &&
        other.isFailedConnectionEvent &&
        deviceContextId == other.deviceContextId &&
        connectionId == other.connectionId &&
        failureReason == other.failureReason &&
        failureReasonDescription == other.failureReasonDescription &&
        appState == other.appState &&
        appPairingId == other.appPairingId &&
        appSessionId == other.appSessionId &&
        customAttributes == other.customAttributes
}
