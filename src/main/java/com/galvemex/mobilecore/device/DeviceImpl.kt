/*
 * Represents one paired Bluetooth device and builds the layers that talk to it: a Bluetooth
 * wrapper, a protocol router over it, a connection, and internal SAM, memory, file, HP and
 * fragmentation accessors. Each internal accessor has a public wrapper, and all wrappers share one
 * API access manager. Device data that can change at runtime lives in state flows: the descriptor,
 * the Bluetooth name and the info collection fields. The internal accessors receive these flows,
 * so updates reach them without rebuilding anything. updateDeviceDescriptor and
 * updateBluetoothName save each change through the data source, and dispose closes the connection
 * before cancelling the shared coroutine scope.
 */
package com.galvemex.mobilecore.device

import android.bluetooth.BluetoothDevice
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDevice
import com.galvemex.mobilecore.bluetooth.GalvemexBluetoothDeviceFactory
import com.galvemex.mobilecore.bluetooth.pairing.repository.DevicePersistentDataSource
import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice
import com.galvemex.mobilecore.common.Clock
import com.galvemex.mobilecore.device.connection.ConnectionFactory
import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.file.FileAccessImpl
import com.galvemex.mobilecore.device.file.FileAccessImplFactory
import com.galvemex.mobilecore.device.file.InternalFileAccess
import com.galvemex.mobilecore.device.file.InternalFileAccessFactory
import com.galvemex.mobilecore.device.fragmentation.FragmentationAccessImpl
import com.galvemex.mobilecore.device.fragmentation.FragmentationAccessManagerFactory
import com.galvemex.mobilecore.device.fragmentation.FragmentationTransceiverFactory
import com.galvemex.mobilecore.device.fragmentation.FragmentationTransceiverImplFactoryFactory
import com.galvemex.mobilecore.device.hp.HpAccessImpl
import com.galvemex.mobilecore.device.hp.HpAccessImplFactory
import com.galvemex.mobilecore.device.hp.InternalHpAccessFactory
import com.galvemex.mobilecore.device.infodb.InfoAccessRepository
import com.galvemex.mobilecore.device.infodb.InfoCollection
import com.galvemex.mobilecore.device.infodb.parsers.AuthorizationLevel
import com.galvemex.mobilecore.device.memory.InternalMemoryAccessFactory
import com.galvemex.mobilecore.device.memory.MemoryAccessImpl
import com.galvemex.mobilecore.device.memory.MemoryAccessImplFactory
import com.galvemex.mobilecore.device.sam.InternalSamAccess
import com.galvemex.mobilecore.device.sam.InternalSamAccessFactory
import com.galvemex.mobilecore.device.sam.SamAccessImpl
import com.galvemex.mobilecore.device.sam.SamAccessImplFactory
import com.galvemex.mobilecore.device.sam.cache.SamCacheSnapshot
import com.galvemex.mobilecore.loggers.sn
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.protocols.ProtocolRouterFactory
import com.galvemex.mobilecore.utils.Telemetry
import com.galvemex.mobilecore.utils.reboot
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Properties are initialized in declaration order, so each one may use only those declared above
 * it. The assisted arguments describe one specific device, while the rest come from the injection
 * graph.
 */
