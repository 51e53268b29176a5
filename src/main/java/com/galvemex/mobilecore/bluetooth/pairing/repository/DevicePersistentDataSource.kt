/*
 * Keeps a set of StorableDevice records, stored as JSON strings under a single preference key, and
 * exposes them as a StateFlow. Save, remove-one and clear each run their read-modify-write inside
 * one mutex, so concurrent callers cannot overwrite each other's changes. The flow does not hear
 * from these methods directly; it re-reads the set whenever a preference change listener reports
 * that key.
 */
package com.galvemex.mobilecore.bluetooth.pairing.repository

import android.content.SharedPreferences
import com.galvemex.mobilecore.bluetooth.pairing.PairingLogger
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.utils.SafeSharedPreferences
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Singleton
class DevicePersistentDataSource @Inject constructor(
    private val scope: CoroutineScope,
    encryptedSharedPreferencesLazy: dagger.Lazy<SafeSharedPreferences>,
    private val pairingLogger: PairingLogger,
) {
    private val sharedPreferences by lazy {
        encryptedSharedPreferencesLazy.get()
    }

    private val mutex = Mutex()

    companion object {
        private const val ENCRYPTED_DEVICES_KEY = "ENCRYPTED_DEVICES_KEY"
    }

    /**
     * The initial value is read synchronously on first access. The listener flow starts only on
     * first collection (SharingStarted.Lazily), and its first emission repeats the current set.
     */
    val devices: StateFlow<Set<StorableDevice>> by lazy {
        getPrefs<StorableDevice>(ENCRYPTED_DEVICES_KEY).let {
            getPrefsFlow<StorableDevice>(ENCRYPTED_DEVICES_KEY).stateIn(scope, SharingStarted.Lazily, it)
        }
    }

    /**
     * Any stored device with the same serial number is dropped before the new one is added, so
     * saving replaces rather than duplicates. For example, stored {A#1, B#2} plus A'#1 becomes
     * {B#2, A'#1}.
     */
    suspend fun saveDevice(storableDevice: StorableDevice) = asyncLock {
        val devices = getPrefs<StorableDevice>(ENCRYPTED_DEVICES_KEY)
            .withDifferentSerialNumber(storableDevice.deviceDescriptor.serialNumber)
        (devices + storableDevice).toSet().run {
            savePrefs(ENCRYPTED_DEVICES_KEY, this)
        }
        kotlin.Result.success(storableDevice)
    }

    private fun Collection<StorableDevice>.withDifferentSerialNumber(
        serialNumber: SerialNumber,
    ) = filterNot { it.deviceDescriptor.serialNumber == serialNumber }

    suspend fun removeDevice(storableDevice: StorableDevice) = asyncLock {
        getPrefs<StorableDevice>(ENCRYPTED_DEVICES_KEY).toMutableSet().run {
            // Matching here uses StorableDevice equality, not only the serial number. When nothing
            // matches, it logs and returns success(false) without writing.
            if (!remove(storableDevice)) {
                pairingLogger.logDeviceNotInListOfPairedDevices(storableDevice.deviceDescriptor.serialNumber.toString())
                return@asyncLock kotlin.Result.success(false)
            }
            savePrefs(ENCRYPTED_DEVICES_KEY, this)
        }
        kotlin.Result.success(true)
    }

    suspend fun removeDevices() = asyncLock {
        removePrefs(ENCRYPTED_DEVICES_KEY)
        kotlin.Result.success(Unit)
    }

    private suspend inline fun <reified T : Any> savePrefs(
        key: String,
        data: Set<T>,
    ) {
        sharedPreferences.safeEdit(true) {
            putStringSet(key, data.map { Json.encodeToString(it) }.toSet())
        }
    }

    private suspend fun removePrefs(key: String) {
        sharedPreferences.safeEdit(true) {
            // Clears by writing an empty set rather than deleting the key, so getPrefs afterwards
            // decodes nothing.
            putStringSet(key, emptySet())
        }
    }

    private inline fun <reified T : Any> getPrefs(key: String): Set<T> {
        // orEmpty covers a null result. Each entry is decoded as JSON, so a single malformed
        // string makes the whole read throw.
        val stringSet = sharedPreferences.getStringSet(key, setOf()).orEmpty()
        return stringSet.map {
            Json.decodeFromString<T>(it)
        }.toSet()
    }

    /**
     * Emits the stored set for [key] and re-emits it whenever that key changes.
     */
    private inline fun <reified T : Any> getPrefsFlow(
        key: String,
    ): Flow<Set<T>> = callbackFlow {
        trySend(getPrefs<T>(key))
        val listener =
            SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
                if (key == changedKey) {
                    // The listener fires for every key; only a change to this key triggers a
                    // re-read. trySend never suspends inside the callback.
                    trySend(getPrefs<T>(key))
                }
            }
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    /**
     * Mutex is not reentrant, so a block must not call another asyncLock-based method.
     */
    private suspend fun <T> asyncLock(block: suspend () -> Result<T>) =
        mutex.withLock {
            block()
        }
}
