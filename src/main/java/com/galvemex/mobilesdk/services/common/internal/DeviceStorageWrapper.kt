/*
 * Gives one view of paired devices over two storage back ends, chosen by the required interface's
 * core variant. NATIVE reads the device repository and converts each entry to a PairedDevice with
 * the handler, while LEGACY returns the paired-device storage directly. The paired-device storage
 * is Lazy and is resolved only when a LEGACY branch runs. The repository is resolved at
 * construction, because the migrator's initializer reads it. The observable path runs a legacy
 * pairing migration, serialized by a mutex, before a subscriber gets any data.
 */
package com.galvemex.mobilesdk.services.common.internal

import android.content.SharedPreferences
import com.galvemex.mobilecore.device.repository.DeviceRepository
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.factories.MobileCoreVariant
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.toObservable
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.toPairedDevice
import com.galvemex.mobilesdk.services.pairing.internal.LegacyPairingMigrator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class DeviceStorageWrapper(
    private val pairedDeviceStorage: Lazy<PairedDeviceStorage>,
    private val deviceRepository: Lazy<DeviceRepository>,
    requiredInterface: RequiredInterface,
    private val coroutineScope: CoroutineScope,
    rootPreferences: SharedPreferences
) {

    private val handler = requiredInterface.handler

    private val mobileCoreVariant = requiredInterface.mobileCoreVariant

    /**
     * Serializes migration, so concurrent subscriptions cannot both see isMigrationNeeded return
     * true and migrate twice.
     */
    private val migrationMutex = Mutex()

    private val legacyPairingMigrator = LegacyPairingMigrator(
        deviceRepository = deviceRepository.value,
        sharedPreferences = rootPreferences
    )

    val devices: Set<PairedDevice> get() {
        return when (mobileCoreVariant) {
            MobileCoreVariant.NATIVE -> {
                // Blocks the calling thread until the repository flow emits its first list. Unlike
                // devicesObservable, this path never runs the migration.
                runBlocking {
                    deviceRepository.value.devices.first().map { it.toPairedDevice(handler) }.toSet()
                }
            }

            MobileCoreVariant.LEGACY -> pairedDeviceStorage.value.pairedDevices.value
        }
    }

    val devicesObservable: Observable<Set<PairedDevice>> get() {
        return when (mobileCoreVariant) {
            MobileCoreVariant.NATIVE -> {
                deviceRepository.value.devices
                    .onSubscription {
                        // Run the legacy pairing migration (if needed) before the subscriber receives devices
                        coroutineScope.async {
                            migrationMutex.withLock {
                                if (legacyPairingMigrator.isMigrationNeeded()) {
                                    legacyPairingMigrator.migratePairedDevices()
                                }
                            }
                        }.await()
                    }
                    .map { devices ->
                        devices
                            .map { it.toPairedDevice(handler) }
                            .toSet()
                    }
                    .toObservable(emptySet(), handler, coroutineScope)
            }

            MobileCoreVariant.LEGACY -> pairedDeviceStorage.value.pairedDevices
        }
    }
}
