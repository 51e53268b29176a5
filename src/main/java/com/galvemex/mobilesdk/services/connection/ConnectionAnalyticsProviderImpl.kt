/*
 * Drains three stores of analytics events (discovery, pairing and connect/disconnect) and turns
 * them into data-lake events. It keeps only schemas with analytics consent, serializes them into
 * JSON payloads of at most payloadSize events each, and passes every payload string to the
 * AnalyticsLogger. After a batch is logged, its stored events are deleted by id. The delete also
 * runs when consent is refused, because the logging helpers then just return. One run at a time is
 * started on the injected scope, and its outcome goes to the caller's completion callback.
 */
package com.galvemex.mobilesdk.services.connection

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.consents.AnalyticsConsentProvider
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.AnalyticsLogger
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.internal.extensions.toSMError
import com.galvemex.mobilesdk.services.connection.internal.ConnectionAnalyticsEvent
import com.galvemex.mobilesdk.services.connection.internal.DataLakeConnectionEvent
import com.galvemex.mobilesdk.services.connection.internal.DataLakeConnectivityEvent
import com.galvemex.mobilesdk.services.connection.internal.DataLakeDisconnectionEvent
import com.galvemex.mobilesdk.services.connection.internal.DataLakeJsonSerializerProvider
import com.galvemex.mobilesdk.services.connection.internal.DiscoveryAnalyticsEvent
import com.galvemex.mobilesdk.services.connection.internal.EventType
import com.galvemex.mobilesdk.services.connection.internal.PairingAnalyticsEvent
import com.galvemex.mobilesdk.services.connection.internal.groupForDataLakeEvents
import com.galvemex.mobilesdk.services.connection.internal.toDataLakeType
import com.galvemex.mobilesdk.services.connection.internal.toDataLakePairingEvent
import com.galvemex.mobilesdk.services.connection.internal.storage.ConnectionAnalyticsStorage
import com.galvemex.mobilesdk.services.connection.internal.storage.DiscoveryAnalyticsStorage
import com.galvemex.mobilesdk.services.connection.internal.storage.PairingAnalyticsStorage

import java.util.UUID
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString

/**
 * Coordinates the three storages, the consent check and the logger; holds no events itself between
 * runs.
 */
