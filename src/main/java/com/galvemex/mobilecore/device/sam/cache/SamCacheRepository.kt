package com.galvemex.mobilecore.device.sam.cache

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.utils.SafeSharedPreferences
import com.galvemex.mobilecore.utils.safeJsonDecode

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

/**
 * Because this is a singleton, one channel map is shared by all devices and keyed by deviceKey.
 */
@Singleton
class SamCacheRepository @Inject constructor(
    private val scope: CoroutineScope,
    private val logger: SamCacheRepositoryLogger,
    encryptedSharedPreferencesLazy: dagger.Lazy<SafeSharedPreferences>,
) {

    /**
     * A lazy instance of [SafeSharedPreferences].
     */
    private val sharedPreferences: SafeSharedPreferences by lazy { encryptedSharedPreferencesLazy.get() }

    /**
     * Guards updatesChannels so that concurrent persist and remove calls agree on a single
     * channel, and so a single collector, per device.
     */
    private val updatesChannelMutex = Mutex()
    private val updatesChannels = mutableMapOf<String, Channel<SamCacheSnapshot>>()

    /**
     * Used to obtain a persisted [SamCacheSnapshot] for a given device.
     */
    suspend fun retrieve(serialNumber: SerialNumber): SamCacheSnapshot? {
        // Returns null when nothing is stored for the device.
        return scope.async {
            sharedPreferences.getString(deviceKey(serialNumber), null)?.safeJsonDecode(SamCacheSnapshot.serializer())
        }.await()
    }

    /**
     * Used to persist a [SamCacheSnapshot].
     */
    suspend fun persist(snapshot: SamCacheSnapshot) {
        // Returns once the snapshot is queued, not once it has been written to storage.
        scope.async {
            val updatesChannel = updatesChannelMutex.withLock {
                updatesChannels.computeIfAbsent(
                    deviceKey(snapshot.serialNumber),
                    ::createChannelForKey, // this method starts the channel chain
                )
            }
            // The channel is conflated, so a newer snapshot replaces one not yet written, and only
            // the latest pending state is stored.
            updatesChannel.trySend(snapshot)
        }.await()
    }

    /**
     * Creates a conflated channel which listens for [SamCacheSnapshot] pushed to it, encodes its data
     * and persists it in the [sharedPreferences].
     *
     * Snapshots equal to the previous one are skipped.
     */
    private fun createChannelForKey(
        key: String,
    ) = Channel<SamCacheSnapshot>(Channel.CONFLATED).also {
        // The collector runs in the repository scope until remove closes the channel or the scope
        // is cancelled.
        it
            .consumeAsFlow()
            .distinctUntilChanged()
            .onEach {
                logger.logPersistingSnapshot(it)

                sharedPreferences.safeEdit(false) {
                    putString(key, Json.encodeToString(SamCacheSnapshot.serializer(), it))
                }
            }
            .launchIn(scope)
    }

    /**
     * Used to remove persisted [SamCacheSnapshot] of a given device id.
     */
    suspend fun remove(serialNumber: SerialNumber) {
        logger.logRemovingPersistedSamCacheData(serialNumber)

        // The map entry is removed before the channel is closed. A later persist then starts a new
        // channel and collector.
        val updatesChannel = updatesChannelMutex.withLock { updatesChannels.remove(deviceKey(serialNumber)) }
        updatesChannel?.cancel()
        sharedPreferences.safeEdit {
            remove(deviceKey(serialNumber))
        }
    }

    private fun deviceKey(serialNumber: SerialNumber): String = deviceKey(serialNumber.toString())

    /**
     * For example, serial "ABC" maps to "[ABC]SamCache". Both overloads must give the same key for
     * persist, retrieve and remove to agree.
     */
    private fun deviceKey(serialNumber: String) = "[$serialNumber]SamCache"
}
