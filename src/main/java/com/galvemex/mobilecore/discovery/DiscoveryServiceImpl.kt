/*
 * Runs each discovery as a channelFlow whose three child coroutines share an address-keyed map
 * under a mutex. The first stores devices reported by the processor. The second collects scanner
 * advertisements, refreshes known devices and forwards unknown ones. The third evicts stale
 * devices once a second. Every map change publishes a snapshot to the collector. The running and
 * paused flags link the flow to the other methods.
 */
package com.galvemex.mobilecore.discovery

import android.content.Context
import com.galvemex.mobilecore.bluetooth.scan.BluetoothScanStartError
import com.galvemex.mobilecore.bluetooth.scan.BluetoothScanner
import com.galvemex.mobilecore.bluetooth.scan.GalvemexBluetoothAdvertisement
import com.galvemex.mobilecore.common.Clock
import com.galvemex.mobilecore.utils.areRequiredPermissionsGranted
import com.galvemex.mobilecore.utils.missingPermissionsNames
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Scans for hearing devices and keeps the list of those found: each new advertiser is read once
 * through a [GalvemexBluetoothAdvertisementProcessor], later advertisements only refresh its RSSI,
 * button state and last-seen time, and a device not seen for
 * [DEFAULT_NOT_SEEN_DEVICE_TIMEOUT_SECONDS] leaves the list. One discovery runs at a time; pairing
 * pauses the scan.
 */
@Singleton
class DiscoveryServiceImpl @Inject constructor(
    private val scope: CoroutineScope,
    private val context: Context,
    private val bluetoothScanner: BluetoothScanner,
    private val advertisementProcessorFactory: BluetoothAdvertisementProcessorFactory,
    private val discoveryLogger: DiscoveryLogger,
    private val clock: Clock,
) : DiscoveryService {

    /**
     * Set by compareAndSet when a discovery starts. Cleared when the discovery closes, or when it
     * fails with any error other than DiscoverAlreadyStartedError.
     */
    private val running = AtomicBoolean(false)
    private val paused = MutableStateFlow(false)
    /**
     * Handed to the processor when a discovery starts, so a new list takes effect only from the
     * next discovery.
     */
    private var allowList: List<String> = emptyList()

    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun startDiscovery(): Flow<List<DiscoveredDevice>> = channelFlow {
        if (!context.areRequiredPermissionsGranted()) throw MissingBluetoothPermissionsError(context.missingPermissionsNames)
        // Only the first concurrent collector wins; a second collector throws here while the first
        // keeps running.
        if (!running.compareAndSet(false, true)) throw DiscoverAlreadyStartedError()
        discoveryLogger.logStartDiscovery()

        // Insertion-ordered and keyed by address; replacing an entry keeps its place, so published
        // lists stay in first-seen order.
        val devices = linkedMapOf<String, DiscoveredDeviceImpl>()
        val devicesMutex = Mutex()
        // Sends a copy of the values. Because send can suspend while the mutex is held, a slow
        // collector holds up all three coroutines.
        suspend fun publish() = send(devices.values.toList())

        // Has no replay and no buffer: an advertisement emitted while nothing is subscribed is
        // dropped, and emit waits for the current subscribers.
        val newAdvertisements = MutableSharedFlow<GalvemexBluetoothAdvertisement>()
        val processor = advertisementProcessorFactory.create(this, newAdvertisements, allowList)
        launch {
            processor.discoveredDeviceFlow.collect { device ->
                devicesMutex.withLock {
                    devices[device.bluetoothAddress] = device
                    publish()
                }
            }
        }
        launch {
            // flatMapLatest cancels the running scan when paused turns true and starts a new scan
            // when it turns false. A scanner start failure is rethrown as DiscoveryStartingError.
            paused.flatMapLatest { isPaused -> if (isPaused) emptyFlow() else bluetoothScanner.startScan() }
                .catch { error -> throw if (error is BluetoothScanStartError) DiscoveryStartingError(error) else error }
                .collect { advertisement ->
                    val known = devicesMutex.withLock {
                        devices[advertisement.address]?.let { device ->
                            devices[advertisement.address] = device.copy(
                                rssi = advertisement.rssi,
                                isButtonPressed = advertisement.isButtonPressed,
                                lastTimeSeenMillis = advertisement.lastTimeSeenMillis,
                            )
                            // publish returns Unit, so let yields a non-null value and known
                            // becomes true; an unknown address skips let and yields false.
                            publish()
                        } != null
                    }
                    // Runs after the lock is released, so a suspended emit never holds the mutex;
                    // repeated advertisements from an unknown address are forwarded each time.
                    if (!known) newAdvertisements.emit(advertisement)
                }
        }
        launch {
            while (true) {
                delay(1.seconds)
                devicesMutex.withLock {
                    val now = clock.currentTimeMillis()
                    val gone = devices.values.filter {
                        // Multiplying by 1000L keeps the product a Long. For example, a device
                        // last seen at 1000 ms is gone once now reaches 1000 plus the timeout in
                        // milliseconds.
                        now - it.lastTimeSeenMillis >= DEFAULT_NOT_SEEN_DEVICE_TIMEOUT_SECONDS * 1000L
                    }
                    // No advertisements arrive while paused, so eviction is skipped then; on a
                    // tick after resume, devices that have not yet been refreshed can go at once.
                    if (gone.isNotEmpty() && !paused.value) {
                        gone.forEach {
                            discoveryLogger.logDeviceDisappeared(it.bluetoothAddress)
                            devices.remove(it.bluetoothAddress)
                        }
                        publish()
                    }
                }
            }
        }
        // Runs when the collector stops, which frees running for the next discovery.
        awaitClose {
            running.set(false)
            discoveryLogger.logStopDiscovery()
        }
    }.catch { error ->
        discoveryLogger.logDiscoveryError(error)
        // When this error is thrown, the flag belongs to the discovery already in progress, so it
        // is left set.
        if (error !is DiscoverAlreadyStartedError) running.set(false)
        throw error
    }

    override suspend fun setDiscoveryAllowList(allowList: List<String>): Result<Unit> {
        this.allowList = allowList.toList()
        return Result.success(Unit)
    }

    /**
     * Stops scanning, for example while a device is being paired, until [resume].
     */
    fun pause() {
        discoveryLogger.logPauseDiscovery()
        paused.value = true
    }

    fun resume() {
        discoveryLogger.logResumeDiscovery()
        paused.value = false
    }

    /**
     * Stops the scan of a running discovery for good; the master job ends the rest.
     */
    fun dispose() {
        // Only pauses scanning: running stays set, and the flow stays open until its collector is
        // cancelled.
        paused.value = true
    }
}
