/*
 * Keeps its state per Bluetooth address in concurrent maps: discovery fills `discovered` and
 * reports appearances, button presses and disappearances by comparing each scan batch with it, and
 * a successful pairing adds the device to `pairedByHandle`, which `device()` checks before the
 * Kotlin core's device repository. Every later command resolves its handle through that lookup.
 * Commands run as coroutines on one supervisor scope, so one failed job leaves the others running,
 * and `terminate` cancels them all before disposing the core. Discovery, pairing and packet
 * results reach the callback through `onMcThread`, while connection, notification, object and file
 * answers are called straight from the coroutine on a Default-dispatcher thread. A disconnect
 * counts as local only when `disconnectDevice` put the handle in `closing` before the connection
 * job saw the Disconnected state.
 */
package com.galvemex.mobilecore

import android.content.Context
import com.galvemex.mobileapps.mobilecore.MCConnectionFailedReason
import com.galvemex.mobileapps.mobilecore.MCConnectionMode
import com.galvemex.mobileapps.mobilecore.MCDisconnectReason
import com.galvemex.mobileapps.mobilecore.MCDiscoveredDevice
import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.deviceobject.createFrom
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.mobileapps.mobilecore.MCArrayContext
import com.galvemex.mobileapps.mobilecore.MCObjectMessage
import com.galvemex.mobileapps.mobilecore.MCObjectNotification
import com.galvemex.mobileapps.mobilecore.MCObjectRequest
import com.galvemex.mobileapps.mobilecore.MCObjectResponse
import com.galvemex.mobileapps.mobilecore.MCPairingFailedReason
import com.galvemex.mobileapps.mobilecore.MCRunnable
import com.galvemex.mobileapps.mobilecore.MCCommunicationFailure
import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.connection.ConfidentialityLevel
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.connection.ConnectionMode
import com.galvemex.mobilecore.device.connection.ConnectionParameters
import com.galvemex.mobilecore.device.connection.FullyBootedOptions
import com.galvemex.mobilecore.device.connection.IntegrityLevel
import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor
import com.galvemex.mobilecore.device.infodb.InfoAccessProduct
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingSide
import com.galvemex.mobilecore.device.sam.ArraySamReadRequest
import com.galvemex.mobilecore.device.sam.ArraySamWriteRequest
import com.galvemex.mobilecore.device.sam.SingularSamReadRequest
import com.galvemex.mobilecore.device.sam.SingularSamWriteRequest
import com.galvemex.mobilecore.discovery.DiscoveredDevice
import com.galvemex.mobilecore.loggers.LogMessage
import com.galvemex.mobilecore.loggers.Logging
import com.galvemex.mobilecore.loggers.PrivacyLogger
import com.galvemex.mobilecore.loggers.Public
import com.galvemex.mobilecore.loggers.MessageSeverity
import com.galvemex.mobilecore.protocols.hp.HpRequest as CoreHpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType
import com.galvemex.mobilesdk.requiredinterface.DefaultInfoRepository
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking

/**
 * STAND-IN, not the maker's native library: in place of libMobileCoreJni behind [MCBridge]
 * (installed under Robolectric by `com.galvemex.standin.mobilecore.ShadowMCBridge`), it does the
 * native core's work by handing on to the SDK's own Kotlin MobileCore ([MobileCoreLib]: Bluetooth LE
 * discovery, pairing, FroG connection), and reports to the [MCCallback] and observers the legacy
 * controller hands it. Device handles are the hearing aids' Bluetooth addresses. Only discovery,
 * pairing, connections (their mode changes taken as made), reboots, object access, partial file access and the fitting channel's HP packets are answered; the other commands are refused with an
 * [UnsupportedOperationException]. It lives in MCBridge's package because MCBridge's commands take
 * that package's package-private types.
 */