internal class ConnectionAnalyticsProviderImpl(
    private val scope: CoroutineScope,
    private val analyticsLogger: AnalyticsLogger,
    private val analyticsConsentProvider: AnalyticsConsentProvider,
    private val connectionAnalyticsStorage: ConnectionAnalyticsStorage,
    private val pairingAnalyticsStorage: PairingAnalyticsStorage,
    private val discoveryAnalyticsStorage: DiscoveryAnalyticsStorage,
) : ConnectionAnalyticsProvider {

    /**
     * The most recently launched run, used only to reject a new call while that run is still
     * active.
     */
    private var job: Job? = null

    override fun logDataToAnalyticsLogger(
        payloadSize: Int,
        completion: (AsyncResult<Unit, SMError>) -> Unit
    ) {
        // A finished or cancelled job is not active, so a later call starts a fresh run.
        if (job?.isActive == true) {
            completion(AsyncResult.Failure(SMError.InternalError("Operation is already in progress")))
            return
        }
        job = scope.launch {
            // Every step runs even if an earlier one fails; the first failure is reported.
            val results = listOf(
                runCatching { logDiscoveryEvents(payloadSize = payloadSize) },
                runCatching { logPairingEvents(payloadSize = payloadSize) },
                runCatching { logConnectDisconnectEvents(payloadSize = payloadSize) }
            )
            // Steps are checked in list order, so a discovery failure is reported before a pairing
            // or connection failure.
            val failure = results.firstOrNull { it.isFailure }?.exceptionOrNull()
            if (failure != null) {
                // Cancellation is rethrown so the coroutine ends as cancelled, and completion is
                // not called in that case.
                if (failure is CancellationException) throw failure
                completion(AsyncResult.Failure(failure.toSMError()))
            } else {
                completion(AsyncResult.Success(Unit))
            }
        }
    }

    private suspend fun logDiscoveryEvents(payloadSize: Int) {
        val discoveryAnalyticsEvents: List<DiscoveryAnalyticsEvent> =
            discoveryAnalyticsStorage.getEvents()

        // An empty store skips both serialization and removal.
        if (discoveryAnalyticsEvents.isEmpty()) return
        logDiscoveryEvents(
            discoveryAnalyticsEvents = discoveryAnalyticsEvents,
            payloadSize = payloadSize
        )
        // Only the ids read above are removed, so events stored during logging stay for the next
        // run; if logging throws, this line is not reached and the events stay stored.
        discoveryAnalyticsStorage.removeEvents(discoveryAnalyticsEvents.map { it.id })
    }

    private suspend fun logPairingEvents(payloadSize: Int) {
        val pairingAnalyticsEvents: List<PairingAnalyticsEvent> =
            pairingAnalyticsStorage.getEvents()
        if (pairingAnalyticsEvents.isEmpty()) return
        logPairingEvents(connectionAnalyticsEvents = pairingAnalyticsEvents, payloadSize = payloadSize)
        pairingAnalyticsStorage.removeEvents(pairingAnalyticsEvents.map { it.id })
    }

    private suspend fun logConnectDisconnectEvents(
        payloadSize: Int
    ) {
        val connectionAnalyticsEvents: List<ConnectionAnalyticsEvent> =
            connectionAnalyticsStorage.getEvents()
        if (connectionAnalyticsEvents.isEmpty()) return

        // Each device context is logged and then removed on its own, so a throw in one group
        // leaves earlier groups already removed and later ones still stored.
        val eventsGroupedByDeviceContext = connectionAnalyticsEvents.groupBy { it.deviceContextId }
        val nonEmptyGroups: Map<UUID, List<ConnectionAnalyticsEvent>> =
            eventsGroupedByDeviceContext.filterValues { it.isNotEmpty() }
        nonEmptyGroups.forEach { (_, events) ->
            logConnectDisconnectEvents(events, payloadSize = payloadSize)
            removeConnectDisconnectEvents(events)
        }
    }

    /**
     * Splits one device's events into connect and disconnect data-lake events and logs them.
     */
    private fun logConnectDisconnectEvents(
        connectionAnalyticsEvents: List<ConnectionAnalyticsEvent>,
        payloadSize: Int
    ) {
        // Only groups whose events are all CONNECT or all DISCONNECT are picked up below; a group
        // mixing both types matches neither filter and is not logged, though the caller still
        // removes it.
        val groupedEvents = connectionAnalyticsEvents.groupForDataLakeEvents()
        val connectEvents =
            groupedEvents
                .filter { it.isNotEmpty() && it.all { event -> event.type == EventType.CONNECT } }
        val disconnectEvents =
            groupedEvents
                .filter { it.isNotEmpty() && it.all { event -> event.type == EventType.DISCONNECT } }
        // Connections are logged before disconnections for the same device.
        logDataLakeConnectDisconnectEvents(
            dataLakeEvents = connectEvents.asDataLakeConnectionEvents(),
            payloadSize = payloadSize,
        )
        logDataLakeConnectDisconnectEvents(
            dataLakeEvents = disconnectEvents.asDataLakeDisconnectionEvents(),
            payloadSize = payloadSize,
        )
    }

    /**
     * Deletes by id every event passed in, whether or not it produced a payload.
     */
    private suspend fun removeConnectDisconnectEvents(
        connectionAnalyticsEvents: List<ConnectionAnalyticsEvent>
    ) {
        connectionAnalyticsStorage.removeEvents(
            connectionAnalyticsEvents.map { it.id }
        )
    }

    private fun logDiscoveryEvents(
        discoveryAnalyticsEvents: List<DiscoveryAnalyticsEvent>,
        payloadSize: Int
    ) {
        if (discoveryAnalyticsEvents.isEmpty()) return

        // Grouping by schema id keeps each payload to a single schema, since every payload is
        // keyed by one schema id.
        val events = discoveryAnalyticsEvents
            .map { it.toDataLakeType() }
            .groupBy { it.schemaId }

        // Consent is checked once per schema; refused schemas are dropped here without a debug
        // log, and their events are still removed by the caller.
        val eventsWithConsentProvided =
            events.filter { analyticsConsentProvider.isConsentProvided(schemaId = it.key) }

        // chunked splits each schema's list, so 250 events with payloadSize 100 give payloads of
        // 100, 100 and 50; a payloadSize of zero or less makes chunked throw, and that is reported
        // through completion.
        eventsWithConsentProvided.forEach { (schemaId, dataLakeEvents) ->
            dataLakeEvents.chunked(payloadSize).forEach { chunkedEvents ->
                val formatter = DataLakeJsonSerializerProvider.provide()
                // The payload is a JSON object with the schema id as its single key and the
                // chunk's events as its value.
                val eventsPayload: String = formatter.encodeToString(
                    mapOf(schemaId to chunkedEvents))
                analyticsLogger.logPayload(payload = eventsPayload)
            }
        }
    }

    private fun logPairingEvents(
        connectionAnalyticsEvents: List<PairingAnalyticsEvent>,
        payloadSize: Int
    ) {
        if (connectionAnalyticsEvents.isEmpty()) return
        val dataLakeEvents = connectionAnalyticsEvents.map { it.toDataLakePairingEvent() }
        // The first event's schema decides consent for the whole list, so all pairing events are
        // treated as sharing one schema.
        val schemaId = dataLakeEvents.first().schemaId.value
        if (!analyticsConsentProvider.isConsentProvided(schemaId = schemaId)) {
            logConsentNotProvided(schemaId = schemaId)
            return
        }
        // Chunks are logged in list order; if the logger throws partway, the earlier chunks are
        // already sent and the caller does not remove the events.
        dataLakeEvents.chunked(payloadSize).forEach { events ->
            val formatter = DataLakeJsonSerializerProvider.provide()
            val eventsPayload: String = formatter.encodeToString(
                mapOf(schemaId to events))
            analyticsLogger.logPayload(payload = eventsPayload)
        }
    }

    private fun logDataLakeConnectDisconnectEvents(
        dataLakeEvents: List<DataLakeConnectivityEvent>,
        payloadSize: Int
    ) {
        if (dataLakeEvents.isEmpty()) return
        val concreteDataLakeEvents = dataLakeEvents.map { it.toDataLakeType() }
        // As with pairing, the first event's schema gates and keys every payload in this list.
        val schemaId = dataLakeEvents.first().toDataLakeType().schemaId
        if (!analyticsConsentProvider.isConsentProvided(schemaId = schemaId)) {
            logConsentNotProvided(schemaId = schemaId)
            return
        }
        concreteDataLakeEvents.chunked(payloadSize).forEach { events ->
            val formatter = DataLakeJsonSerializerProvider.provide()
            val eventsPayloadString: String = formatter.encodeToString(
                mapOf(schemaId to events))
            analyticsLogger.logPayload(payload = eventsPayloadString)
        }
    }

    /**
     * Groups that cannot be built into a connection event are dropped by mapNotNull rather than
     * failing the run.
     */
    private fun List<List<ConnectionAnalyticsEvent>>.asDataLakeConnectionEvents(): List<DataLakeConnectionEvent> =
        mapNotNull { it.asDataLakeConnectionEvent() }

    private fun List<List<ConnectionAnalyticsEvent>>.asDataLakeDisconnectionEvents(): List<DataLakeDisconnectionEvent> =
        mapNotNull { it.asDataLakeDisconnectionEvent() }

    /**
     * Any exception from the constructor becomes null, so an invalid group is skipped.
     */
    private fun List<ConnectionAnalyticsEvent>.asDataLakeConnectionEvent(): DataLakeConnectionEvent? =
        runCatching { DataLakeConnectionEvent(events = this) }.getOrNull()

    private fun List<ConnectionAnalyticsEvent>.asDataLakeDisconnectionEvent(): DataLakeDisconnectionEvent? =
        runCatching { DataLakeDisconnectionEvent(events = this) }.getOrNull()

    /**
     * Debug-level only; the schema id is wrapped as Public, so it is logged as-is.
     */
    private fun logConsentNotProvided(schemaId: String) {
        PrivacyLoggerImpl.debug(TAG, Public("Analytics consent is not provided for $schemaId"))
    }
}