class DeviceImpl @AssistedInject constructor(
    @Assisted private val storedDevice: StorableDevice,
    @Assisted bluetoothDevice: BluetoothDevice,
    @Assisted infoCollection: InfoCollection,
    @Assisted samCacheSnapshot: SamCacheSnapshot?,
    private val scope: CoroutineScope,
    private val devicePersistentDataSource: DevicePersistentDataSource,
    private val infoAccessRepository: InfoAccessRepository,
    galvemexBluetoothDeviceFactory: GalvemexBluetoothDeviceFactory,
    connectionFactory: ConnectionFactory,
    protocolRouterFactory: ProtocolRouterFactory,
    samAccessFactory: SamAccessImplFactory,
    internalSamAccessFactory: InternalSamAccessFactory,
    memoryImplFactory: MemoryAccessImplFactory,
    internalMemoryAccessFactory: InternalMemoryAccessFactory,
    fileAccessFactory: FileAccessImplFactory,
    internalFileAccessFactory: InternalFileAccessFactory,
    hpAccessFactory: HpAccessImplFactory,
    internalHpAccessFactory: InternalHpAccessFactory,
    fragmentationAccessFactory: FragmentationTransceiverFactory,
    apiAccessManagerFactory: ApiAccessManagerFactory,
    apiAccessManagerLoggerFactory: ApiAccessManagerLoggerFactory,
    fragmentationAccessManagerFactory: FragmentationAccessManagerFactory,
    deviceLoggerFactory: DeviceLoggerFactory,
    clock: Clock,
) : Device {

    /**
     * One Telemetry instance is shared by the connection and by the memory, file and HP accessors.
     */
    private val telemetry: Telemetry = Telemetry(clock)

    /**
     * The serial number is taken from storedDevice directly because _deviceDescriptor, and with it
     * the serialNumber getter, is declared further down and not yet set at this point.
     */
    private val galvemexBluetoothDevice: GalvemexBluetoothDevice = galvemexBluetoothDeviceFactory.create(
        scope = scope,
        bluetoothDevice = bluetoothDevice,
        deviceId = sn(storedDevice.deviceDescriptor.serialNumber.toString())
    )
    /**
     * hpMaxPdus is read once from the initial info collection; updateDeviceDescriptor refreshes
     * only the four flows below, not this value.
     */
    private val protocolRouter: ProtocolRouter = protocolRouterFactory.create(
        galvemexBluetoothDevice = galvemexBluetoothDevice,
        scope = scope,
        hpMaxPdus = infoCollection.hpMaxPdus
    )

    /**
     * These flows are handed to the internal accessors as objects, so values written later in
     * updateDeviceDescriptor reach them without recreating anything. supportedObjects goes to the
     * SAM accessor, and file system and partition information go to the file accessor.
     */
    internal val supportedObjects = MutableStateFlow(infoCollection.supportedObjects)
    private val fileSystemInformation = MutableStateFlow(infoCollection.fileSystemInformation)
    private val partitionInformation = MutableStateFlow(infoCollection.partitionInformation)
    /**
     * Read only through deviceType, which builds a fresh DeviceType from the current value on each
     * access.
     */
    private val authorizationLevel = MutableStateFlow(infoCollection.authorizationLevel)

    override val bluetoothAddress = storedDevice.bluetoothAddress

    private val _bluetoothName = MutableStateFlow(storedDevice.bluetoothName)
    override val bluetoothName: StateFlow<String?> = _bluetoothName

    private val _deviceDescriptor = MutableStateFlow(storedDevice.deviceDescriptor)
    override val deviceDescriptor: StateFlow<DeviceDescriptor> = _deviceDescriptor

    /**
     * serialNumber is a getter over _deviceDescriptor, so this and every later use of it must stay
     * below that flow's declaration; reading it earlier would hit an unset field and throw. The
     * same manager goes to the connection and every public accessor, and reboot reads its
     * apisInUse.
     */
    private val apiAccessManager =
        apiAccessManagerFactory.create(apiAccessManagerLoggerFactory.create(serialNumber))

    /**
     * The connection factory receives this instance while it is still being constructed, so fields
     * declared after this point are not yet set when it runs. Its state flow is then passed to
     * each internal accessor.
     */
    override val connection = connectionFactory.create(
        scope = scope,
        galvemexBluetoothDevice = galvemexBluetoothDevice,
        protocolRouter = protocolRouter,
        deviceImpl = this,
        apiAccessManager = apiAccessManager,
        telemetry = telemetry
    )

    /**
     * Its samCache is what updateDeviceDescriptor clears whenever the descriptor changes.
     */
    private val internalSamAccess: InternalSamAccess = internalSamAccessFactory.create(
        scope = scope,
        serialNumber = serialNumber,
        connectionState = connection.state,
        protocolRouter = protocolRouter,
        supportedObjects = supportedObjects,
        samCacheSnapshot = samCacheSnapshot
    )

    private val internalMemoryAccess = internalMemoryAccessFactory.create(
        protocolRouter = protocolRouter,
        serialNumber = serialNumber,
        connectionState = connection.state,
        telemetry = telemetry
    )

    /**
     * The file accessor is built on the internal memory accessor, so internalMemoryAccess must be
     * created before it.
     */
    private val internalFileAccess: InternalFileAccess = internalFileAccessFactory.create(
        memoryAccess = internalMemoryAccess,
        fileSystemInfo = fileSystemInformation,
        partitionInformation = partitionInformation,
        connectionState = connection.state,
        serialNumber = serialNumber,
        telemetry = telemetry
    )

    private val internalHpAccess = internalHpAccessFactory.create(
        protocolRouter = protocolRouter,
        serialNumber = serialNumber,
        connectionState = connection.state,
        telemetry = telemetry
    )

    /**
     * Passed only to the fragmentation access manager below, together with the scope and
     * connection state it captures here.
     */
    private val fragmentationTransceiverImplFactoryFactory =
        FragmentationTransceiverImplFactoryFactory(
            protocolRouter = protocolRouter,
            connectionState = connection.state,
            scope = scope,
            fragmentationTransceiverFactory = fragmentationAccessFactory
        )

    override val samAccess: SamAccessImpl = samAccessFactory.create(
        scope = scope,
        internalSamAccess = internalSamAccess,
        apiAccessManager = apiAccessManager
    )

    override val memoryAccess: MemoryAccessImpl = memoryImplFactory.create(
        internalMemoryAccess = internalMemoryAccess,
        apiAccessManager = apiAccessManager
    )

    override val fileAccess: FileAccessImpl = fileAccessFactory.create(
        internalFileAccess = internalFileAccess,
        apiAccessManager = apiAccessManager
    )

    override val hpAccess: HpAccessImpl = hpAccessFactory.create(
        internalHpAccess = internalHpAccess,
        apiAccessManager = apiAccessManager
    )

    /**
     * Unlike the other public accessors, this one is also given the connection, router, and
     * internal SAM and file accessors directly.
     */
    override val fragmentationAccess: FragmentationAccessImpl =
        fragmentationAccessManagerFactory.create(
            serialNumber = serialNumber,
            scope = scope,
            apiAccessManager = apiAccessManager,
            connectionImpl = connection,
            protocolRouter = protocolRouter,
            internalSamAccess = internalSamAccess,
            internalFileAccess = internalFileAccess,
            fragmentationTransceiverImplFactoryFactory = fragmentationTransceiverImplFactoryFactory
        )

    /**
     * Declared last but used only in the methods, which run after construction has finished.
     */
    private val deviceLogger: DeviceLogger = deviceLoggerFactory.create(serialNumber)

    /**
     * Read from the descriptor flow on every access, so it reflects a new descriptor only after
     * updateDeviceDescriptor's final step.
     */
    val serialNumber: SerialNumber
        get() = deviceDescriptor.value.serialNumber

    internal val deviceType: DeviceType
        get() = DeviceType.from(authorizationLevel.value)


    /**
     * Steps run in a fixed order: clear SAM caches, log, save, load the new info collection and
     * publish it, then publish the descriptor last. A collector of deviceDescriptor therefore
     * finds the matching supported objects, partitions, file system information and authorization
     * level already in place. An equal descriptor returns early without touching caches or
     * storage.
     */
    internal suspend fun updateDeviceDescriptor(deviceDescriptor: DeviceDescriptor) {
        if (_deviceDescriptor.value == deviceDescriptor) {
            // Skip if the data hasn't been updated
            return
        }

        // Invalidate caches
        internalSamAccess.samCache.invalidateAll()
        deviceLogger.logInvalidateAllSamCaches()

        // Log
        deviceLogger.logDeviceDescriptorChange(
            old = _deviceDescriptor.value,
            new = deviceDescriptor
        )

        // Persist
        val updatedStorableDevice = storedDevice.copy(
            deviceDescriptor = deviceDescriptor,
            bluetoothName = _bluetoothName.value
        )
        // This copy carries the current name along with the new descriptor.
        devicePersistentDataSource.saveDevice(updatedStorableDevice)

        // Update info collection
        val infoCollection = infoAccessRepository.getInfoCollection(deviceDescriptor)
        // If getInfoCollection throws, the new descriptor is already saved and the caches cleared,
        // but none of the flows, _deviceDescriptor included, change.
        supportedObjects.value = infoCollection.supportedObjects
        partitionInformation.value = infoCollection.partitionInformation
        fileSystemInformation.value = infoCollection.fileSystemInformation
        authorizationLevel.value = infoCollection.authorizationLevel

        // Update structures
        _deviceDescriptor.value = deviceDescriptor
    }

    internal suspend fun updateBluetoothName(newName: String) {
        if (_bluetoothName.value == newName) {
            // Skip if the data hasn't been updated
            return
        }

        // The old name must be captured before the flow is overwritten, because the log needs
        // both. Unlike updateDeviceDescriptor, the new value is published before logging and
        // saving.
        val oldName = _bluetoothName.value
        // Update structure
        _bluetoothName.value = newName

        // Log change
        deviceLogger.logBluetoothNameChange(
            new = newName,
            old = oldName
        )

        // Persist
        val updatedStorableDevice = storedDevice.copy(
            bluetoothName = newName,
            deviceDescriptor = _deviceDescriptor.value
        )
        // This copy carries the current descriptor along with the new name.
        devicePersistentDataSource.saveDevice(updatedStorableDevice)
    }

    /**
     * While any fragmentation API is in use, the sanity check's failure is returned and nothing is
     * sent; otherwise the router performs the reboot against the current connection state.
     */
    override suspend fun reboot(): Result<Unit> {
        apiAccessManager.apisInUse.fragmentationAccessSanityCheck().onFailure { error ->
            return Result.failure(error)
        }

        return protocolRouter.reboot(connectionState = connection.state)
    }

    // Rebooting is refused while a fragmentation API is in use
    private fun StateFlow<Set<KClass<out ApiAccess>>>.fragmentationAccessSanityCheck(): Result<Unit> {
        // The set is read once, so the check and the list in the error come from the same
        // snapshot.
        val apisInUse = value
        // Any class that is ApiAccess.Fragmentation or a subtype of it counts. For example, a set
        // of two classes where one is a Fragmentation subtype fails, and the error lists both.
        val isFragmentationAccess = apisInUse.find { ApiAccess.Fragmentation::class.java.isAssignableFrom(it.java) } != null
        return if (isFragmentationAccess) {
            // The error lists every API in use, not only the fragmentation ones. Classes whose
            // name is null are dropped from the list.
            Result.failure(
                ApiNotAvailableForUseError(apisInUse.mapNotNull { it.name })
            )
        } else {
            Result.success(Unit)
        }
    }

    internal suspend fun dispose() {
        // The connection is closed before the scope is cancelled, so closing runs while coroutines
        // in that scope are still alive. Cancelling then stops whatever the Bluetooth device,
        // router, connection and accessors that received the scope launched in it.
        connection.close()
        scope.cancel("Device $serialNumber has been disposed")
        deviceLogger.logDisposed()
    }

    /**
     * Each subclass checks its level in its constructor and throws IllegalArgumentException on a
     * mismatch. from always picks the matching subclass, so it never trips those checks: UNDEFINED
     * gives PreMozart, and FITTING_DATA gives MozartOrNewer.
     */
    sealed class DeviceType(val level: AuthorizationLevel) {
        class PreMozart(reason: AuthorizationLevel) : DeviceType(reason) {
            init {
                require(reason == AuthorizationLevel.UNDEFINED) {
                    "Invalid authorization level for ${PreMozart::class.simpleName}: $reason"
                }
            }
        }

        class MozartOrNewer(reason: AuthorizationLevel) : DeviceType(reason) {
            init {
                require(
                    reason == AuthorizationLevel.FITTING_DATA ||
                            reason == AuthorizationLevel.PRODUCTION_DATA
                ) {
                    "Invalid authorization level for ${MozartOrNewer::class.simpleName}: $reason"
                }
            }
        }

        companion object {
            /**
             * The when has no else branch, so adding a value to AuthorizationLevel stops this from
             * compiling until the new value is mapped.
             */
            fun from(level: AuthorizationLevel) = when (level) {
                AuthorizationLevel.UNDEFINED -> PreMozart(level)
                AuthorizationLevel.FITTING_DATA,
                AuthorizationLevel.PRODUCTION_DATA -> MozartOrNewer(level)
            }
        }
    }

}