internal class StandInMCBridge(context: Context, logService: LogService, private val callback: MCCallback) : MCBridge() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val core: MobileCoreLib = kotlinCore(context, logService)
    private val discovered = ConcurrentHashMap<String, Discovered>()
    private val pairedByHandle = ConcurrentHashMap<String, Device>()
    private val connections = ConcurrentHashMap<String, Job>()
    private var discovery: Job? = null
    private val pairings = SupervisorJob(scope.coroutineContext[Job])

    /** What the legacy side holds of a discovered hearing aid, from the Kotlin core's descriptor. */
    private class Discovered(
        private val bluetoothName: String?,
        val descriptor: DeviceDescriptor,
        val device: DiscoveredDevice? = null,
    ) : MCDiscoveredDevice() {
        override fun getBluetoothName(): String = bluetoothName.orEmpty()
        override fun getSerialNumber(): String = descriptor.serialNumber.value
        override fun getMainBrand(): Int = descriptor.mainBrand.value.toInt()
        override fun getPrivateLabel(): Int = descriptor.privateLabel.value.toInt()
        override fun getDeviceLabel(): String = descriptor.deviceLabel.value
        override fun getDeviceOptions(): Int = descriptor.deviceOptions.value.fold(0) { bits, option -> bits or option.value.toInt() }
        override fun getProductId(): String = descriptor.productId.toString()
        override fun getFittingSide(): Int = if (descriptor.fittingSide == FittingSide.LEFT) 0 else 1
        override fun getSamMajorVersion(): Int = descriptor.samVersion?.value?.major ?: 0
        override fun getSamMinorVersion(): Int = descriptor.samVersion?.value?.minor ?: 0
        override fun getFittingType(): Int = descriptor.fittingType?.value?.toInt() ?: 0
        override fun getContraSerialNumber(): String? = descriptor.contraSerialNumber?.value
        override fun getBinauralGroupId(): Int? = descriptor.binauralGroupId?.value?.toInt()
        override fun getBaseProductId(): String = descriptor.baseProductId.toString()
        override fun getUpdateState(): Int = descriptor.updateState.value.toInt()
        override fun getDistributor(): Int = descriptor.distributor?.value?.toInt() ?: 0
        override fun getHearingSystemType(): Int = descriptor.hearingSystemType?.value?.toInt() ?: 0
        override fun getCrosIdentification(): Int = descriptor.crosIdentification?.value?.toInt() ?: 0
    }

    /**
     * The Kotlin core's info items, from the app's info database; an item missing for the product's
     * version is looked up for the base product's version.
     */
    private class CoreInfo(private val repository: DefaultInfoRepository) : com.galvemex.mobilecore.device.infodb.InfoAccessPoint {
        override fun getInfoItemString(product: InfoAccessProduct, baseProduct: InfoAccessProduct, itemKey: String): Result<String> =
            runCatching {
                listOfNotNull(product.version, baseProduct.version).firstNotNullOfOrNull { version ->
                    runCatching { repository.getInfoItem(product.key, version, itemKey) }.getOrNull()?.takeIf { it.isNotEmpty() }
                } ?: throw NoSuchElementException("No info item $itemKey for ${product.key}")
            }

        override fun getProductVersions(productKey: String): Result<List<String>> =
            runCatching { repository.getProductVersions(productKey) }
    }

    /** The Kotlin core's log, to the platform log service the bridge is handed; only public parts are written. */
    private class CoreLog(private val logService: LogService) : PrivacyLogger {
        override fun logMessage(severity: MessageSeverity, source: String, vararg message: LogMessage) {
            val text = message.joinToString(" ") { if (it is Public) it.message else "<private>" }
            when (severity) {
                MessageSeverity.ERROR -> logService.error(source, text)
                MessageSeverity.WARNING -> logService.warning(source, text)
                MessageSeverity.INFO -> logService.info(source, text)
                else -> logService.debug(source, text)
            }
        }
    }

    private fun onMcThread(block: () -> Unit) = callback.runOnMcThread(object : MCRunnable() {
        override fun run() = block()
    })

    override fun startDiscovery() {
        discovery?.cancel()
        discovery = scope.launch {
            core.discoveryService.startDiscovery().collect { devices ->
                val seen = devices.mapNotNull { device ->
                    val descriptor = device.deviceDescriptor ?: return@mapNotNull null
                    if (device.errorInDiscovery != null) return@mapNotNull null
                    val known = discovered[device.bluetoothAddress]
                    val found = Discovered(device.bluetoothName, descriptor, device)
                    discovered[device.bluetoothAddress] = found
                    when {
                        known == null -> onMcThread { callback.onDeviceDiscovered(found) }
                        device.isButtonPressed && known.device?.isButtonPressed == false -> onMcThread { callback.onDeviceButtonPressed(found) }
                    }
                    device.bluetoothAddress
                }
                (discovered.keys - seen.toSet()).forEach { address ->
                    discovered.remove(address)?.let { gone -> onMcThread { callback.onDeviceDisappeared(gone) } }
                }
            }
        }
    }

    override fun stopDiscovery() {
        discovery?.cancel()
        discovery = null
        discovered.clear()
    }

    override fun setDiscoveryBluetoothNameWhitelist(bluetoothNames: ArrayList<String>) {
        runBlocking { core.discoveryService.setDiscoveryAllowList(bluetoothNames.toList()) }
    }

    override fun pair(discoveredDevice: MCDiscoveredDevice) {
        val device = (discoveredDevice as Discovered).device ?: return
        scope.launch(pairings) {
            device.pair()
                .onSuccess { paired ->
                    pairedByHandle[paired.bluetoothAddress] = paired
                    onMcThread { callback.onPairingCompleted(discoveredDevice, paired.bluetoothAddress) }
                }
                .onFailure { onMcThread { callback.onPairingFailed(discoveredDevice, MCPairingFailedReason.CONNECTION_FAILED) } }
        }
    }

    override fun abortPairing() {
        pairings.cancelChildren()
        onMcThread { callback.onPairingAborted() }
    }

    private fun device(deviceHandle: String): Device? =
        pairedByHandle[deviceHandle] ?: core.deviceRepository.devices.value.firstOrNull { it.bluetoothAddress == deviceHandle }

    override fun connectDevice(deviceHandle: String, productId: String, baseProductId: String, fittingSide: Byte,
                               options: MCOpenOptions, observer: MCConnectionObserver) {
        val device = device(deviceHandle) ?: return observer.onConnectFailed(deviceHandle, MCConnectionFailedReason.PAIRING_LOST)
        connections.remove(deviceHandle)?.cancel()
        connections[deviceHandle] = scope.launch {
            observer.onConnecting(deviceHandle)
            if (device.connection.open(openOptions(options.connectionMode, options)).isFailure) {
                return@launch observer.onConnectFailed(deviceHandle, MCConnectionFailedReason.FAILED)
            }
            observer.onConnectSuccess(deviceHandle, Discovered(device.bluetoothName.value, device.deviceDescriptor.value), null)
            device.connection.state.first { it is Connection.ConnectionState.Disconnected }
            val reason = if (closing.remove(deviceHandle)) MCDisconnectReason.LOCAL_TERMINATED else MCDisconnectReason.REMOTE_TERMINATED
            observer.onDisconnected(deviceHandle, reason)
        }
    }

    private val closing: MutableSet<String> = ConcurrentHashMap.newKeySet()

    private fun openOptions(mode: MCConnectionMode, options: MCOpenOptions) = FullyBootedOptions(
        connectionMode = ConnectionMode.values()[mode.ordinal],
        connectionParameters = options.connectionObject.let {
            ConnectionParameters(
                clientId = (it?.clientId ?: 0).toUInt(),
                serverLockTimeout = (it?.serverLockTimeOut ?: 0).toUShort(),
                atomicAccessTimeout = (it?.atomicAccessTimeOut ?: 0).toUShort(),
                confidentiality = ConfidentialityLevel.values()[it?.confidentialityLevel?.ordinal ?: 0],
                integrity = IntegrityLevel.values()[it?.integrityLevel?.ordinal ?: 0],
            )
        },
        exclusiveConnection = options.exclusiveConnection,
    )

    override fun disconnectDevice(deviceHandle: String, fittingSide: Byte, noWrites: Boolean) {
        val device = device(deviceHandle) ?: return
        closing += deviceHandle
        scope.launch { device.connection.close() }
    }

    /** The stand-in radio has no link intervals to tune: a mode change on an open link is taken as made. */
    override fun changeConnectionMode(deviceHandle: String, connectionMode: MCConnectionMode) {}

    /** The device's change notices of [objectIds], from the Kotlin core's subscription, until unregistered. */
    override fun registerNotifications(deviceHandle: String, objectIds: HashSet<Short>, observer: MCObjectNotifierObserver) {
        val device = device(deviceHandle) ?: return
        val ids = objectIds.mapTo(HashSet()) { DeviceObjectId.createFrom(it.toUShort().toInt()) }
        notifications.remove(deviceHandle to observer)?.cancel()
        notifications[deviceHandle to observer] = scope.launch {
            device.samAccess.subscribe(ids).catch { }.collect { objects ->
                observer.onObjectChanged(deviceHandle, objects.mapTo(ArrayList()) { MCObjectNotification(it.id.value.toShort(), it.arrayContext(), it.serialize().toByteArray()) })
            }
        }
    }

    override fun unregisterNotifications(deviceHandle: String, observer: MCObjectNotifierObserver) {
        notifications.remove(deviceHandle to observer)?.cancel()
    }

    /** Ends the device's object subscriptions. */
    override fun disableNotifications(deviceHandle: String) {
        notifications.keys.filter { it.first == deviceHandle }.forEach { notifications.remove(it)?.cancel() }
    }

    private val notifications = ConcurrentHashMap<Pair<String, MCObjectNotifierObserver>, Job>()

    /** Handed on to the Kotlin core's reboot (the legacy device disconnects right after asking for it). */
    override fun reboot(deviceHandle: String) {
        val device = device(deviceHandle) ?: return
        scope.launch { device.reboot() }
    }

    override fun readRssi(deviceHandle: String, callback: Function3<String, Int, MCCommunicationFailure, Unit>) = refused("readRssi")

    /** Reads the objects through the Kotlin core's SAM access; the answer comes on the bridge's own thread. */
    override fun readObjects(deviceHandle: String, requests: ArrayList<MCObjectRequest>, priority: MCPriority,
                             callback: Function3<String, ArrayList<MCObjectResponse>, MCCommunicationFailure?, Unit>) {
        val device = device(deviceHandle) ?: return callback(deviceHandle, ArrayList(), MCCommunicationFailure.NOT_CONNECTED)
        scope.launch {
            runCatching {
                device.samAccess.read(requests.map { request ->
                    val id = DeviceObjectId.createFrom(request.objectId.toUShort().toInt())
                    request.arrayContext?.let { ArraySamReadRequest(id, it.offset.toUShort(), it.count.toUByte().toUShort()) } ?: SingularSamReadRequest(id)
                }).getOrThrow()
            }.onSuccess { objects ->
                callback(deviceHandle, objects.mapTo(ArrayList()) { MCObjectResponse(it.id.value.toShort(), it.arrayContext(), it.serialize().toByteArray()) }, null)
            }.onFailure { callback(deviceHandle, ArrayList(), MCCommunicationFailure.COMMUNICATION_FAILED) }
        }
    }

    /** Writes the objects through the Kotlin core's SAM access. */
    override fun writeObjects(deviceHandle: String, messages: ArrayList<MCObjectMessage>, priority: MCPriority,
                              callback: Function2<String, MCCommunicationFailure?, Unit>) {
        val device = device(deviceHandle) ?: return callback(deviceHandle, MCCommunicationFailure.NOT_CONNECTED)
        scope.launch {
            val written = runCatching {
                device.samAccess.write(messages.map { message ->
                    val selector = message.arrayContext?.let { ElementSelector(it.count.toUByte().toInt(), it.offset.toUShort().toInt()) }
                    when (val value = DeviceObjectId.createFrom(message.objectId.toUShort().toInt()).deserialize(message.content.toTypedArray(), selector)) {
                        is ArrayDeviceObject<*> -> ArraySamWriteRequest(value, value.selector.offset.toUShort())
                        else -> SingularSamWriteRequest(value as SingularDeviceObject)
                    }
                }).getOrThrow()
            }
            callback(deviceHandle, if (written.isSuccess) null else MCCommunicationFailure.COMMUNICATION_FAILED)
        }
    }

    /** The stand-in hearing aids have no transactionality fault: there is nothing to fix before a write. */
    override fun applyTransactionalityFix(deviceHandle: String, callback: Function2<String, MCCommunicationFailure?, Unit>) =
        callback(deviceHandle, null)

    private fun DeviceObject.arrayContext(): MCArrayContext? =
        (this as? ArrayDeviceObject<*>)?.selector?.let { MCArrayContext(it.offset.toShort(), it.count.toByte()) }

    /**
     * A raw packet of the fitting channel, an HP packet [0, (length, id, sequence, payload)...]: its commands go to the
     * hearing aid through the Kotlin core's HP access, and their answers come back as one received packet
     * [0, (length, id | 1, sequence, ack, payload)...] on the bridge's own thread. Other protocols are refused.
     */
    override fun sendPacket(deviceHandle: String, data: ByteArray) {
        if (data.firstOrNull() != 0.toByte()) refused("sendPacket of protocol ${data.firstOrNull()}")
        val device = device(deviceHandle) ?: return
        val commands = generateSequence(1) { it + (data[it].toInt() and 0xFF) + 1 }.takeWhile { it + 2 < data.size }.toList()
        scope.launch {
            runCatching {
                device.hpAccess.send(commands.map { at ->
                    CoreHpRequest(HpCommandType.from(data[at + 1].toUByte()).getOrThrow(), data.copyOfRange(at + 3, at + 1 + (data[at].toInt() and 0xFF)).toUByteArray())
                }).getOrThrow()
            }.onSuccess { responses ->
                val packet = commands.zip(responses).fold(byteArrayOf(0)) { packet, (at, response) ->
                    packet + byteArrayOf((response.data.size + 3).toByte(), (data[at + 1].toInt() or 1).toByte(), data[at + 2], response.ack.id.toByte()) + response.data.toByteArray()
                }
                onMcThread { callback.onPacketReceived(deviceHandle, packet) }
            }
        }
    }

    override fun sendHpPacket(deviceHandle: String, commandId: Byte, payload: ByteArray) = refused("sendHpPacket")

    override fun sendHpRequests(deviceHandle: String, requests: ArrayList<MCHpRequest>,
                                callback: Function3<String, ArrayList<MCHpResponse>, MCCommunicationFailure, Unit>) = refused("sendHpRequests")

    override fun memReadMemory(deviceHandle: String, memoryType: MCMemoryType, requests: ArrayList<MCMemoryReadRequest>,
                               callback: Function3<String, ArrayList<MCMemoryBlock>, MCCommunicationFailure, Unit>) = refused("memReadMemory")

    override fun memWriteMemory(deviceHandle: String, memoryType: MCMemoryType, blocks: ArrayList<MCMemoryBlock>,
                                callback: Function2<String, MCCommunicationFailure, Unit>) = refused("memWriteMemory")

    override fun readFile(deviceHandle: String, fileName: String, callback: Function4<String, String, ByteArray, MCCommunicationFailure, Unit>) =
        refused("readFile")

    /** Reads [length] bytes from [start] of the file named [fileName] (or of that id) through the Kotlin core's file access. */
    override fun readPartialFile(deviceHandle: String, fileName: String, start: Int, length: Int,
                                 callback: Function6<String, String, Int, Int, ByteArray, MCCommunicationFailure?, Unit>) {
        val device = device(deviceHandle) ?: return callback(deviceHandle, fileName, start, length, ByteArray(0), MCCommunicationFailure.NOT_CONNECTED)
        scope.launch {
            runCatching { device.fileAccess.readPartial(fileId(device, fileName), start.toUInt(), length.toUInt()).getOrThrow() }
                .onSuccess { callback(deviceHandle, fileName, start, length, it.toByteArray(), null) }
                .onFailure { callback(deviceHandle, fileName, start, length, ByteArray(0), MCCommunicationFailure.COMMUNICATION_FAILED) }
        }
    }

    override fun writeFile(deviceHandle: String, fileName: String, data: ByteArray, callback: Function3<String, String, MCCommunicationFailure, Unit>) =
        refused("writeFile")

    /** Writes [data] at [start] of the file named [fileName] (or of that id): the Kotlin core writes it within the file's whole contents. */
    override fun writePartialFile(deviceHandle: String, fileName: String, data: ByteArray, start: Int, checksum: Int,
                                  callback: Function3<String, String, MCCommunicationFailure?, Unit>) {
        val device = device(deviceHandle) ?: return callback(deviceHandle, fileName, MCCommunicationFailure.NOT_CONNECTED)
        scope.launch {
            val written = runCatching {
                val id = fileId(device, fileName)
                val whole = device.fileAccess.read(id).getOrThrow().also { data.toUByteArray().copyInto(it, start) }
                device.fileAccess.writePartial(id, whole, start.toUInt(), data.size.toUInt()).getOrThrow()
            }
            callback(deviceHandle, fileName, if (written.isSuccess) null else MCCommunicationFailure.COMMUNICATION_FAILED)
        }
    }

    /** A file's id: its name in the device's file system, or the id itself. */
    private fun fileId(device: Device, fileName: String): UInt =
        fileName.toUIntOrNull() ?: device.fileAccess.fileSystemInformation.value.getValue(fileName).fileId

    override fun terminate() {
        scope.cancel()
        runBlocking { core.dispose() }
    }

    private fun refused(command: String): Nothing =
        throw UnsupportedOperationException("$command is not answered by the stand-in MobileCore bridge")

    companion object {
        /** The SDK's Kotlin MobileCore (one per process), with the app's info database and [logService] as its log. */
        fun kotlinCore(context: Context, logService: LogService): MobileCoreLib = runBlocking {
            MobileCoreLib.getInstance(
                context = context,
                infoAccessPoint = CoreInfo(DefaultInfoRepository(context)),
                logging = Logging(CoreLog(logService), MutableStateFlow(MessageSeverity.values().toList())),
            )
        }
    }
}
