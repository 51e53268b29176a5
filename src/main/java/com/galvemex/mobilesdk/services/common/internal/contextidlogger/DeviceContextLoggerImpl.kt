/*
 * Sends a device's hearing-context payload to the analytics logger, either on every call or only
 * when the device's context ID differs from the one last recorded for its serial number. The
 * recorded IDs form a serial-to-ID map, stored as JSON under one SharedPreferences key and kept in
 * memory after the first successful read. logDeviceContextIfChanged reads the map, compares, logs,
 * and then writes the updated map back, so the record changes only after a log attempt.
 */
package com.galvemex.mobilesdk.services.common.internal.contextidlogger

import android.content.SharedPreferences
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.AnalyticsLogger
import com.galvemex.mobilesdk.services.common.Device
import com.galvemex.mobilesdk.services.common.deviceContextId
import com.galvemex.mobilesdk.services.common.internal.hearingdevicecontext.hearingDeviceContext
import com.galvemex.mobilesdk.services.common.internal.hearingdevicecontext.toPayload
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Logs device context data via analyticsLogger of devices if identifiers change.
 * Compares the current device context ID with the stored one and only logs if the data has changed.
 */
class DeviceContextLoggerImpl(
    private val analyticsLogger: AnalyticsLogger,
    private val sharedPreferences: SharedPreferences,
) : DeviceContextLogger {

    /**
     * Null until the map is first read successfully; after that, every read returns this in-memory
     * map instead of parsing SharedPreferences again.
     */
    private var cachedContextIds: Map<String, String>? = null

    /**
     * Builds the payload from the device and sends it whatever was logged before; an exception
     * from building or sending is written to the error log and not rethrown.
     */
    override fun logDeviceContext(device: Device) {
        try {
            val hearingDeviceContext = device.hearingDeviceContext().toPayload()
            PrivacyLoggerImpl.verbose(TAG, Public("logHearingDeviceContext:"), Private(hearingDeviceContext))
            analyticsLogger.logPayload(hearingDeviceContext)
        } catch (e: Exception) {
            PrivacyLoggerImpl.error(TAG, Public("logHearingDeviceContext Exception: $e"))
        }
    }

    override fun logDeviceContextIfChanged(device: Device) {
        val contextId = device.deviceContextId.toString()
        val serialNumber = device.serialNumber
        val loggedContextIds = getLoggedDeviceContextIds()

        // Example: with a stored map of {"A1": "7"}, device A1 with ID "7" is skipped, while A1
        // with ID "8" or a new serial "B2" is logged and then recorded.
        if (shouldLogDeviceContextId(contextId, serialNumber, loggedContextIds)) {
            logDeviceContext(device)
            updateGalvemexLoggedDeviceContextIdKeys(loggedContextIds, serialNumber, contextId)
        }
    }

    /**
     * True for an unknown serial or for a changed ID; a missing key also reads as null, which
     * never equals the non-null contextId.
     */
    private fun shouldLogDeviceContextId(contextId: String, serialNumber: String, loggedContextIds: Map<String, String>): Boolean {
        return !loggedContextIds.containsKey(serialNumber) || loggedContextIds[serialNumber] != contextId
    }

    private fun getLoggedDeviceContextIds(): Map<String, String> {
        cachedContextIds?.let { return it }
        return try {
            val jsonString = sharedPreferences.getString(GALVEMEX_LOGGED_PAIRED_DEVICE_CONTEXT_ID_KEY, null)
            // When nothing has been stored yet, the map is empty, so the first call for every
            // device logs.
            val result = jsonString?.let {
                Json.decodeFromString<GalvemexLoggedPairedDeviceContextId>(it).pairedDeviceContextIds
            } ?: emptyMap()

            cachedContextIds = result
            result
        } catch (e: SerializationException) {
            PrivacyLoggerImpl.error(TAG, Public("JSON deserialization failed: $e"))
            emptyMap()
        } catch (e: Exception) {
            PrivacyLoggerImpl.error(TAG, Public("getLoggedPairedDeviceContextIds exception: $e"))
            emptyMap()
        }
    }

    private fun updateGalvemexLoggedDeviceContextIdKeys(
        loggedPairedDeviceContextIds: Map<String, String>,
        serialNumber: String,
        contextId: String
    ) {
        // Works on a copy so the caller's map is not changed; an existing entry for the same
        // serial is overwritten.
        val updatedContextIds = loggedPairedDeviceContextIds.toMutableMap().apply {
            this[serialNumber] = contextId
        }

        cachedContextIds = updatedContextIds

        val jsonString = Json.encodeToString(GalvemexLoggedPairedDeviceContextId(updatedContextIds))
        // commit writes synchronously and blocks until the write finishes; its Boolean result is
        // ignored, so the in-memory cache holds the new ID even if the write fails.
        sharedPreferences.edit().putString(GALVEMEX_LOGGED_PAIRED_DEVICE_CONTEXT_ID_KEY, jsonString).commit()
    }

    /**
     * Wraps the map so the stored JSON is an object with the single field pairedDeviceContextIds.
     */
    @Serializable
    private data class GalvemexLoggedPairedDeviceContextId(
        val pairedDeviceContextIds: Map<String, String>
    )

    companion object {
        private const val GALVEMEX_LOGGED_PAIRED_DEVICE_CONTEXT_ID_KEY = "GalvemexLoggedPairedDeviceContextId"
    }
}
