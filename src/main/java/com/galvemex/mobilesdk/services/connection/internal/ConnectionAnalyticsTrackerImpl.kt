/*
 * Records discovery, pairing and connection-state analytics by collecting event flows in the
 * injected scope and writing converted events to their storage. Discovery and pairing events are
 * converted only while the app state supplies analytics settings; otherwise they are dropped.
 * Connection tracking registers a per-device helper keyed by device context id, and each state
 * emission then asks that helper whether to build an event and stores the latest snapshot. Every
 * write runs outdated-event cleanup first. Storage failures are logged and swallowed, while
 * cancellation is rethrown so the collecting coroutine stops.
 */
package com.galvemex.mobilesdk.services.connection.internal

import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.LogMessage
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.AppStateProvider
import com.galvemex.mobilesdk.services.common.internal.connection.InstantProvider
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionState
import com.galvemex.mobilesdk.services.common.internal.connection.NativeDeviceConnection
import com.galvemex.mobilesdk.services.connection.internal.extensions.toAnalyticsEvent
import com.galvemex.mobilesdk.services.connection.internal.storage.AnalyticsEventsCleaner
import com.galvemex.mobilesdk.services.connection.internal.storage.CleanupStats
import com.galvemex.mobilesdk.services.connection.internal.storage.DiscoveryAnalyticsStorage
import com.galvemex.mobilesdk.services.connection.internal.storage.PairingAnalyticsStorage
import com.galvemex.mobilesdk.services.discovery.internal.DeviceDiscoveryEvent
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.deviceContextId
import com.galvemex.mobilesdk.services.pairing.internal.DevicePairingEvent
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

internal class ConnectionAnalyticsTrackerImpl(
    private val scope: CoroutineScope,
    private val connectionEventWriter: ConnectionEventWriter,
    private val connectionAnalyticsEventBuilder: ConnectionAnalyticsEventBuilder,
    private val discoveryAnalyticsStorage: DiscoveryAnalyticsStorage,
    private val pairingAnalyticsStorage: PairingAnalyticsStorage,
    private val appStateProvider: AppStateProvider,
    private val analyticsEventsCleaner: AnalyticsEventsCleaner,
) : ConnectionAnalyticsTracker {
    /**
     * Keyed by device context id. A later trackConnectionState call for the same device replaces
     * the entry, so later states use the new helper and its new connection process id.
     */
    private val trackingHelpers = mutableMapOf<UUID, DeviceConnectionAnalyticsHelper>()

    /**
     * Each call launches its own collector, so calling it twice with the same flow stores each
     * event twice. Settings are read per event, so a change takes effect from the next event.
     */
    override fun trackDiscoveries(discoveries: SharedFlow<DeviceDiscoveryEvent>) {
        discoveries
            .mapNotNull { event ->
                appStateProvider.connectionAnalyticsSettings?.let { settings ->
                    event.toAnalyticsEvent(settings)
                }
            }
            .onEach { event ->
                storeEvent(event)
            }
            .launchIn(scope)
    }

    /**
     * Same flow as trackDiscoveries: events arriving while settings are null are dropped, not
     * buffered.
     */
    override fun trackPairings(pairings: SharedFlow<DevicePairingEvent>) {
        pairings
            .mapNotNull { event ->
                appStateProvider.connectionAnalyticsSettings?.let { settings ->
                    event.toAnalyticsEvent(settings)
                }
            }
            .onEach { event ->
                storeEvent(event)
            }
            .launchIn(scope)
    }

    override fun trackConnectionState(device: Device, connection: NativeDeviceConnection) {
        val deviceContextId = device.deviceContextId
        // The helper is registered before collection starts because onConnectionStateUpdate
        // returns early for any device without a helper.
        trackingHelpers[deviceContextId] = DeviceConnectionAnalyticsHelperFactory.create(
            deviceContextId = deviceContextId,
            connectionProcessId = UUID.randomUUID(),
        )
        connection.internalConnectionState
            .onEach { currentConnectionState ->
                // Without active subscriptions this is the last state of the connection.
                val isLastStateForConnection = !connection.hasActiveSubscriptions()
                // Subscription state is sampled at emission time, so the flag reflects the
                // connection as this state arrives.
                onConnectionStateUpdate(currentConnectionState, device, isLastStateForConnection)
            }
            .launchIn(scope)
    }

    private suspend fun onConnectionStateUpdate(
        currentState: InternalConnectionState,
        device: Device,
        isLastStateForConnection: Boolean,
    ) {
        // No helper means the state is ignored and no snapshot is kept.
        val helper = trackingHelpers[device.deviceContextId] ?: return
        if (helper.shouldCreateAnalyticsEvent(currentState)) {
            // The builder runs before setLatestSnapshot, so the helper still holds the previous
            // state's snapshot while this event is built. A null result stores nothing.
            connectionAnalyticsEventBuilder.buildEvent(currentState, device, helper, isLastStateForConnection)
                ?.apply { storeEvent(this) }
        }
        // The snapshot is updated for every state, even when no event was built.
        helper.setLatestSnapshot(
            InternalConnectionStateSnapshot(
                state = currentState,
                updatedAt = InstantProvider.now(),
            ),
        )
    }

    private suspend fun storeEvent(event: DiscoveryAnalyticsEvent) {
        // Cleanup failures are only logged, so the write below still runs.
        cleanupOutdatedEvents()
        try {
            discoveryAnalyticsStorage.writeEvent(event)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            PrivacyLoggerImpl.debug(TAG, Public("Can't store discovery event: $error"))
        }
    }

    private suspend fun storeEvent(event: PairingAnalyticsEvent) {
        cleanupOutdatedEvents()
        try {
            pairingAnalyticsStorage.writeEvent(event)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            PrivacyLoggerImpl.debug(TAG, Public("Can't store pairing event: $error"))
        }
    }

    private suspend fun storeEvent(event: ConnectionAnalyticsEvent) {
        cleanupOutdatedEvents()
        try {
            connectionEventWriter.writeEvent(event)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            PrivacyLoggerImpl.debug(TAG, Public("Can't store connection event: $error"))
        }
    }

    /**
     * The cleaner returns a Result. Null stats on success produce no log line.
     */
    private suspend fun cleanupOutdatedEvents() {
        analyticsEventsCleaner.cleanupOutdatedEvents()
            .onSuccess { stats ->
                if (stats != null) {
                    PrivacyLoggerImpl.debug(TAG, stats.toLogMessage())
                }
            }
            .onFailure { error ->
                PrivacyLoggerImpl.debug(TAG, Public("Can't cleanup outdated events: $error"))
            }
    }

    /**
     * For example, counts 2, 0 and 1 give "Removed 2 discovery events, 0 pairing events, 1
     * connection events."
     */
    private fun CleanupStats.toLogMessage(): LogMessage = Public(
        "Removed $deletedDiscoveryCount discovery events, $deletedPairingCount pairing events, " +
            "$deletedConnectionCount connection events.",
    )
}
