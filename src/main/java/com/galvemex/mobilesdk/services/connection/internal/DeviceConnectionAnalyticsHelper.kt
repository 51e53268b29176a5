package com.galvemex.mobilesdk.services.connection.internal

import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionState

import java.time.Instant
import java.util.UUID

import kotlin.Pair

/**
 * Interface for a helper providing device connectivity analytics event information
 */
internal sealed interface DeviceConnectionAnalyticsHelper {

    val connectionProcessId: UUID
    val deviceContextId: UUID

    fun setLatestSnapshot(shapshot: InternalConnectionStateSnapshot)

    /**
     * Determine should a new analytics event should be created for the given state
     */
    fun shouldCreateAnalyticsEvent(state: InternalConnectionState): Boolean

    /**
     * Returns an event object used for data lake analytics of connection
     * flow
     */
    suspend fun createAnalyticsEvent(
        state: InternalConnectionState,
        appState: AnalyticsAppState,
        appIdentifiers: Pair<UUID, UUID>,
        customAttributes: AppCustomAttributes?,
        rssiProvider: suspend () -> Double?,
        isLastConnectionState: Boolean,
        now: Instant
    ): ConnectionAnalyticsEvent?
}
