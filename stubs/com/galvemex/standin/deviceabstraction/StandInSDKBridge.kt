package com.galvemex.standin.deviceabstraction

import android.content.Context
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.generated.serializedByteCount
import com.galvemex.mobileapps.deviceabstractionsdk.SDKBridge
import com.galvemex.mobileapps.deviceabstractionsdk.SDKCallback
import com.galvemex.mobileapps.deviceabstractionsdk.SDKDataLoggingCallback
import com.galvemex.mobileapps.deviceabstractionsdk.SDKDiscoveredDevice
import com.galvemex.mobileapps.deviceabstractionsdk.SDKProgram
import com.galvemex.mobileapps.deviceabstractionsdk.SDKRemoteControl
import com.galvemex.mobileapps.deviceabstractionsdk.SDKRemoteControlCallback
import com.galvemex.mobileapps.deviceabstractionsdk.SDKRunnable
import com.galvemex.mobilecore.LogService
import com.galvemex.mobilecore.MobileCoreLib
import com.galvemex.mobilecore.StandInMCBridge
import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.connection.ConfidentialityLevel
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.connection.ConnectionParameters
import com.galvemex.mobilecore.device.connection.FullyBootedOptions
import com.galvemex.mobilecore.device.connection.IntegrityLevel
import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingSide
import com.galvemex.mobilecore.device.sam.ArraySamReadRequest
import com.galvemex.mobilecore.device.sam.SingularSamReadRequest
import com.galvemex.mobilecore.device.sam.SingularSamWriteRequest
import com.galvemex.mobilecore.discovery.DiscoveredDevice
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * STAND-IN, not the maker's native library: in place of the native device layer behind [SDKBridge]
 * (installed under Robolectric by `com.galvemex.standin.deviceabstraction.ShadowSDKBridge`), it does
 * that layer's work by handing on to the SDK's own Kotlin MobileCore (discovery, pairing, FroG
 * connection, object reads and writes), and reports to the [SDKCallback] on the SDK's thread.
 * Paired-device handles are the hearing aids' Bluetooth addresses. A contra serial number that the
 * descriptor does not carry is the serial number of the other side's hearing aid of the same
 * binaural group seen by this bridge. The remote control reads each side's volume, volume range,
 * programs (the scenario contexts of the static toggle sequence, typed through the scenario
 * context, situation cluster, situation and program instance key tables) and active program when it
 * connects and after each write (SET_VOLUME_ACTION_V2, DIRECT_ACTIVATION_ACTION_V2). Raw packets,
 * tinnitus noiser, ambient balance and data logging are refused with an
 * [UnsupportedOperationException].
 */
