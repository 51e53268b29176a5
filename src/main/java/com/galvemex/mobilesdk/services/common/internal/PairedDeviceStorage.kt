/*
 * Keeps the paired devices in memory and mirrors them into SharedPreferences as a string set under
 * a single key. Exposes them both as an observable set and as observable groups sharing a binaural
 * group id. Construction loads the stored data and removes unreadable entries. Each add or remove
 * changes the in-memory set inside handler.syncCond, then writes the whole set back.
 */
package com.galvemex.mobilesdk.services.common.internal

import android.content.SharedPreferences
import android.os.Handler
import com.galvemex.mobilecore.Device
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.common.internal.syncCond
import com.galvemex.mobilesdk.services.common.PairedDevice

internal class PairedDeviceStorage constructor(
    private val sharedPreferences: SharedPreferences,
    private val deviceSerializer: PairedDeviceSerializer,
    private val handler: Handler
) {
    companion object {
        const val pairedDevicesKey = "GalvemexPairedDevices"
    }

    /**
     * Must stay above the two observables, since property initializers run in declaration order
     * and both read this set.
     */
    private val _pairedDevices = loadPairedDevicesFromPreferences()
    /**
     * Changes to the set are announced with notifyObservers rather than by assigning a new value.
     */
    val pairedDevices: Observable<Set<PairedDevice>> = Observable(_pairedDevices, handler)

    val pairedDevicesGroups = Observable(groupPairedDevices(), handler)

    /**
     * Devices are matched by serial number. A new device is added and observers are notified. An
     * existing one is updated in place without notification. The set is saved in both cases.
     */
    fun addOrUpdatePairedDevice(mcDevice: Device): PairedDevice = handler.syncCond {
        PrivacyLoggerImpl.verbose(TAG, Public("addOrUpdatePairedDevice():"), SerialNumber(mcDevice.descriptor.serialNumber))

        val serialNumber = mcDevice.descriptor.serialNumber
        val device = getDeviceOrNull(_pairedDevices, serialNumber)

        val pairedDevice = if (device == null) {
            PrivacyLoggerImpl.debug(TAG, Public("addOrUpdateDevice(): device not found, creating new PairedDevice"))
            PairedDevice(mcDevice, handler).also {
                _pairedDevices.add(it)
                notifyPairedDeviceChanges()
            }
        } else {
            PrivacyLoggerImpl.debug(TAG, Public("addOrUpdateDevice(): device already exists, updating its properties"))
            device.apply { update(mcDevice) }
        }


        PrivacyLoggerImpl.verbose(
            TAG,
            Public("device added/updated. Current devices:"),
            *_pairedDevices.map { SerialNumber(it.serialNumber) }.toTypedArray()
        )
        savePairedDevicesToPreferences()

        pairedDevice
    }

    fun removePairedDevices(devices: Set<PairedDevice>) = handler.syncCond {
        PrivacyLoggerImpl.verbose(
            TAG,
            Public("Removing devices:"),
            *devices.map { SerialNumber(it.serialNumber) }.toTypedArray()
        )
        // Removal compares serial numbers, not object identity, so an equal-serial instance from
        // elsewhere still removes the stored one.
        _pairedDevices.removeAll { it.serialNumber in devices.map { device -> device.serialNumber } }
        notifyPairedDeviceChanges()
        savePairedDevicesToPreferences()
    }

    private fun loadPairedDevicesFromPreferences(): MutableSet<PairedDevice> {
        PrivacyLoggerImpl.verbose(TAG, Public("loading devices from preferences."))

        val pairedDevices = mutableSetOf<PairedDevice>()

        // A missing key gives null, which leaves the loaded set empty.
        val serializedDevicesSet = sharedPreferences.getStringSet(pairedDevicesKey, null)

        if (serializedDevicesSet != null) {
            // Entries that fail to deserialize are dropped. If any were dropped, the cleaned set
            // is written back, so stored {a, b, c} with b unreadable becomes {a, c}.
            val cleanSerializedDevices = serializedDevicesSet.mapNotNull { serializedDevice ->
                deviceSerializer.deserialize(serializedDevice)?.let {
                    pairedDevices.add(it)
                    serializedDevice
                }
            }.toSet()

            if (cleanSerializedDevices != serializedDevicesSet) {
                sharedPreferences.edit().putStringSet(pairedDevicesKey, cleanSerializedDevices).apply()
                PrivacyLoggerImpl.error(TAG, Public("SharedPreferences devices data has been updated due to deserialization error"))
            }
        }

        PrivacyLoggerImpl.verbose(
            TAG,
            Public("loaded devices from preferences:"),
            *pairedDevices.map { SerialNumber(it.serialNumber) }.toTypedArray()
        )

        return pairedDevices
    }

    /**
     * Locks on the set while serializing it. Devices whose serialize returns null are left out of
     * what gets written.
     */
    private fun savePairedDevicesToPreferences() = synchronized(_pairedDevices) {
        val serializedDevicesSet = _pairedDevices.mapNotNull { deviceSerializer.serialize(it) }.toSet()
        sharedPreferences.edit().putStringSet(pairedDevicesKey, serializedDevicesSet).apply()
    }

    /**
     * Example: a left and a right device with the same binauralGroupId form one two-element inner
     * set, and a device with another id forms its own set.
     */
    private fun groupPairedDevices(): Set<Set<PairedDevice>> =
        _pairedDevices
            .groupBy { it.binauralGroupId }
            .values.map { devices -> devices.toSet() }
            .toSet()

    private fun notifyPairedDeviceChanges() {
        pairedDevices.notifyObservers()
        pairedDevicesGroups.value = groupPairedDevices()
    }

    private fun getDeviceOrNull(devices: Set<PairedDevice>, serialNumber: String) =
        devices.firstOrNull { it.serialNumber == serialNumber }
}
