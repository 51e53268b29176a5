/*
 * Turns a stream of Bluetooth advertisements into discovered-device results by connecting to each
 * new address, reading its name and descriptor, and emitting a success or failure object on
 * discoveredDeviceFlow. Advertisements are merged into a map keyed by address under a mutex, and
 * each address seen for the first time is also put into a priority queue. A worker loop takes
 * devices from that queue, drops stale ones, reads their info, and routes the result to the
 * success, retry or failure handler. Retryable failures go back into the queue with a higher try
 * count until MAX_TRIES is reached. Neither loop starts until discoveredDeviceFlow gets a
 * subscriber.
 */
package com.galvemex.mobilecore.discovery

import android.bluetooth.BluetoothDevice
import com.galvemex.mobilecore.BimodalDeviceBlocking
import com.galvemex.mobilecore.bluetooth.gatt.GattActionError
import com.galvemex.mobilecore.bluetooth.gatt.GattActionErrorCode
import com.galvemex.mobilecore.bluetooth.scan.GalvemexBluetoothAdvertisement
import com.galvemex.mobilecore.common.Clock
import com.galvemex.mobilecore.device.UnpairedOperationsFactory
import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor
import com.galvemex.mobilecore.device.infodb.InfoAccessRepository
import com.galvemex.mobilecore.utils.PriorityQueue
import com.galvemex.mobilecore.utils.findCause
import com.galvemex.mobilecore.utils.TimeoutError
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class GalvemexBluetoothAdvertisementProcessor @AssistedInject constructor(
    @Assisted private val scope: CoroutineScope,
    @Assisted val advertisementFlow: Flow<GalvemexBluetoothAdvertisement>,
    @Assisted val allowNamesList: List<String>,
    private val queue: PriorityQueue<PendingDevice>,
    private val infoAccessRepository: InfoAccessRepository,
    private val unpairedOperationsFactory: UnpairedOperationsFactory,
    private val discoveryLogger: DiscoveryLogger,
    private val bimodalDeviceBlocking: BimodalDeviceBlocking,
    private val clock: Clock
) {
    /**
     * Holds one entry per address, so repeated advertisements refresh the existing entry instead
     * of queueing the device again.
     */
    private var pendingDevices: MutableMap<String, PendingDevice> = mutableMapOf()
    /**
     * Guards pendingDevices, which the advertisement collector and the processing loop both change
     * from separate coroutines.
     */
    private val pendingDevicesMutex = Mutex()

    private val _discoveredDeviceFlow = MutableSharedFlow<DiscoveredDeviceImpl>()
    /**
     * The loops are launched in the injected scope, not in the subscriber's coroutine, so their
     * lifetime follows that scope; the block runs again for each new subscriber.
     */
    val discoveredDeviceFlow: Flow<DiscoveredDeviceImpl> = _discoveredDeviceFlow.onSubscription {
        // Both helpers launch child coroutines of this job, so advertisement collection and
        // processing run at the same time.
        scope.launch {
            listenForNewAdvertisements()
            processDevices()
        }
    }

    private fun CoroutineScope.listenForNewAdvertisements() = launch {
        advertisementFlow.onEach { advertisement ->
            pendingDevicesMutex.withLock {
                // update or add
                pendingDevices[advertisement.address]?.updateFromAdvertisement(
                    advertisement
                ) ?: run {
                    // Only a first sighting is queued; the queue then holds the same object the
                    // map holds, so later updates reach it.
                    pendingDevices[advertisement.address] = advertisement.toPendingDevice().also { queue.put(it) }
                }
            }
        }.collect()
    }

    private fun CoroutineScope.processDevices() = launch {
        while (isActive) {
            val pendingDevice = queue.take()

            // Disregard devices that have not been seen for a while
            val currentTime = clock.currentTimeMillis()
            // Example: last seen at 10000 ms and now 15000 ms gives a difference of 5000, which
            // drops the device without reading it.
            if (currentTime - pendingDevice.lastTimeSeenMillis >= 5000L) {
                pendingDevicesMutex.withLock {
                    pendingDevices.remove(pendingDevice.address)
                }
                discoveryLogger.logDeviceRemovedWhileInitialising(
                    pendingDevice.address,
                    pendingDevice.lastTimeSeenMillis
                )
                continue
            }

            // readDeviceInfo reports expected failures only as DeviceInfoDataError inside the
            // Result.
            readDeviceInfo(pendingDevice).onSuccess { deviceInfoData ->
                handleReadingDeviceInfoSuccess(pendingDevice, deviceInfoData)
            }.onFailure { error ->
                handleReadingDeviceInfoError(pendingDevice, error as DeviceInfoDataError)
            }
        }
    }

    /**
     * Runs the steps in a fixed order (connect, name, name filter, protocol router, descriptor,
     * support check), and the first failing step throws a DeviceInfoDataError carrying whatever
     * name or descriptor was gathered so far.
     */
    private suspend fun readDeviceInfo(pendingDevice: PendingDevice): Result<DeviceInfoData> {
        discoveryLogger.logStartingReadDeviceInfo(pendingDevice.address, pendingDevice.tries)

        val unpairedBluetoothOperations = unpairedOperationsFactory
            .create(pendingDevice.bluetoothDevice, null)

        return try {
            with(unpairedBluetoothOperations) {
                // Throwing inside onFailure leaves the with block at once, so later steps never
                // run on a failed connection.
                connectBluetoothDevice().onFailure { cause: Throwable ->
                    throw DeviceInfoDataError(
                        error = DiscoveredDeviceConnectionError(cause)
                    )
                }

                // A failed name read becomes null, which isNameAllowed accepts, so a missing name
                // never blocks discovery.
                val deviceName = fetchDeviceName().getOrNull()
                if (!isNameAllowed(deviceName)) {
                    throw DeviceInfoDataError(
                        deviceName = deviceName,
                        error = DiscoveredDeviceNameNotAllowedError()
                    )
                }

                initializeProtocolRouter().onFailure { cause: Throwable ->
                    throw DeviceInfoDataError(
                        deviceName = deviceName,
                        error = DiscoveredDeviceConnectionError(cause)
                    )
                }

                // A failed fetch has already thrown in onFailure, so getOrThrow only unwraps a
                // successful descriptor.
                fetchDeviceDescriptor().onFailure { cause: Throwable ->
                    throw DeviceInfoDataError(
                            deviceName = deviceName,
                            error = DiscoveredDeviceDescriptorUnavailableError(cause)
                        )
                }.getOrThrow().apply {
                    if (!infoAccessRepository.isDeviceSupported(this)) {
                        throw DeviceInfoDataError(
                            deviceName = deviceName,
                            deviceDescriptor = this,
                            error = DiscoveredDeviceNotSupportedError()
                        )
                    }
                }.let {
                    Result.success(
                        DeviceInfoData(
                            bluetoothName = deviceName,
                            descriptor = it
                        )
                    )
                }
            }
        } catch (e: DeviceInfoDataError) {
            // Only DeviceInfoDataError is turned into a failure result; any other exception leaves
            // this method after the finally block.
            Result.failure(e)
        } finally {
            // Runs on success, on failure and on any other exception, so the operations object is
            // disposed for every attempt.
            unpairedBluetoothOperations.dispose()
        }
    }

    /**
     * Example: with allowNamesList ["A1"], "A1" passes and "A1 " fails, because membership is an
     * exact string match.
     */
    private fun isNameAllowed(deviceName: String?) : Boolean {
        if (deviceName.isNullOrEmpty()) return true

        // With an empty allow list, every name passes except names containing the marker below.
        val allowedDevices = allowNamesList.takeIf { it.isNotEmpty() } ?: let {
            if (deviceName.contains("\u26a0CIT")) return false
            return true
        }

        return deviceName in allowedDevices
    }

    private suspend fun handleReadingDeviceInfoSuccess(
        pendingDevice: PendingDevice,
        deviceInfoData: DeviceInfoData
    ) {
        // Success results carry no discovery error and take rssi from the pending entry as last
        // updated by advertisements.
        val discoveredDevice = DiscoveredDeviceImpl(
            bluetoothDevice = pendingDevice.bluetoothDevice,
            bluetoothName = deviceInfoData.bluetoothName,
            rssi = pendingDevice.rssi,
            deviceDescriptor = deviceInfoData.descriptor,
            errorInDiscovery = null,
            clock = clock,
            unpairedOperationsFactory = unpairedOperationsFactory,
            bimodalDeviceBlocking = bimodalDeviceBlocking
        )
        discoveryLogger.logReadDeviceInfoSuccess(discoveredDevice)
        // Emit object
        _discoveredDeviceFlow.emit(discoveredDevice)
        // Remove it from pending devices
        pendingDevicesMutex.withLock {
            // The entry is removed only after emit returns, so advertisements arriving during the
            // emit still update the entry rather than queue a duplicate.
            pendingDevices.remove(pendingDevice.address)
        }
    }

    private suspend fun handleReadingDeviceInfoError(
        pendingDevice: PendingDevice,
        infoDataError: DeviceInfoDataError,
    ) {
        when {
            // handle scenario where we need to retry to retrieve device data first
            // DeviceNameNotAllowed error can be received along with a retryableError. But if deviceNameNotAllowed, we should never retry
            infoDataError.isRetryable() -> {
                discoveryLogger.logReadDeviceInfoError(
                    deviceAddress = pendingDevice.address,
                    error = infoDataError,
                    tries = pendingDevice.tries
                )
                retryReadDeviceInfo(pendingDevice, infoDataError)
            }

            // handle scenario where we ignore devices whose name is not allowed
            infoDataError.error is DiscoveredDeviceNameNotAllowedError -> {
                discoveryLogger.logDeviceIgnored(
                    address = pendingDevice.address,
                    nameFilter = infoDataError.deviceName,
                    allowNamesList.isNotEmpty()
                )
            }

            else -> {
                // Covers errors such as an unsupported device or a missing descriptor whose cause
                // is not retryable; the failure is emitted at once.
                discoveryLogger.logReadDeviceInfoError(
                    deviceAddress = pendingDevice.address,
                    error = infoDataError,
                    tries = pendingDevice.tries
                )

                // The map entry is left in place here, so later advertisements for this address
                // only update it and do not queue it again.
                emitFailure(infoDataError, pendingDevice)
            }
        }
    }

    /**
     * We do not emit failure while the device can still be retried; it is put back
     * into the queue with an increased number of tries. Once it has reached [MAX_TRIES],
     * the device is removed and the failure is emitted.
     */
    private suspend fun retryReadDeviceInfo(
        pendingDevice: PendingDevice,
        infoDataError: DeviceInfoDataError
    ) {
        // tries starts at 1, so attempts 1 to 4 re-queue and the fifth failing read emits the
        // failure, giving five reads at most.
        if (pendingDevice.tries < MAX_TRIES) {
            pendingDevice.tries += 1
            // Resetting the time stops the 5000 ms stale check from dropping a device only because
            // earlier attempts took a while.
            pendingDevice.lastTimeSeenMillis = clock.currentTimeMillis()

            // Each extra try lowers priority by PRIORITY_PENALTY: at rssi -60, priority goes from
            // -70 at one try to -80 at two.
            queue.put(pendingDevice)
        } else {
            discoveryLogger.logDeviceRemovedMaxTries(pendingDevice.address, pendingDevice.tries)

            emitFailure(infoDataError, pendingDevice)
        }
    }

    /**
     * Builds the failure result from the partial data in the error, so the name and descriptor are
     * present when they were read before the failing step.
     */
    private suspend fun emitFailure(
        infoDataError: DeviceInfoDataError,
        pendingDevice: PendingDevice
    ) : DiscoveredDeviceImpl {
        val discoveredDevice = DiscoveredDeviceImpl(
            bluetoothDevice = pendingDevice.bluetoothDevice,
            bluetoothName = infoDataError.deviceName,
            rssi = pendingDevice.rssi,
            deviceDescriptor = infoDataError.deviceDescriptor,
            errorInDiscovery = infoDataError.error,
            clock = clock,
            unpairedOperationsFactory = unpairedOperationsFactory,
            bimodalDeviceBlocking = bimodalDeviceBlocking
        )
        _discoveredDeviceFlow.emit(discoveredDevice)
        return discoveredDevice
    }

    private fun GalvemexBluetoothAdvertisement.toPendingDevice() = PendingDevice(
        bluetoothDevice = bluetoothDevice,
        rssi = rssi,
        lastTimeSeenMillis = lastTimeSeenMillis
    )

    /**
     * Equality from the data class covers the mutable fields, while ordering uses only priority,
     * so two different devices with the same priority compare as 0.
     */
    data class PendingDevice(
        val bluetoothDevice: BluetoothDevice,
        var rssi: Int,
        var lastTimeSeenMillis: Long,
        var tries: Int = 1
    ) : Comparable<PendingDevice> {
        // Fixed at construction and used as the pendingDevices key and in every log call.
        val address: String = bluetoothDevice.address

        /**
         * Devices with fewer tries get a higher priority. A penalty per try is subtracted
         * from the RSSI, so devices with more tries rank lower in the PriorityQueue.
         */
        private val priority: Int
            get() = rssi - (tries * PRIORITY_PENALTY)

        // priority is computed on each read, so changing rssi here changes what compareTo sees for
        // an entry already in the queue.
        fun updateFromAdvertisement(advertisement: GalvemexBluetoothAdvertisement) {
            rssi = advertisement.rssi
            lastTimeSeenMillis = advertisement.lastTimeSeenMillis
        }

        override fun compareTo(other: PendingDevice): Int {
            return priority.compareTo(other.priority)
        }
    }

    data class DeviceInfoData(
        val bluetoothName: String?,
        val descriptor: DeviceDescriptor
    )

    /**
     * Extends Throwable so it can be thrown out of the onFailure lambdas while carrying the
     * partial name and descriptor for emitFailure.
     */
    class DeviceInfoDataError(
        val deviceName: String? = null,
        val deviceDescriptor: DeviceDescriptor? = null,
        val error: DiscoveredDeviceError
    ) : Throwable() {
        /**
         * Reuses the wrapped error's message, so logs show the underlying discovery error text.
         */
        override val message = error.message
        /**
         * Looks up the error with findCause against three classes and decides by which one it
         * returns: a name rejection is never retried, a timeout always is, and a GATT error only
         * when its code equals the general connection error code.
         */
        fun isRetryable() = when (val cause = error.findCause(listOf(
            DiscoveredDeviceNameNotAllowedError::class,
            TimeoutError::class,
            GattActionError::class
        ))) {
            is DiscoveredDeviceNameNotAllowedError -> false
            is TimeoutError -> true
            is GattActionError -> cause.value == GattActionErrorCode.GATT_GENERAL_CONNECTION_ERROR.value
            else -> false
        }
    }

    companion object {
        /**
         * Upper bound on read attempts per device, checked in retryReadDeviceInfo.
         */
        private const val MAX_TRIES = 5
        /**
         * Priority points subtracted per try; it is on the same scale as rssi.
         */
        private const val PRIORITY_PENALTY = 10
    }
}
