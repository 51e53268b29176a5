/*
 * Tracks a fixed set of health devices, keeping a data service and a DeviceInternal state for each
 * serial number, and sorts that state with deviceInternalComparator on every query. Construction
 * blocks while it loads each device's stored phone-ear state and saves the device list. It then
 * collects every device's connectionState flow and passes changes to onConnected and
 * onDisconnected. Those handlers, and readAndUpdatePhoneEarData, rewrite the state map, push a
 * fresh sorted list to devicesObservable and notify registered connection observers. Device state
 * is read through readHealthDeviceState, which turns some communication failures into a phone-ear
 * value of false.
 */
package com.galvemex.health.device

import androidx.annotation.VisibleForTesting
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.DeviceInternal
import android.os.Handler
import com.galvemex.health.common.Result
import com.galvemex.health.common.map
import com.galvemex.health.component.DeviceConnectionNotifier
import com.galvemex.health.component.DeviceConnectionObserver
import com.galvemex.health.component.DeviceConnectionState
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.device.service.DeviceDataService
import com.galvemex.health.device.service.DeviceDataServiceImpl
import com.galvemex.health.exception.DeviceCommunicationException
import com.galvemex.health.exception.toFailureResult
import com.galvemex.health.extensions.asDebugMessages
import com.galvemex.health.features.DeviceObjectsHelper
import com.galvemex.health.features.supportsPhoneEar
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.logger.logD
import com.galvemex.health.storage.reader.DataStorage
import com.galvemex.health.utils.BuildConfigHelper
import com.galvemex.health.utils.observable.Observable
import com.galvemex.health.utils.observable.RegularObservable
import java.util.SortedSet
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

private const val TAG = "DeviceManager"

// Connected devices first, then the phone-side ear, then by serial number.
@VisibleForTesting
internal val deviceInternalComparator = compareBy<DeviceInternal> { !it.isConnected }
    .thenBy { !it.isPhoneEar }
    .thenBy { it.serialNumber }

/**
 * Replaces any entry with the same serial number and returns the entry it replaced, or null if
 * there was none.
 */
internal fun updateItem(map: MutableMap<String, DeviceInternal>, device: DeviceInternal) = map.put(device.serialNumber, device)

/**
 * Keeps only the devices for which the features handler reports some health-log feature, taken
 * from the sorted devicesInfo before it becomes a set.
 */
internal fun DeviceManager.getHealthSupportedDeviceSet(
    featuresHandler: SupportedFeaturesHandler,
): Set<DeviceInfo> = devicesInfo.filter { featuresHandler.isAnyHealthLogFeatureSupported(it.serialNumber) }.toSet()

/**
 * Registration calls of DeviceConnectionNotifier are delegated to connectionNotifier, the same
 * instance that onConnected and onDisconnected notify.
 */