class StandInSDKBridge(context: Context, logService: LogService, private val callback: SDKCallback) : SDKBridge() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val core: MobileCoreLib = StandInMCBridge.kotlinCore(context, logService)
    private val discovered = ConcurrentHashMap<String, Discovered>()
    private val seen = ConcurrentHashMap<String, DeviceDescriptor>()
    private val paired = ConcurrentHashMap<String, Device>()
    private val closing: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private var discovery: Job? = null
    private val pairings = SupervisorJob(scope.coroutineContext[Job])

    /** A discovered hearing aid, from the Kotlin core's descriptor. */
    private inner class Discovered(private val bluetoothName: String?, val descriptor: DeviceDescriptor, val device: DiscoveredDevice) : SDKDiscoveredDevice() {
        override fun getSide(): Int = if (descriptor.fittingSide == FittingSide.LEFT) 0 else 1
        override fun getBluetoothName(): String = bluetoothName.orEmpty()
        override fun getProductId(): String = descriptor.productId.toString()
        override fun getDeviceLabel(): String = descriptor.deviceLabel.value
        override fun getSerialNumber(): String = descriptor.serialNumber.value
        override fun getContraSerialNumber(): String? = descriptor.contraSerialNumber?.value
            ?: seen.values.firstOrNull { it.binauralGroupId != null && it.binauralGroupId == descriptor.binauralGroupId && it.fittingSide != descriptor.fittingSide }
                ?.serialNumber?.value
    }

    private fun onSdkThread(block: () -> Unit) = callback.runOnSdkThread(object : SDKRunnable() {
        override fun run() = block()
    })

    override fun startDiscovery() {
        discovery?.cancel()
        discovery = scope.launch {
            core.discoveryService.startDiscovery().collect { devices ->
                val present = devices.mapNotNull { device ->
                    val descriptor = device.deviceDescriptor?.takeIf { device.errorInDiscovery == null } ?: return@mapNotNull null
                    seen[device.bluetoothAddress] = descriptor
                    val known = discovered[device.bluetoothAddress]
                    val found = known ?: Discovered(device.bluetoothName, descriptor, device).also { discovered[device.bluetoothAddress] = it }
                    when {
                        known == null -> onSdkThread { callback.onDeviceDiscovered(found) }
                        device.isButtonPressed && !known.device.isButtonPressed -> onSdkThread { callback.onDeviceButtonPressed(found) }
                    }
                    device.bluetoothAddress
                }
                (discovered.keys - present.toSet()).forEach { address ->
                    discovered.remove(address)?.let { gone -> onSdkThread { callback.onDeviceDisappeared(gone) } }
                }
            }
        }
    }

    override fun stopDiscovery() {
        discovery?.cancel()
        discovery = null
        discovered.clear()
    }

    override fun pair(discoveredDevice: SDKDiscoveredDevice) {
        val found = discoveredDevice as Discovered
        scope.launch(pairings) {
            found.device.pair()
                .onSuccess { device ->
                    paired[device.bluetoothAddress] = device
                    onSdkThread { callback.onPairingCompleted(found, device.bluetoothAddress) }
                }
                .onFailure { onSdkThread { callback.onPairingFailed(found) } }
        }
    }

    override fun abortCurrentPairingWithoutCallback() = pairings.cancelChildren()

    private fun device(handle: String?): Device? =
        handle?.let { paired[it] ?: core.deviceRepository.devices.value.firstOrNull { device -> device.bluetoothAddress == it } }

    /** Opens [device]'s connection and reports it; once open, reports its close (lost unless asked for). */
    private fun open(device: Device?, connected: suspend () -> Unit, failed: () -> Unit, disconnected: (lost: Boolean) -> Unit) {
        if (device == null) return onSdkThread(failed)
        scope.launch {
            val options = FullyBootedOptions(connectionParameters = ConnectionParameters(0u, 0u, 0u, ConfidentialityLevel.values()[0], IntegrityLevel.values()[0]))
            if (device.connection.open(options).isFailure) return@launch onSdkThread(failed)
            device.connection.state.first { it is Connection.ConnectionState.Connected }
            connected()
            device.connection.state.first { it is Connection.ConnectionState.Disconnected }
            val lost = !closing.remove(device.bluetoothAddress)
            onSdkThread { disconnected(lost) }
        }
    }

    private fun close(device: Device?) {
        device ?: return
        closing += device.bluetoothAddress
        scope.launch { device.connection.close() }
    }

    override fun connectDevice(bluetoothName: String, identifierIdType: String, pairing: Boolean) = open(
        device(bluetoothName),
        connected = { onSdkThread { callback.onConnectSuccess(bluetoothName) } },
        failed = { callback.onConnectFailed(bluetoothName) },
        disconnected = { lost -> callback.onDisconnected(bluetoothName, lost) },
    )

    override fun disconnectDevice(bluetoothName: String) = close(device(bluetoothName))

    override fun reboot(bluetoothName: String) {
        val device = device(bluetoothName) ?: return
        scope.launch { device.reboot() }
    }

    override fun sendPacket(bluetoothName: String, packet: ByteArray) = refused("sendPacket")

    override fun createRemoteControl(callback: SDKRemoteControlCallback, bluetoothNameLeft: String?, bluetoothNameRight: String?): SDKRemoteControl =
        RemoteControl(callback, listOf(device(bluetoothNameLeft), device(bluetoothNameRight)))

    /** A fitted program: its scenario context and its type. */
    private class Program(val context: Int, private val type: Int) : SDKProgram() {
        override fun getProgramType(): Int = type
        override fun hasAmbientBalance(): Boolean = false
        override fun hasTinnitusNoiser(): Boolean = false
    }

    /** What one side's objects say. */
    private class SideState(val volume: Int, val range: ByteArray, val active: Int, val programs: List<Program>)

    /** The objects whose change notices make a remote control read its sides again. */
    private val NOTIFIED = setOf(DeviceObjectId.VOLUME, DeviceObjectId.ACTIVE_SCENARIO_CONTEXT)

    private inner class RemoteControl(private val rcCallback: SDKRemoteControlCallback, private val devices: List<Device?>) : SDKRemoteControl() {
        @Volatile private var state: List<SideState?> = listOf(null, null)
        /** One read or write of the sides at a time, so a read that began before a side connected cannot outlast a later one. */
        private val lock = Mutex()

        override fun connect(side: Int, pairing: Boolean) = open(
            devices[side],
            connected = {
                refresh()
                onSdkThread { rcCallback.onConnectSuccess(side) }
                // a read right after a write can answer from the SDK's object cache: read again when the side notifies a change
                devices[side]?.let { device ->
                    scope.launch { device.samAccess.subscribe(NOTIFIED).catch { }.collect { refresh() } }
                }
            },
            failed = { rcCallback.onConnectFailed(side) },
            disconnected = { lost -> rcCallback.onDisconnected(side, lost) },
        )

        override fun disconnect(side: Int) = close(devices[side])

        override fun getBluetoothDeviceName(side: Int): String = devices[side]?.bluetoothName?.value.orEmpty()

        private fun known(side: Int): SideState = state[side] ?: throw IllegalStateException("side $side not read")
        private fun any(): SideState = state.firstNotNullOfOrNull { it } ?: throw IllegalStateException("no side read")

        override fun getVolume(side: Int): Int = known(side).volume
        override fun getVolumeMin(): Int = any().range[0].toInt()
        override fun getVolumeMax(): Int = any().range[1].toInt()
        override fun setVolume(side: Int, value: Int) = write(DeviceObjectId.SET_VOLUME_ACTION_V2, setOf(side)) {
            it[1] = value.toByte()
            it[2] = 1                                                    // absolute
        }
        override fun setVolumeOnBothSides(value: Int) = write(DeviceObjectId.SET_VOLUME_ACTION_V2, setOf(0, 1)) {
            it[1] = value.toByte()
            it[2] = 1
        }

        override fun getFittedPrograms(): ArrayList<SDKProgram> = ArrayList(any().programs)
        override fun getProgramsOnToggle(): ArrayList<SDKProgram> = getFittedPrograms()
        override fun getActiveProgramIndex(): Int = any().let { side -> side.programs.indexOfFirst { it.context == side.active } }
        override fun activateProgram(program: SDKProgram) = write(DeviceObjectId.DIRECT_ACTIVATION_ACTION_V2, setOf(0, 1)) {
            it[1] = (program as Program).context.toByte()
        }

        /** Writes the action [id], filled by [fill], to the connected [sides], then reads them again. */
        private fun write(id: DeviceObjectId, sides: Set<Int>, fill: (ByteArray) -> Unit) {
            val action = ByteArray(id.serializedByteCount).also(fill)
            val request = SingularSamWriteRequest(id.deserialize(action.toTypedArray()) as SingularDeviceObject)
            scope.launch {
                lock.withLock { sides.filter { state[it] != null }.forEach { devices[it]?.samAccess?.write(request) } }
                refresh()
            }
        }

        /** Reads the connected sides and tells the callback. */
        private suspend fun refresh() {
            lock.withLock {
                state = devices.map { device -> device?.takeIf { it.connection.state.value is Connection.ConnectionState.Connected }?.let { read(it) } }
            }
            onSdkThread { rcCallback.onSystemStateChanged() }
        }

        private suspend fun read(device: Device): SideState? {
            suspend fun read(id: DeviceObjectId, index: Int? = null): ByteArray? =
                device.samAccess.read(if (index == null) SingularSamReadRequest(id) else ArraySamReadRequest(id, index.toUShort(), 1u))
                    .getOrNull()?.serialize()?.toByteArray()
            /** The first index (below 255, the undefined key) of the table [id] whose item starts with [key]. */
            suspend fun find(id: DeviceObjectId, key: Byte): Int? {
                for (index in 0 until UNDEFINED) {
                    val item = read(id, index) ?: return null
                    if (item[0] == key) return index
                }
                return null
            }
            val programs = (read(DeviceObjectId.STATIC_TOGGLE_SEQUENCE) ?: return null).map { it.toInt() and 0xFF }.filter { it != UNDEFINED }.map { context ->
                val key = read(DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE, context)?.get(0)
                    ?.let { scenario -> find(DeviceObjectId.HD_SITUATION_CLUSTER_TABLE, scenario) }
                    ?.let { cluster -> find(DeviceObjectId.HD_SITUATION_TABLE, cluster.toByte()) }
                    ?.let { situation -> read(DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE, situation) }
                // the same program objects while the list stays, as the SDK compares them by identity
                state.firstNotNullOfOrNull { side -> side?.programs?.firstOrNull { it.context == context } } ?: Program(context, key?.get(0)?.toInt() ?: 0)
            }
            return SideState(
                volume = read(DeviceObjectId.VOLUME)?.get(0)?.toInt() ?: return null,
                range = read(DeviceObjectId.VOLUME_RANGE) ?: return null,
                active = read(DeviceObjectId.ACTIVE_SCENARIO_CONTEXT)?.get(0)?.toInt()?.and(0xFF) ?: return null,
                programs = programs,
            )
        }

        override fun setTinnitusNoiserVolume(value: Int) = refused("setTinnitusNoiserVolume")
        override fun getTinnitusNoiserVolume(): Int = refused("getTinnitusNoiserVolume")
        override fun getTinnitusNoiserVolumeMin(): Int = refused("getTinnitusNoiserVolumeMin")
        override fun getTinnitusNoiserVolumeMax(): Int = refused("getTinnitusNoiserVolumeMax")
        override fun setAmbientBalance(value: Int) = refused("setAmbientBalance")
        override fun getAmbientBalance(): Int = refused("getAmbientBalance")
        override fun getAmbientBalanceMin(): Int = refused("getAmbientBalanceMin")
        override fun getAmbientBalanceMax(): Int = refused("getAmbientBalanceMax")
        override fun readDataLogging(side: Int, onDataReadyCallback: SDKDataLoggingCallback): Boolean = refused("readDataLogging")
    }

    private fun refused(command: String): Nothing =
        throw UnsupportedOperationException("$command is not answered by the stand-in SDK bridge")

    private companion object {
        const val UNDEFINED = 255
    }
}
