package com.galvemex.mobilecore.device.repository

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import com.galvemex.mobilecore.bluetooth.pairing.repository.DevicePersistentDataSource
import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice
import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.DeviceFactory
import com.galvemex.mobilecore.device.DeviceImpl
import com.galvemex.mobilecore.device.infodb.InfoAccessRepository
import com.galvemex.mobilecore.device.infodb.NotSupportedInfoCollection
import com.galvemex.mobilecore.device.sam.cache.SamCacheRepository
import com.galvemex.mobilecore.utils.AndroidVersionCheckers
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

@Singleton
@Suppress("LongParameterList")
class DeviceRepositoryImpl @Inject constructor(
    internal val scope: CoroutineScope,
    @Named(value = "IoDispatcher") private val ioDispatcher: CoroutineDispatcher,
    internal val devicePersistentDataSource: DevicePersistentDataSource,
    private val bluetoothAdapter: Lazy<BluetoothAdapter?>,
    private val deviceFactory: DeviceFactory,
    private val infoAccessRepository: InfoAccessRepository,
    private val samCacheRepository: SamCacheRepository,
    private val logger: DeviceRepositoryLogger,
) : DeviceRepository {
    // Cached device instances; updated with compareAndSet, retried on concurrent changes
    private val cachedDevices = MutableStateFlow(setOf<DeviceImpl>())

    override val devices: StateFlow<Set<Device>> by lazy {
        // The initial value is loaded once on the ioDispatcher
        val initialDevices = runBlocking(context = ioDispatcher) {
            devicePersistentDataSource.devices.first().toDevices()
        }
        devicePersistentDataSource.devices
            .map { storableDevices -> storableDevices.toDevices() }
            .stateIn(
                scope = scope,
                started = SharingStarted.Lazily,
                initialValue = initialDevices,
            )
    }

    /**
     * Fills the cache with the first stored list, so the later devices flow reuses these
     * instances.
     */
    init {
        preloadDevices()
    }

    /**
     * Reconciles the cached instances with the stored list, keyed by Bluetooth address. Instances
     * whose address is still stored are reused, not recreated.
     */
    suspend fun Set<StorableDevice>.toDevices(): Set<Device> {
        while (true) {
            val oldDevices = cachedDevices.value
            val bluetoothAddresses = this.map { it.bluetoothAddress }
            val (bluetoothAddressesToAdd, bluetoothAddressesToRemove) =
                diffAddresses(oldDevices, bluetoothAddresses)
            val devicesToKeep = oldDevices.filter {
                it.bluetoothAddress !in bluetoothAddressesToRemove
            }
            val devicesToRemove = oldDevices.filter {
                it.bluetoothAddress in bluetoothAddressesToRemove
            }
            // Removed devices lose their SAM cache entry and are disposed before the cache is
            // swapped.
            devicesToRemove.forEach {
                samCacheRepository.remove(serialNumber = it.serialNumber)
                it.dispose()
            }
            // A device that cannot be built, such as when there is no Bluetooth adapter, is
            // dropped. Its address stays out of the cache, so the next emission tries to build it
            // again.
            val devicesToAdd = this
                .filter { it.bluetoothAddress in bluetoothAddressesToAdd }
                .mapNotNull { storableDevice ->
                    storableDevice.toDevice()
                        .fold(
                            onSuccess = { it },
                            onFailure = { null },
                        )
                }
            val newDevices = (devicesToKeep + devicesToAdd).toSet()
            // Publish only if no other caller changed the cache since the snapshot was read;
            // otherwise rebuild from the new snapshot and try again.
            if (cachedDevices.compareAndSet(oldDevices, newDevices)) return newDevices
        }
    }

    /**
     * Returns (addresses to add, addresses to remove). For example, cached {A, B} and stored [B,
     * C] give ({C}, {A}). Duplicate stored addresses collapse to one.
     */
    private fun diffAddresses(
        currentDevices: Set<DeviceImpl>,
        addresses: List<String>,
    ): Pair<Set<String>, Set<String>> {
        val currentAddresses = currentDevices.map { it.bluetoothAddress }.toSet()

        val newAddresses = addresses.filter { it !in currentAddresses }
        val removedAddresses = currentDevices
            .filter { it.bluetoothAddress !in addresses }
            .map { it.bluetoothAddress }

        return newAddresses.toSet() to removedAddresses.toSet()
    }

    override suspend fun removeDevice(device: Device): Result<Boolean> =
        withContext(ioDispatcher) {
            val result = devicePersistentDataSource.removeDevice(
                StorableDevice.from(device),
            )
            // Waits until the removed device no longer appears in devices
            devices
                .first {
                    it.none { storedDevice -> storedDevice.bluetoothAddress == device.bluetoothAddress }
                }
            result
        }

    override suspend fun removeAllDevices(): Result<Unit> =
        withContext(ioDispatcher) {
            val result = devicePersistentDataSource.removeDevices()
            // Waits until devices is empty
            devices
                .first { it.isEmpty() }
            result
        }

    @Suppress("DEPRECATION")
    @Deprecated("Only intended for migrating Legacy MobileCore devices")
    override suspend fun storeDevice(storableDevice: StorableDevice): Result<Unit> =
        withContext(ioDispatcher) {
            // A save failure is wrapped in DeviceRepositorySavingDeviceError. Success carries no
            // value.
            devicePersistentDataSource.saveDevice(storableDevice)
                .exceptionOrNull()
                ?.let {
                    Result.failure(DeviceRepositorySavingDeviceError(it))
                } ?: Result.success(Unit)
        }

    internal suspend fun disposeDevices() {
        while (true) {
            val devicesToRemove = cachedDevices.value
            devicesToRemove.map { device -> scope.async { device.dispose() } }.awaitAll()
            // Each pass disposes the current snapshot in parallel. The cache is cleared only if it
            // was not replaced in the meantime.
            if (cachedDevices.compareAndSet(devicesToRemove, emptySet<DeviceImpl>())) return
        }
    }

    internal suspend fun saveDevice(
        storableDevice: StorableDevice,
    ): Result<Device> {
        storeDevice(storableDevice)
            .onFailure { return Result.failure(it) }

        // Suspends until an instance with the stored address shows up in devices, then returns
        // that instance.
        return devices
            .mapNotNull { devices ->
                devices.find { it.bluetoothAddress == storableDevice.bluetoothAddress }
            }.first()
            .let { Result.success(it) }
    }

    private fun preloadDevices() {
        scope.launch {
            devicePersistentDataSource.devices
                .onEach { it.toDevices() }
                .first()
        }
    }

    private suspend fun StorableDevice.toDevice(): Result<DeviceImpl> {
        val infoCollection = infoAccessRepository.getInfoCollection(deviceDescriptor)
        // An unsupported device is only logged and is still created.
        if (infoCollection is NotSupportedInfoCollection) {
            logger.logDeviceNotSupportedAnymore(this)
        }
        val bluetoothAdapter = bluetoothAdapter.get() ?: run {
            logger.logBluetoothDisabled(this)
            return Result.failure(DeviceRepositoryBluetoothNotEnabled())
        }

        val samCacheSnapshot = samCacheRepository.retrieve(
            serialNumber = this.deviceDescriptor.serialNumber,
        )

        return deviceFactory.create(
            storableDevice = this,
            remoteDevice = getRemoteDevice(
                bluetoothAdapter = bluetoothAdapter,
                bluetoothAddress = bluetoothAddress,
            ),
            infoCollection = infoCollection,
            samCacheSnapshot = samCacheSnapshot,
        ).let { deviceImpl -> Result.success(deviceImpl) }
    }

    @Suppress("DEPRECATION")
    private fun getRemoteDevice(
        bluetoothAdapter: BluetoothAdapter,
        bluetoothAddress: String,
    ): BluetoothDevice =
        if (AndroidVersionCheckers.isAtLeastAndroid13()) {
            bluetoothAdapter.getRemoteLeDevice(bluetoothAddress, BluetoothDevice.ADDRESS_TYPE_PUBLIC)
        } else {
            bluetoothAdapter.getRemoteDevice(bluetoothAddress)
        }
}
