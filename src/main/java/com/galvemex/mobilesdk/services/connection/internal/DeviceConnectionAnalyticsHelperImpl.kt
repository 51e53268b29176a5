/*
 * Builds connection analytics events for one device context and connection process, remembering
 * the last state snapshot it was given. shouldCreateAnalyticsEvent compares a new state against
 * that snapshot, and createAnalyticsEvent reads it to pick the event's start date and origin. If
 * the snapshot is replaced before the event is built, the start date is worked out from the new
 * state instead of the previous one.
 */
package com.galvemex.mobilesdk.services.connection.internal

import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionState
import com.galvemex.mobilesdk.services.connection.internal.extensions.analyticsEventStatus
import com.galvemex.mobilesdk.services.connection.internal.extensions.analyticsEventType
import com.galvemex.mobilesdk.services.connection.internal.extensions.failureReason
import com.galvemex.mobilesdk.services.connection.internal.extensions.failureReasonDescription

import java.time.Instant
import java.util.UUID

internal class DeviceConnectionAnalyticsHelperImpl(
    override val deviceContextId: UUID,
    override val connectionProcessId: UUID,
) : DeviceConnectionAnalyticsHelper{
    /**
     * Becomes true once a CONNECT-type state is recorded and is never reset, so only the first
     * connect counts as APP origin.
     */
    private var firstConnectEventObserved: Boolean = false

    private var latestSnapshot: InternalConnectionStateSnapshot? = null

    override fun setLatestSnapshot(shapshot: InternalConnectionStateSnapshot) {
        latestSnapshot = shapshot
        firstConnectEventObserved = firstConnectEventObserved || isFirstConnectEvent(shapshot.state)
    }

    /**
     * If there is no snapshot yet, the null comparison always counts as a change, so the state
     * only needs a type and status.
     */
    override fun shouldCreateAnalyticsEvent(state: InternalConnectionState): Boolean = state != latestSnapshot?.state &&
            state.analyticsEventType != null &&
            state.analyticsEventStatus != null

    override suspend fun createAnalyticsEvent(
        state: InternalConnectionState,
        appState: AnalyticsAppState,
        appIdentifiers: Pair<UUID, UUID>,
        customAttributes: AppCustomAttributes?,
        rssiProvider: suspend () -> Double?,
        isLastConnectionState: Boolean,
        now: Instant
    ): ConnectionAnalyticsEvent {
        // These throw IllegalArgumentException for a state that shouldCreateAnalyticsEvent would
        // reject.
        val type = requireNotNull(state.analyticsEventType)
        val status = requireNotNull(state.analyticsEventStatus)
        val appPairingId = appIdentifiers.first
        val appSessionId = appIdentifiers.second
        val origin = if (isFirstConnectEvent(state) || isLastConnectionState) EventOrigin.APP else EventOrigin.SDK
        // Example: the snapshot is Connecting, updated at t0, and the new state is Connected, so
        // the event starts at t0. With no snapshot, the start is now.
        val startDate = latestSnapshot?.calculateStartDateFor(state, now) ?: now
        val failureReason = state.failureReason
        val failureReasonDescription = state.failureReasonDescription
        val rssi = rssiProvider()

        return ConnectionAnalyticsEvent(
            id = 0L,
            type = type,
            origin = origin,
            startDate = startDate,
            endDate = now,
            status = status,
            failureReason = failureReason,
            failureReasonDescription = failureReasonDescription,
            rssi = rssi,
            appState = appState,
            appPairingId = appPairingId,
            appSessionId = appSessionId,
            customAttributes = customAttributes,
            deviceContextId = this.deviceContextId,
            connectionId = this.connectionProcessId
        )
    }

    private fun isFirstConnectEvent(state: InternalConnectionState?) =
        state?.analyticsEventType == EventType.CONNECT && !firstConnectEventObserved
}
