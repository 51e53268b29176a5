/*
 * Keeps one context-ID observer per paired device, keyed by serial number, and rebuilds them
 * whenever the paired-device set emits. Each of these observers asks the DeviceContextLogger to
 * log only if that device's ID has changed. A consent change instead logs every currently paired
 * device unconditionally. Both top-level registrations happen during construction, and dispose
 * removes them together with all per-device observers.
 */
package com.galvemex.mobilesdk.services.common.internal.contextidlogger

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.ObserverToken
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.Consent
import com.galvemex.mobilesdk.requiredinterface.ConsentObserver
import com.galvemex.mobilesdk.requiredinterface.ConsentProvider
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * Main class for logging paired device context IDs.
 * It links paired devices and their context changes with the DeviceContextLogger.
 * It also registers and unregisters observers for paired devices and their context ID changes.
 */
class PairedDeviceContextIdLogger(
    private val pairedDevices: Observable<Set<PairedDevice>>,
    private val consentProvider: ConsentProvider,
    private val deviceContextLogger: DeviceContextLogger,
) {
    /**
     * At most one observer token per serial number; replacing a device's token goes through
     * unregister first.
     */
    private val contextIdTokens: MutableMap<String, ObserverToken> = mutableMapOf()
    /**
     * If register invokes the callback at once, the token map must already exist, which holds
     * because it is declared above.
     */
    private val pairedDevicesToken: ObserverToken = pairedDevices.register(
        { devices ->
            observePairedDeviceContextId(devices)
        }
    )

    private val consentObserver = object : ConsentObserver {
        override fun onConsentChanged(consents: List<Consent>) {
            PrivacyLoggerImpl.verbose(TAG, Public("onConsentChanged:"), Private(consents.toString()))
            // Uses the set current at callback time; the consent list is only written to the log,
            // never checked.
            for (device in pairedDevices.value) {
                deviceContextLogger.logDeviceContext(device)
            }
        }
    }

    init {
        consentProvider.registerConsentObserver(consentObserver)
    }

    /**
     * Tokens for serials in the new set are dropped before fresh ones are registered, so old
     * observers are unregistered rather than silently overwritten. Example: tokens {A, B} and
     * devices {B, C}: B is unregistered, B and C are registered, then A is unregistered.
     */
    internal fun observePairedDeviceContextId(devices: Set<PairedDevice>) {
        unregisterRepeatedDevices(devices)
        devices.forEach { device ->
            contextIdTokens[device.serialNumber] = device.contextId.register({
                deviceContextLogger.logDeviceContextIfChanged(device)
            })
        }
        unregisterUnusedDevices(devices)
    }

    private fun unregisterRepeatedDevices(devices: Set<PairedDevice>) {
        val deviceSerials = devices.map { it.serialNumber }
        // filter builds a separate list, so entries are removed from the map only after its keys
        // have been iterated.
        val outdatedContextIds = contextIdTokens.keys.filter { it in deviceSerials }
        unregisterFromDevices(outdatedContextIds)
    }

    private fun unregisterUnusedDevices(devices: Set<PairedDevice>) {
        val deviceSerials = devices.map { it.serialNumber }
        val outdatedContextIds = contextIdTokens.keys.filter { it !in deviceSerials }
        unregisterFromDevices(outdatedContextIds)
    }

    private fun unregisterFromDevices(devices: List<String>) {
        devices.forEach { serialNumber ->
            contextIdTokens.remove(serialNumber)?.unregister()
        }
    }

    /**
     * After this, no consent, set or per-device callback reaches the logger.
     */
    fun dispose() {
        consentProvider.unregisterConsentObserver(consentObserver)
        pairedDevicesToken.unregister()
        contextIdTokens.values.forEach { it.unregister() }
        contextIdTokens.clear()
    }
}