internal class DeviceManager(
    handler: Handler,
    coroutineContext: CoroutineContext,
    val devices: Set<HCHealthDevice>,
    private val dataStorage: DataStorage,
    private val deviceObjectsHelper: DeviceObjectsHelper,
    private val connectionNotifier: DeviceConnectionNotifierImpl = DeviceConnectionNotifierImpl(),
) : DeviceConnectionObserver, DeviceConnectionNotifier by connectionNotifier {

    // Parent of the connection-flow collectors and of the state reads started by onConnected,
    // built from the injected context.
    private val scope = CoroutineScope(coroutineContext)

    // Data service per serial number, filled in init and replaced as a whole by setDeviceServices.
    private val _deviceServices: MutableMap<String, DeviceDataService> = mutableMapOf()
    // Current DeviceInternal per serial number, the source of every sorted list, observable value
    // and stored device list.
    private val deviceInternalMap: MutableMap<String, DeviceInternal> = mutableMapOf()
    // Builds a new sorted set on each call, so callers get a snapshot; two entries cannot compare
    // equal because the map is keyed by serial and serial is the last sort key.
    private fun getSortedDeviceInternalSet(): SortedSet<DeviceInternal> =
        deviceInternalMap.values.toSortedSet(deviceInternalComparator)

    // This is initialized before the init block fills deviceInternalMap, so its first value is an
    // empty list until init calls resetDevicesToObservable.
    val devicesObservable: Observable<List<DeviceInternal>> = RegularObservable(
        getSortedDeviceInternalSet().toMutableList(),
        handler,
    )

    // Pairs each sorted DeviceInfo with its service and drops devices whose serial has no service.
    val deviceServices: Map<DeviceInfo, DeviceDataService>
        get() = devicesInfo.mapNotNull { device -> _deviceServices[device.serialNumber]?.let { device to it } }.toMap()

    val devicesInfo: List<DeviceInfo>
        get() {
            return getSortedDeviceInternalSet()
                .map { it.deviceInfo }
        }

    // Returns the first device flagged as phone ear in sorted order, so a connected one is chosen
    // ahead of a disconnected one; it is null when no device is flagged.
    val connectedPhoneEar: DeviceInfo?
        get() = devicesInfo
            .firstOrNull { it.isPhoneEar }

    /** The devices that are not connected now. */
    @JvmName("listDisconnectedDevices")
    fun getDisconnectedDevices(): List<DeviceInfo> =
        getSortedDeviceInternalSet().filter { !it.isConnected }.map { it.deviceInfo }

    // Because connected devices sort first, this is null only when no device is connected.
    val connectedDevice: DeviceInfo?
        get() = getSortedDeviceInternalSet()
            .firstOrNull { it.isConnected }?.deviceInfo

    init {
        // Blocks the constructing thread until every stored phone-ear state is read and the device
        // list is saved, because those storage calls suspend.
        runBlocking {
            devices.forEach { device ->
                val deviceService = DeviceDataServiceImpl(device)

                _deviceServices[device.serialNumber] = deviceService

                val phoneEarState =
                    dataStorage.getPhoneEarState(device.serialNumber)

                val deviceInternal = DeviceInternal(
                    device,
                    phoneEarState,
                    device.isConnected
                )
                deviceInternalMap[deviceInternal.serialNumber] = deviceInternal
            }

            // Saves the list only after every device is in the map, so the stored set is complete.
            storeCurrentDevices()
        }

        resetDevicesToObservable()

        // Each flow is collected in its own child of this launch through launchIn(this), so
        // collecting one device's states does not wait on another's.
        scope.launch {
            devices.forEach { device ->
                device.connectionState.onEach { connectionState ->
                    when(connectionState) {
                        DeviceConnectionState.CONNECTED -> onConnected(device)
                        DeviceConnectionState.DISCONNECTED -> onDisconnected(device)
                    }
                }.launchIn(this)
            }
        }
    }

    // Throws NoSuchElementException for a serial that has no service; getDeviceServiceOrNull turns
    // that exception into null.
    fun getDeviceService(serialNumber: String): DeviceDataService =
        _deviceServices[serialNumber]
            ?: throw NoSuchElementException("DeviceDataService is requested for not provided to Comp device. Should never occur!")

    fun getDeviceServiceOrNull(serialNumber: String): DeviceDataService? =
        try {
            getDeviceService(serialNumber)
        } catch (e: NoSuchElementException) {
            null
        }

    val disconnectedDevices: List<DeviceInfo>
        get() {
            return getSortedDeviceInternalSet()
                .filter { !it.isConnected }
                .map { it.deviceInfo }
        }

    override fun onConnected(device: HCHealthDevice) {
        val serialNumber = device.serialNumber
        // Does nothing for an unknown serial; otherwise the state read runs in a new coroutine, so
        // this returns before the map or observers are updated.
        getDeviceServiceOrNull(serialNumber)?.let { deviceService ->
            logD(
                TAG_DEVICE_MANAGER,
                DebugMessage.publicMessage("[DeviceManager] on device(serial = "),
                DebugMessage.serialNumberMessage(serialNumber),
                DebugMessage.publicMessage(") connected")
            )
            scope.launch {
                val deviceHealthState = readHealthDeviceState(serialNumber, deviceService)
                // If the read fails, both flags are false, so the device is stored and sorted as
                // disconnected and not phone ear even on a connection event.
                val deviceInternal =
                    DeviceInternal(
                        device,
                        deviceHealthState.successOrNull?.result?.isPhoneEar ?: false,
                        deviceHealthState.successOrNull?.result?.isConnected?: false
                    )

                dataStorage.saveDevice(deviceInternal.deviceInfo)
                updateItem(deviceInternalMap, deviceInternal)
                resetDevicesToObservable()

                logD(TAG_DEVICE_MANAGER, DebugMessage.publicMessage("[DeviceManager] Devices ordered list:"))
                devicesInfo.forEach {
                    logD(
                        TAG_DEVICE_MANAGER,
                        DebugMessage.publicMessage("[DeviceManager] "),
                        DebugMessage.privateMessage(it)
                    )
                }

                // Observers are told only after the map, the storage and the observable hold the
                // new state.
                connectionNotifier.notifyObserversOnConnection(device)
            }
        }
    }

    override fun onDisconnected(device: HCHealthDevice) {
        getDeviceServiceOrNull(device.serialNumber)?.let {
            logD(
                TAG_DEVICE_MANAGER,
                DebugMessage.publicMessage("[DeviceManager] on device(serial = "),
                DebugMessage.serialNumberMessage(device.serialNumber),
                DebugMessage.publicMessage(") disconnected")
            )
            // Unlike onConnected, this updates synchronously; it keeps the known phone-ear flag
            // and only clears isConnected.
            setDeviceDisconnected(device)

            resetDevicesToObservable()
            connectionNotifier.notifyObserversOnDisconnection(device)
        }
    }

    suspend fun turnOffSyncForAllKnownDevices() {
        dataStorage.turnOffSyncForAllKnownDevices()
    }

    // Reads each service's state one after another and keeps a result per serial; the returned map
    // is keyed by the sorted DeviceInfo.
    suspend fun readAndUpdatePhoneEarData(): Map<DeviceInfo, Result<Unit>> {
        val updatedDevicesMap = mutableListOf<DeviceInternal>()
        val resultToDevice = mutableMapOf<String, Result<Unit>>()
        _deviceServices.forEach { (serial, deviceService) ->
            val deviceHealthState = readHealthDeviceState(serial, deviceService)
            // A service whose serial has no DeviceInternal is read but neither kept nor reported.
            deviceInternalMap[serial]?.let { deviceInternal ->
                val deviceInternalUpdated = deviceInternal.copy(
                    isPhoneEar = deviceHealthState.successOrNull?.result?.isPhoneEar ?: false,
                    isConnected = deviceHealthState.successOrNull?.result?.isConnected ?: false
                )
                updatedDevicesMap.add(deviceInternalUpdated)
                // map {} keeps a failure as it is and turns a success into Unit, so callers can
                // see which devices could not be read.
                resultToDevice[deviceInternalUpdated.serialNumber] = deviceHealthState.map {}
            }
        }
        updateDevicesIfNeeded(updatedDevicesMap)

        // Outside debug builds a missing key is reported with a generic message
        return runCatching {
            // getValue throws when a device in deviceInternalMap has no result, for example a
            // device left without a service after setDeviceServices.
            return@runCatching getSortedDeviceInternalSet().associate {
                it.deviceInfo.let { deviceInfo ->
                    deviceInfo to resultToDevice.getValue(
                        deviceInfo.serialNumber
                    )
                }
            }
        }.onFailure {
            // In debug builds the failure passes unchanged to getOrThrow, which rethrows the
            // original exception.
            if (!BuildConfigHelper.DEBUG) {
                if (it is NoSuchElementException) {
                    throw NoSuchElementException("The required key is missing in the map.")
                } else {
                    throw it
                }
            }
        }.getOrThrow()
    }

    suspend fun storeCurrentDevices() {
        devicesInfo.forEach {
            logD(
                TAG_DEVICE_MANAGER,
                DebugMessage.publicMessage("[DeviceManager] "),
                DebugMessage.privateMessage(it)
            )
        }
        // The UNKNOWN placeholder is saved on every call, ahead of the real devices.
        dataStorage.saveDevice(UNKNOWN_DEVICE)
        dataStorage.saveDevices(devicesInfo.toSet())
    }

    // Removes the observers registered through the delegated notifier.
    fun dispose() {
        connectionNotifier.unregisterAllConnectionObservers()
    }

    // actualSet - proposal keeps the current entries that have no equal DeviceInternal in the
    // proposal. A flipped flag or a dropped device makes it non-empty, and then the proposal
    // replaces the whole map, the observable and the stored list.
    private suspend fun updateDevicesIfNeeded(proposal: List<DeviceInternal>) {
        val actualSet = getSortedDeviceInternalSet()
        val notSame = (actualSet - proposal).isNotEmpty()

        if (notSame) {
            setSortedDevices(proposal)
            resetDevicesToObservable()

            logD(TAG_DEVICE_MANAGER, DebugMessage.publicMessage("[DeviceManager] Devices ordered list:"))
            storeCurrentDevices()
        }
    }

    private fun resetDevicesToObservable() {
        devicesObservable.value = getSortedDeviceInternalSet().toMutableList()
    }

    // Unknown serials are ignored; the phone-ear flag and the rest of the entry are kept.
    private fun setDeviceDisconnected(device: HCHealthDevice) {
        deviceInternalMap[device.serialNumber]?.let { deviceInternal ->
            deviceInternal.copy(isConnected = false).let { updatedDeviceInternal ->
                updateItem(deviceInternalMap, updatedDeviceInternal)
            }
        }
    }

    private suspend fun readHealthDeviceState(
        serial: String,
        deviceService: DeviceDataService
    ): Result<HealthDeviceState> {

        logD(
            TAG_DEVICE_MANAGER,
            DebugMessage.publicMessage("Start reading state of device "),
            DebugMessage.serialNumberMessage(serial)
        )

        // The connection flag is read before the try, so it is still reported when reading the
        // phone-ear side fails.
        val isDeviceConnected = deviceService.hcHealthDevice.isConnected
        logD(
            TAG_DEVICE_MANAGER,
            DebugMessage.publicMessage("Device "),
            DebugMessage.serialNumberMessage(serial),
            DebugMessage.publicMessage(" isConnected = "),
            DebugMessage.privateMessage(isDeviceConnected)
        )

        try {
            // Devices without phone-ear support are reported as false without any device
            // communication.
            val isPhoneEarSide = if (!deviceObjectsHelper.supportsPhoneEar(deviceService.hcHealthDevice)) {
                logD(
                    TAG_DEVICE_MANAGER,
                    DebugMessage.publicMessage("Device "),
                    DebugMessage.serialNumberMessage(serial),
                    DebugMessage.publicMessage(" does not support isPhoneEar attribute, considered as isPhoneEar = false")
                )
                 false
            } else {
                val isPhoneEarResult = deviceService.readPhoneEarSide().isPhoneEarSide
                logD(
                    TAG_DEVICE_MANAGER,
                    DebugMessage.publicMessage("Device "),
                    DebugMessage.serialNumberMessage(serial),
                    DebugMessage.publicMessage(" isPhoneEar = $isPhoneEarResult")
                )
                isPhoneEarResult
            }

            return Result.Success(
                HealthDeviceState(
                    isDeviceConnected,
                    isPhoneEarSide
                )
            )
        } catch (e: DeviceCommunicationException) {
            logD(
                TAG_DEVICE_MANAGER,
                DebugMessage.publicMessage("Error occurred during reading of isPhoneEar attribute, considered as isPhoneEar = false.\n"),
                *e.asDebugMessages()
            )
            // Only an OperationFailure reason is treated as a readable state with phone ear false.
            // Any other DeviceCommunicationException becomes a failed Result, and other exceptions
            // propagate after the finally log.
            return if (isOperationFailure(e)) {
                Result.Success(
                    HealthDeviceState(isDeviceConnected, false)
                )
            } else {
                e.toFailureResult()
            }
        } finally {
            logD(
                TAG_DEVICE_MANAGER,
                DebugMessage.publicMessage("Complete reading state of device "),
                DebugMessage.serialNumberMessage(serial)
            )
        }
    }

    // True only when healthError is a CommunicationFailure whose reason is OperationFailure; any
    // other or null healthError gives false.
    private fun isOperationFailure(e: DeviceCommunicationException) =
        ((e.healthError as? HealthError.CommunicationFailure)?.reason is HealthError.CommunicationFailureReason.OperationFailure)

    // Replaces every service without touching deviceInternalMap, so the two maps can hold
    // different serials.
    fun setDeviceServices(inputServices: Map<String, DeviceDataService>) {
        _deviceServices.clear()
        _deviceServices.putAll(inputServices)
    }

    // Replaces the whole state map, and with duplicate serials the last one in the list wins. It
    // does not refresh devicesObservable; updateDevicesIfNeeded does that afterwards.
    fun setSortedDevices(inputDevices: List<DeviceInternal>): Map<String, DeviceInternal> {
        val updatedDevices = inputDevices
            .associateBy { it.serialNumber }
        deviceInternalMap.clear()
        deviceInternalMap.putAll(updatedDevices)
        return updatedDevices
    }

    companion object {
        private const val TAG_DEVICE_MANAGER = "DeviceManager"
        const val UNKNOWN_DEVICE = "UNKNOWN"
    }
}
