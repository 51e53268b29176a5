/*
 * Tracks, per device serial number and schema id, whether analytics consent is granted and a
 * stored sequence number, persisted through a Room DAO. Creation starts a reconcile of all known
 * devices, subscribes to debounced consent changes and registers for device connection events. A
 * reconcile inserts rows for devices with none, or flips consent flags that differ from the
 * provider and marks newly granted schemas for a sequence number bump. Bumps are resolved later
 * from the device's sequence numbers, which are read only when a row needs them. Call dispose to
 * stop the consent subscription and unregister the observer.
 */
package com.galvemex.health.component.service

import androidx.room.withTransaction
import com.galvemex.health.analytics.AnalyticsConsentProvider
import com.galvemex.health.cache.SeqNumbersReadResponse
import com.galvemex.health.component.DeviceConnectionObserver
import com.galvemex.health.db.HealthDatabase
import com.galvemex.health.db.dao.SchemaConsentStateDao
import com.galvemex.health.db.entity.SchemaConsentState
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.device.service.readSeqNumbers
import com.galvemex.health.extensions.asDebugMessages
import com.galvemex.health.extensions.getNewestSequenceNumber
import com.galvemex.health.extensions.getOldestSequenceNumber
import com.galvemex.health.extensions.schemaIds
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.logger.logE
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class SchemaConsentService(
    private val scope: CoroutineScope,
    private val database: HealthDatabase,
    private val deviceManager: DeviceManager,
    private val consentProvider: AnalyticsConsentProvider,
    private val supportedFeaturesHandler: SupportedFeaturesHandler,
) : DeviceConnectionObserver {
    private val schemaConsentStateDao = database.schemaConsentStateDao()
    private val job: Job

    init {
        scope.launch {
            // Runs in its own coroutine, so the constructor returns before this first reconcile
            // finishes.
            updateOrInitSchemaConsentStates()
        }
        // Only the last consent change in a one second quiet window triggers work, and states are
        // reconciled before sequence numbers so freshly set bump flags are picked up in the same
        // pass.
        job = consentProvider.consentsChangeFlow
            .debounce(1000)
            .onEach {
                updateOrInitSchemaConsentStates()
                updateSchemasSequenceNumbersIfNeeded()
            }
            .launchIn(scope)
        deviceManager.registerObserver(this)
    }

    /**
     * A connection only resolves pending bumps for that device; it does not reconcile consent, so
     * a device with no stored rows gets no read.
     */
    override fun onConnected(device: HCHealthDevice) {
        scope.launch {
            updateSchemasSequenceNumberIfNeeded(device.serialNumber)
        }
    }

    override fun onDisconnected(device: HCHealthDevice) {
    }

    suspend fun getSequenceNumberForSchema(device: String, schemaId: String): Int {
        return schemaConsentStateDao.getSequenceNumber(device, schemaId)
    }

    /**
     * Cancels only the consent flow collector; coroutines already launched in scope keep running.
     */
    fun dispose() {
        job.cancel()
        deviceManager.unregisterObserver(this)
    }

    private suspend fun updateOrInitSchemaConsentStates() {
        // The per-device read followed by an insert or update runs as one transaction.
        database.withTransaction {
            deviceManager.devices.forEach { device ->
                val consentStates = schemaConsentStateDao.getAllForDevice(device.serialNumber)
                if (consentStates.isEmpty()) {
                    initConsentsState(device)
                } else {
                    updateConsentsStateIfNeeded(consentStates)
                }
            }
        }
    }

    private suspend fun updateSchemasSequenceNumbersIfNeeded() {
        deviceManager.devices.forEach { device ->
            try {
                updateSchemasSequenceNumberIfNeeded(device.serialNumber)
            } catch (e: Exception) {
                logE(
                    "SchemaConsentService",
                    DebugMessage.publicMessage("Failed to update sequence numbers for device "),
                    DebugMessage.serialNumberMessage(device.serialNumber),
                    DebugMessage.publicMessage(": "),
                    *e.asDebugMessages(),
                )
            }
        }
    }

    private suspend fun initConsentsState(device: HCHealthDevice) {
        val supportedFeatures = supportedFeaturesHandler.getSupportedFeatures(device.serialNumber).flatMap { it.features }
        val schemaIds = supportedFeatures.flatMap { it.schemaIds }
        val schemaStates = schemaIds.map { schemaId ->
            SchemaConsentState.create(
                deviceSerialNumber = device.serialNumber,
                schemaId = schemaId,
                sequenceNumber = -1,
                isConsented = consentProvider.isConsentProvided(schemaId),
                shouldBumpSequenceNumber = true,
            )
        }
        schemaConsentStateDao.insertSuspend(schemaStates)
    }

    private suspend fun updateConsentsStateIfNeeded(consentStates: List<SchemaConsentState>) {
        // Keeps rows whose stored flag differs from the provider and inverts it; the bump flag
        // becomes true only when consent was just granted. Example: stored false, provider true
        // gives isConsented true and shouldBump true; stored true, provider false gives false and
        // false.
        consentStates.filter { schemaState ->
            val isProvided = consentProvider.isConsentProvided(schemaState.schemaId)
            return@filter schemaState.isConsented != isProvided
        }.map { schemaState ->
            schemaState.copy(
                isConsented = !schemaState.isConsented,
                shouldBumpSequenceNumber = !schemaState.isConsented,
            )
        }.let { consentStatesToUpdate ->
            if (consentStatesToUpdate.isNotEmpty()) {
                schemaConsentStateDao.update(consentStatesToUpdate)
            }
        }
    }

    /**
     * Takes an already read response and wraps it in a provider, so the shared logic below never
     * reads the device.
     */
    suspend fun updateSchemasSequenceNumberIfNeeded(
        device: String,
        forceReset: Boolean = false,
        sequenceNumbers: SeqNumbersReadResponse,
    ): Unit = updateSchemasSequenceNumberIfNeeded(
        device = device,
        forceReset = forceReset,
        sequenceNumbersProvider = { sequenceNumbers },
    )

    /**
     * Defers the device read into a lambda that runs only if some row needs a new number.
     */
    private suspend fun updateSchemasSequenceNumberIfNeeded(
        device: String,
        forceReset: Boolean = false,
    ): Unit = updateSchemasSequenceNumberIfNeeded(
        device = device,
        forceReset = forceReset,
        sequenceNumbersProvider = {
            deviceManager.getDeviceService(device).readSeqNumbers(
                supportedFeaturesHandler = supportedFeaturesHandler,
            )
        },
    )

    private suspend fun updateSchemasSequenceNumberIfNeeded(
        device: String,
        forceReset: Boolean,
        sequenceNumbersProvider: suspend () -> SeqNumbersReadResponse,
    ) {
        try {
            val consentStates = schemaConsentStateDao.getAllForDevice(device)
            // Already bumped states are only reset to the oldest sequence number when a reset is forced
            val forceResetStates = when {
                // On a forced reset, rows with no pending bump are the ones moved to the oldest
                // number.
                forceReset -> consentStates.groupBy { it.shouldBumpSequenceNumber }[false] ?: emptyList()
                else -> emptyList()
            }
            val schemaStatesWithChangedConsent = consentStates.groupBy { it.shouldBumpSequenceNumber }[true] ?: emptyList()
            // Returning here skips the device read entirely when nothing is pending.
            if (schemaStatesWithChangedConsent.isEmpty() && forceResetStates.isEmpty()) {
                return
            }
            val sequenceNumbers = sequenceNumbersProvider()
            // Schemas with no newest number in the response are dropped by mapNotNull and stay
            // flagged for a later attempt.
            val schemaStatesWithNewestSequenceNumber = schemaStatesWithChangedConsent.mapNotNull { schemaState ->
                sequenceNumbers.fetchGroups.getNewestSequenceNumber(schemaState.schemaId)?.let { sequenceNumber ->
                    schemaState.copy(
                        sequenceNumber = sequenceNumber,
                        shouldBumpSequenceNumber = false,
                    )
                }
            }
            updateConsentStates(schemaStatesWithNewestSequenceNumber)
            // Both groups come from the snapshot read at the start, so a row bumped just above is
            // not also reset in this call; reset rows keep their bump flag false.
            val forceReset = forceResetStates.mapNotNull { schemaState ->
                sequenceNumbers.fetchGroups.getOldestSequenceNumber(schemaState.schemaId)?.let { sequenceNumber ->
                    schemaState.copy(sequenceNumber = sequenceNumber)
                }
            }
            updateConsentStates(forceReset)
        } catch (e: Throwable) {
            logE(
                "SchemaConsentService",
                DebugMessage.publicMessage("Failed to update sequence numbers for device "),
                DebugMessage.serialNumberMessage(device),
                DebugMessage.publicMessage(": "),
                *e.asDebugMessages(),
            )
            // Cancellation is rethrown after logging so the coroutine still stops; any other error
            // is logged and swallowed.
            if (e is CancellationException) {
                throw e
            }
        }
    }

    private suspend fun updateConsentStates(states: List<SchemaConsentState>) {
        // Skips the DAO call when there is nothing to write.
        if (states.isNotEmpty()) {
            schemaConsentStateDao.update(states)
        }
    }
}
