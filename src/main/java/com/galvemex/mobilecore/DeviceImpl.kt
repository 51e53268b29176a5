/*
 * Implements the Device interface for one paired device by turning each public request into
 * MC-prefixed bridge types, calling mobileCoreController.mcBridge with pairedDeviceHandle, and
 * converting the bridge's callback data and MCCommunicationFailure back into public results.
 * Connection requests, refreshes and state queries go to a ConnectionManagerImpl that this object
 * creates and keeps in step through updateConnectionInfo. Every public call holds deviceLock.
 * write, sendHpRequests, readMemory and the file reads and writes also block on a CountDownLatch
 * until the bridge callback fires or a timeout turns the outcome into CommunicationFailed.
 * Per-kind observer lists hear when reads and writes start and end, and the data operations answer
 * NotConnected, or do nothing, when connectionManager.isConnected is false.
 */
package com.galvemex.mobilecore

import com.galvemex.mobileapps.mobilecore.*
import com.galvemex.mobilecore.protocols.hp.command.AckType
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * mobileCoreController provides the bridge, the log, analytics and transactionality services, and
 * the paired-device registry. The three overridden properties are var so that updateConnectionInfo
 * can replace them after construction.
 */
class DeviceImpl(
    var mobileCoreController: MobileCoreController,
    override var pairedDeviceHandle: String,
    override var bluetoothName: String,
    override var descriptor : DeviceDescriptor) : Device {

    companion object {
        val TAG = "Device"
        /**
         * A null input means the bridge reported success, so it maps to null, and callers can pass
         * the callback's error argument straight through and treat a null result as success.
         * Because the when is used as a value over an enum, adding an MCCommunicationFailure
         * constant stops compilation until it is mapped here.
         */
        fun getCommunicationFailureReason(reason: MCCommunicationFailure?) : CommunicationFailureReason? {
            return when (reason) {
                null -> null
                MCCommunicationFailure.NOT_CONNECTED -> CommunicationFailureReason.NotConnected
                MCCommunicationFailure.COMMUNICATION_FAILED -> CommunicationFailureReason.CommunicationFailed
                MCCommunicationFailure.DEVICE_BATTERY_LOW -> CommunicationFailureReason.DeviceBatteryLow
                MCCommunicationFailure.DEVICE_LOGIC_ERROR -> CommunicationFailureReason.DeviceLogicError
                MCCommunicationFailure.INVALID_DEVICELOCK_STATE -> CommunicationFailureReason.InvalidDeviceLockState
                MCCommunicationFailure.PERSISTENT_ACCESS_ID_CHECK_FAILED -> CommunicationFailureReason.PersistentAccessIdCheckFailed
                MCCommunicationFailure.VOLATILE_ACCESS_ID_CHECK_FAILED -> CommunicationFailureReason.VolatileAccessIdCheckFailed
                MCCommunicationFailure.PERSISTENT_AND_VOLATILE_ACCESS_ID_CHECK_FAILED -> CommunicationFailureReason.PersistentAndVolatileAccessIdCheckFailed
                MCCommunicationFailure.OPERATION_FAILED -> CommunicationFailureReason.OperationFailed
            }
        }

        /**
         * One-to-one translation from the public confidentiality level to the bridge enum. Like
         * the other converters in this companion, it is exhaustive, so a new public constant has
         * to be added here.
         */
        fun getConfidentialityLevel(level: OpenOptions.ConfidentialityLevel) : MCConfidentialityLevel {
            return when (level) {
                OpenOptions.ConfidentialityLevel.NotConfidential -> MCConfidentialityLevel.NOT_CONFIDENTIAL
                OpenOptions.ConfidentialityLevel.DeviceIdentifiableInformation -> MCConfidentialityLevel.DEVICE_IDENTIFIABLE_INFORMATION
                OpenOptions.ConfidentialityLevel.PersonallyIdentifiableInformation -> MCConfidentialityLevel.PERSONALLY_IDENTIFIABLE_INFORMATION
                OpenOptions.ConfidentialityLevel.HealthData -> MCConfidentialityLevel.HEALTH_DATA
                OpenOptions.ConfidentialityLevel.CryptoSecretOrIp -> MCConfidentialityLevel.CRYPTO_SECRET_OR_IP
            }
        }

        fun getIntegrityLevel(level: OpenOptions.IntegrityLevel) : MCIntegrityLevel {
            return when (level) {
                OpenOptions.IntegrityLevel.NothingCritical -> MCIntegrityLevel.NOTHING_CRITICAL
                OpenOptions.IntegrityLevel.NonPersistentDenialOfService -> MCIntegrityLevel.NON_PERSISTENT_DENIAL_OF_SERVICE
                OpenOptions.IntegrityLevel.PersistentDenialOfService -> MCIntegrityLevel.PERSISTENT_DENIAL_OF_SERVICE
                OpenOptions.IntegrityLevel.CorruptionOfCamParameters -> MCIntegrityLevel.CORRUPTION_OF_CAM_PARAMETERS
                OpenOptions.IntegrityLevel.BreachOfMedicalSafety -> MCIntegrityLevel.BREACH_OF_MEDICAL_SAFETY
                OpenOptions.IntegrityLevel.SubversionOfSecurityMechanisms -> MCIntegrityLevel.SUBVERSION_OF_SECURITY_MECHANISMS
            }
        }

        /**
         * Used by readAsync to pass the caller's priority to the bridge. write does not use it and
         * always sends MCPriority.HIGH_PRIORITY.
         */
        fun getPriority(priority: ObjectAccessPriority) : MCPriority {
            return when (priority) {
                ObjectAccessPriority.Background -> MCPriority.BACKGROUND
                ObjectAccessPriority.HighPriority -> MCPriority.HIGH_PRIORITY
            }
        }

        /**
         * Shared by readMemory and writeMemory to pick the memory area on the bridge side.
         */
        fun getMemoryType(memType: MemoryType) : MCMemoryType {
            return when (memType) {
                MemoryType.NVM -> MCMemoryType.NVM
                MemoryType.RAM -> MCMemoryType.RAM
            }
        }
    }

    /**
     * Replaces the handle, name and descriptor here and copies the handle and descriptor into
     * connectionManager, so later bridge calls from both objects address the same device. If only
     * this object's fields were set, connection handling would keep using the old handle.
     */
    internal fun updateConnectionInfo(pairedDeviceHandle: String, bluetoothName: String, descriptor: DeviceDescriptor) {
        this.pairedDeviceHandle = pairedDeviceHandle
        this.bluetoothName = bluetoothName
        this.descriptor = descriptor
        this.connectionManager.descriptor = descriptor
        this.connectionManager.pairedDeviceHandle = pairedDeviceHandle
    }

    /**
     * totalSend grows by each payload size in sendPacket while connected. sendHpPacket does not
     * add to it.
     */
    internal var totalRecv = 0
    internal var totalSend = 0

    internal var connectionManager: ConnectionManagerImpl

    private var logService: LogService
    private var transactionalityBugService: TransactionalityBugService

    /**
     * This list is iterated inside the readAsync bridge callback, which runs without deviceLock
     * held. Iterating a CopyOnWriteArrayList walks a snapshot, so a register or unregister at the
     * same time does not disturb the loop.
     */
    internal var objectReaderObservers: MutableList<ObjectReader.Observer> = CopyOnWriteArrayList()
    /**
     * The remaining observer lists are plain mutable lists. They are changed only inside
     * deviceLock, and the methods that notify them also hold deviceLock.
     */
    internal var objectWriterObservers: MutableList<ObjectWriter.Observer> = mutableListOf()
    internal var fittingChannelObservers: MutableList<FittingChannel.PacketReceivedObserver> = mutableListOf()
    internal var fileReaderObservers: MutableList<FileReader.Observer> = mutableListOf()
    internal var fileWriterObservers: MutableList<FileWriter.Observer> = mutableListOf()
    /**
     * Holds wrappers instead of the caller's observers, because the wrapper is what the bridge
     * gets. Lookups match on the wrapped observer field.
     */
    internal var objectNotifierObservers: MutableList<ObjectNotifierObserverImpl> = mutableListOf()
    internal var notifTableChangeObservers: MutableList<ObjectNotifier.NotificationTableChangeObserver> = mutableListOf()

    /**
     * Runs after the property initializers above in declaration order, so the observer lists exist
     * before the connection manager receives this. logService and transactionalityBugService are
     * the same instances the controller hands to the connection manager.
     */
    init {
        connectionManager = ConnectionManagerImpl(
            mobileCoreController,
            pairedDeviceHandle,
            descriptor,
            this,
            mobileCoreController.analyticsLoggerImpl,
            mobileCoreController.logService,
            mobileCoreController.transactionalityBugService)
        logService = mobileCoreController.logService
        transactionalityBugService = mobileCoreController.transactionalityBugService
    }

    /**
     * Declared after the init block, so in Kotlin's initialization order it does not exist yet
     * while init runs. Code added to init must not synchronize on it.
     */
    internal val deviceLock = Object()

    /**
     * Registering an observer that is already in the list does nothing, so each observer is
     * notified once per event however often it registers. The ObjectReader, ObjectWriter,
     * table-change and file overloads follow this same pattern.
     */
    override fun registerObserver(observer: ObjectReader.Observer) {
        synchronized(deviceLock) {
            if (!objectReaderObservers.contains(observer)) {
                objectReaderObservers.add(observer)
            }
        }
    }
    override fun registerObserver(observer: ObjectWriter.Observer) {
        synchronized(deviceLock) {
            if (!objectWriterObservers.contains(observer)) {
                objectWriterObservers.add(observer)
            }
        }
    }
    /**
     * Registration only happens while connected, and a call made while disconnected is silently
     * dropped. Registering the same observer twice throws AssertionError instead of being ignored.
     * The wrapper is added to the list before the bridge call, so unregisterObserver can find it
     * by the caller's observer.
     */
    override fun registerObserver(ids: Set<ObjectId>, observer: ObjectNotifier.ObjectObserver) {
        synchronized(deviceLock) {
            if (connectionManager.isConnected) {
                val alreadyRegistered = objectNotifierObservers.find { it.observer == observer }
                if (alreadyRegistered != null) throw AssertionError()

                val observerImpl = ObjectNotifierObserverImpl(observer, this, logService)
                objectNotifierObservers.add(observerImpl)

                // Each ObjectId is narrowed to a Short, and the HashSet removes duplicate ids. An
                // id of 40000 becomes the short -25536, which has the same 16 bits that readAsync
                // reads back as 40000 through toUShort.
                val idsMc = HashSet<Short>(ids.map { it.id.toShort() })
                mobileCoreController.mcBridge.registerNotifications(pairedDeviceHandle, idsMc, observerImpl)
            }
        }
    }
    override fun registerObserver(observer: ObjectNotifier.NotificationTableChangeObserver) {
        synchronized(deviceLock) {
            if (!notifTableChangeObservers.contains(observer)) {
                notifTableChangeObservers.add(observer)
            }
        }
    }
    /**
     * On the first registration of a given observer, bridge notifications for this device are
     * disabled before the observer is added. A repeat registration skips both steps. The
     * unregister path for these observers only removes them from the list.
     */
    override fun registerObserver(observer: FittingChannel.PacketReceivedObserver) {
        synchronized(deviceLock) {
            if (!fittingChannelObservers.contains(observer)) {
                mobileCoreController.mcBridge.disableNotifications(pairedDeviceHandle)
                fittingChannelObservers.add(observer)
            }
        }
    }
    override fun registerObserver(observer: FileReader.Observer) {
        synchronized(deviceLock) {
            if (!fileReaderObservers.contains(observer)) {
                fileReaderObservers.add(observer)
            }
        }
    }
    override fun registerObserver(observer: FileWriter.Observer) {
        synchronized(deviceLock) {
            if (!fileWriterObservers.contains(observer)) {
                fileWriterObservers.add(observer)
            }
        }
    }
    override fun unregisterObserver(observer: ObjectReader.Observer) {
        synchronized(deviceLock) {
            objectReaderObservers.remove(observer)
        }
    }
    override fun unregisterObserver(observer: ObjectWriter.Observer) {
        synchronized(deviceLock) {
            objectWriterObservers.remove(observer)
        }
    }
    /**
     * The bridge is told to unregister the wrapper before the wrapper leaves the list. An observer
     * that was never registered, or was dropped while disconnected, leads to no bridge call.
     */
    override fun unregisterObserver(observer: ObjectNotifier.ObjectObserver) {
        synchronized(deviceLock) {
            val observerImpl = objectNotifierObservers.find{ it.observer == observer }
            if (observerImpl != null) {
                mobileCoreController.mcBridge.unregisterNotifications(pairedDeviceHandle, observerImpl)
                objectNotifierObservers.remove(observerImpl)
            }
        }
    }
    override fun unregisterObserver(observer: ObjectNotifier.NotificationTableChangeObserver) {
        synchronized(deviceLock) {
            notifTableChangeObservers.remove(observer)
        }
    }
    override fun unregisterObserver(observer: FittingChannel.PacketReceivedObserver) {
        synchronized(deviceLock) {
            fittingChannelObservers.remove(observer)
        }
    }
    override fun unregisterObserver(observer: FileReader.Observer) {
        synchronized(deviceLock) {
            fileReaderObservers.remove(observer)
        }
    }
    override fun unregisterObserver(observer: FileWriter.Observer) {
        synchronized(deviceLock) {
            fileWriterObservers.remove(observer)
        }
    }

    /**
     * Adds this device to the controller's paired devices before the connection manager handles
     * the request, and both happen inside one lock hold. The returned client handle is the one
     * that refreshConnection, releaseConnection and changeConnectionMode expect.
     */
    override fun requestConnection(options: OpenOptions, observer: ConnectionManager.ConnectionObserver) : Int {
        var clientHandle: Int
        synchronized(deviceLock) {
            mobileCoreController.addPairedDevice(this)
            clientHandle = this.connectionManager.requestConnection(options, observer)
        }
        return clientHandle
    }
    override fun refreshConnection(clientHandle: Int, options: OpenOptions) {
        synchronized(deviceLock) {
            this.connectionManager.refreshConnection(clientHandle, options)
        }
    }
    /**
     * releaseDelayMs is passed unchanged, so any delay is handled by the connection manager and
     * not by this object.
     */
    override fun releaseConnection(clientHandle: Int, releaseDelayMs: Long) {
        synchronized(deviceLock) {
            this.connectionManager.releaseConnection(clientHandle, releaseDelayMs)
        }
    }
    override fun changeConnectionMode(clientHandle: Int, connectionMode: OpenOptions.ConnectionMode) {
        synchronized(deviceLock) {
            this.connectionManager.changeConnectionMode(clientHandle, connectionMode)
        }
    }

    /**
     * Only acts while connected, and a call while disconnected does nothing and reports nothing.
     * The steps run in this order: log, analytics event carrying the connection id, reboot
     * command, then disconnect of the same handle.
     */
    override fun reboot() {
        synchronized(deviceLock) {
            if (connectionManager.isConnected) {
                logService.info(TAG, "rebootHd")
                val props = HashMap<String, Any>()
                props.put("ConnectionId", connectionManager.connectionId)
                mobileCoreController.analyticsLoggerImpl.logEvent("da_reboot", props)
                // The byte is the fittingSide enum ordinal, so it depends on the declaration order
                // of that enum's constants. It is read before the reboot call.
                val fittingSide = descriptor.fittingSide.ordinal.toByte()
                mobileCoreController.mcBridge.reboot(pairedDeviceHandle)
                mobileCoreController.mcBridge.disconnectDevice(pairedDeviceHandle, fittingSide, true)
            }
        }
    }
    /**
     * The result is delivered in one of two ways. While connected it arrives later in the bridge
     * callback, and an exception thrown by the caller's lambda is logged and swallowed. While
     * disconnected it is called at once on the calling thread with deviceLock still held, so an
     * exception there reaches the caller.
     */
    override fun readRssi(result: (Device.RssiResult) -> Unit) {
        synchronized(deviceLock) {
            if (connectionManager.isConnected) {
                mobileCoreController.mcBridge.readRssi(pairedDeviceHandle) { _, rssi, error ->
                    logService.info(TAG, "onRssiRead: $rssi, error: $error")
                    try {
                        result(Device.RssiResult(rssi, getCommunicationFailureReason(error)))
                    } catch (e: Exception) {
                        logService.error(TAG, "Exception: ${e.message}")
                    }
                }
            } else {
                result(Device.RssiResult(null, CommunicationFailureReason.NotConnected))
            }
        }
    }
    /**
     * clientHandle may be null and is passed unchanged, so the connection manager decides what a
     * null handle means.
     */
    override fun getClientConnectionStateAsync(clientHandle: Int?, result: (ConnectionState) -> Unit) {
        synchronized(deviceLock) {
            this.connectionManager.getClientConnectionStateAsync(clientHandle, result)
        }
    }

    /**
     * May return null, and the timeout code in write and the file methods then uses the
     * non-HighThroughput values.
     */
    override fun getCurrentlyAppliedOpenOptions(): OpenOptions? {
        var currentlyAppliedOpenOptions: OpenOptions?
        synchronized(deviceLock) {
            currentlyAppliedOpenOptions = this.connectionManager.getCurrentlyAppliedOpenOptions()
        }
        return currentlyAppliedOpenOptions
    }

    /**
     * Start observers are notified before the connection check, so each onObjectReadStart is
     * followed by an onObjectReadEnd on both the connected and the disconnected path.
     */
    override fun readAsync(requests: List<ObjectRequest>, priority: ObjectAccessPriority, result: (ObjectReader.ReadResult) -> Unit) {
        synchronized(deviceLock) {
            for (observer in objectReaderObservers) {
                observer.onObjectReadStart(requests)
            }
            if (connectionManager.isConnected) {
                val requestsMc = ArrayList<MCObjectRequest>()

                for (request in requests) {
                    // An offset above 32767 or a count above 127 wraps to a negative value with
                    // the same bits. For example, count 200 becomes the byte -56.
                    val context = if (request.context != null) MCArrayContext(request.context.offset.toShort(), request.context.count.toByte()) else null
                    requestsMc.add(MCObjectRequest(request.id.id.toShort(), context))
                }

                mobileCoreController.mcBridge.readObjects(pairedDeviceHandle, requestsMc, getPriority(priority)) { _, data, error ->
                    logService.info(TAG, "onObjectReadAsync, responses: ${data.size}, error: $error")
                    val responsesPub = ArrayList<ObjectResponse>()
                    for (response in data) {
                        // The unsigned conversions undo the signed wrap from the request side. A
                        // returned count byte of -56 becomes 200, and an offset short of -1
                        // becomes 65535.
                        val contextPub = if (response.arrayContext != null) ArrayContext(response.arrayContext.offset.toUShort().toInt(), response.arrayContext.count.toUByte().toInt()) else null
                        responsesPub.add(ObjectResponse(ObjectId(response.objectId.toUShort().toInt()), contextPub, ObjectPayload(response.content)))
                    }
                    // This runs in the bridge callback. An exception from an observer stops the
                    // remaining observers and the result call, and it is only logged.
                    try {
                        for (observer in objectReaderObservers) {
                            observer.onObjectReadEnd(responsesPub, getCommunicationFailureReason(error))
                        }
                        result(ObjectReader.ReadResult(responsesPub, getCommunicationFailureReason(error)))
                    } catch (e: Exception) {
                        logService.error(TAG, "Exception: ${e.message}")
                    }
                }
            } else {
                // While disconnected, observers and result are called synchronously with an empty
                // list and NotConnected, inside deviceLock.
                for (observer in objectReaderObservers) {
                    observer.onObjectReadEnd(mutableListOf(), CommunicationFailureReason.NotConnected)
                }

               result(ObjectReader.ReadResult(mutableListOf(), CommunicationFailureReason.NotConnected))
            }
        }
    }

    /**
     * Blocks the caller while deviceLock is held, first for an optional transactionality fix for
     * up to 3 s and then for the write for a time that depends on data size. Other calls on this
     * device wait until it returns.
     */
    override fun write(values: List<ObjectMessage>) : CommunicationFailureReason? {
        var failedReason: CommunicationFailureReason?
        synchronized(deviceLock) {
            for (observer in objectWriterObservers) {
                observer.onObjectWriteStart(values)
            }
            if (connectionManager.isConnected) {
                failedReason = null

                // Decided per serial number. A successful fix is recorded through setFixIsApplied,
                // so later writes to the same device skip this step.
                if (transactionalityBugService.getIsFixNeeded(descriptor.serialNumber)) {
                    val transactionalityLock = CountDownLatch(1)
                    mobileCoreController.mcBridge.applyTransactionalityFix(pairedDeviceHandle) { _, error ->
                        logService.info(TAG, "transactionalityBugService: onFixApplied, error: $error")
                        failedReason = getCommunicationFailureReason(error)
                        transactionalityLock.countDown()
                        if (error == null) {
                            transactionalityBugService.setFixIsApplied(descriptor.serialNumber)
                        }
                    }
                    // If the callback does not count down within 3 s, the result becomes
                    // CommunicationFailed whatever the callback may set later.
                    var timedOut = !transactionalityLock.await(3, TimeUnit.SECONDS)
                    if (timedOut) {
                        logService.error(TAG, "applyTransactionalityFix timed out")
                        failedReason = CommunicationFailureReason.CommunicationFailed
                    }
                    // A failed or timed-out fix ends the write before any object data is sent. End
                    // observers still hear the reason, and the return leaves the synchronized
                    // block.
                    if(failedReason != null) {
                        for (observer in objectWriterObservers) {
                            observer.onObjectWriteEnd(failedReason)
                        }
                        return failedReason!!
                    }
                } else {
                    logService.debug(TAG, "transactionalityBugService: fix not needed")
                }

                val transmissionDataSize = 60
                val postDelayer = 5
                val writeLock = CountDownLatch(1)
                val messagesMc = ArrayList<MCObjectMessage>()
                var totalDataSize = 0
                for (message in values) {
                    val context = if (message.context != null) MCArrayContext(message.context.offset.toShort(), message.context.count.toByte()) else null
                    messagesMc.add(MCObjectMessage(message.objectId.id.toShort(), context, message.content.content))
                    // Only content bytes count toward totalDataSize. Object ids and array contexts
                    // are not included.
                    totalDataSize += message.content.content.size
                }
                mobileCoreController.mcBridge.writeObjects(pairedDeviceHandle, messagesMc, MCPriority.HIGH_PRIORITY) { _, error ->
                    logService.info(TAG, "onObjectWrite, error: $error")
                    failedReason = getCommunicationFailureReason(error)
                    writeLock.countDown()
                }
                // Timeout grows with the amount of data; high throughput mode sends three times faster
                var expectedSendTime = totalDataSize / transmissionDataSize
                // Integer division applies at each step. 600 bytes gives 600/60 = 10,
                // HighThroughput cuts this to 10/3 = 3, and the wait is 3 + 5 = 8 s, or 15 s in
                // other modes. Anything under 60 bytes waits 5 s.
                if (this.connectionManager.getCurrentlyAppliedOpenOptions()?.connectionMode == OpenOptions.ConnectionMode.HighThroughput) {
                    expectedSendTime = (expectedSendTime / 3).toInt()
                }
                var timedOut = !writeLock.await(expectedSendTime + postDelayer.toLong(), TimeUnit.SECONDS)
                if (timedOut) {
                    logService.error(TAG, "writeObjects timed out")
                    failedReason = CommunicationFailureReason.CommunicationFailed
                }
                // On success failedReason is null, so end observers receive null and write returns
                // null.
                for (observer in objectWriterObservers) {
                    observer.onObjectWriteEnd(failedReason)
                }
            } else {
                failedReason = CommunicationFailureReason.NotConnected
                for (observer in objectWriterObservers) {
                    observer.onObjectWriteEnd(failedReason)
                }
            }
        }
        return failedReason
    }

    /**
     * Fire-and-forget: nothing reports whether the bridge sent the packet. While disconnected the
     * packet is dropped silently and totalSend stays unchanged.
     */
    override fun sendPacket(data: ByteArray) {
        synchronized(deviceLock) {
            if (connectionManager.isConnected) {
                logService.info(TAG, "sendPacket, length: ${data.size}")
                totalSend += data.size
                mobileCoreController.mcBridge.sendPacket(pairedDeviceHandle, data)
            }
        }
    }
    /**
     * Same connected-only, no-result behavior as sendPacket, but the bytes are not added to
     * totalSend.
     */
    override fun sendHpPacket(commandId: Byte, payload: ByteArray) {
        synchronized(deviceLock) {
            if (connectionManager.isConnected) {
                logService.info(TAG, "sendHpPacket, commandId: $commandId,length: ${payload.size}")
                mobileCoreController.mcBridge.sendHpPacket(pairedDeviceHandle, commandId, payload)
            }
        }
    }

    /**
     * An empty request list returns DeviceLogicError without contacting the bridge, but only while
     * connected. While disconnected NotConnected takes precedence. The return inside synchronized
     * releases deviceLock.
     */
    override fun sendHpRequests(hpRequests: List<HpRequest>): HpAccess.SendHpResult {
        var hpResponsesPub: List<HpResponse>
        var sendFailed: CommunicationFailureReason?
        synchronized(deviceLock) {
            hpResponsesPub = emptyList()
            sendFailed = null
            if (connectionManager.isConnected) {
                if (hpRequests.isEmpty()) {
                    return HpAccess.SendHpResult(hpResponsesPub, CommunicationFailureReason.DeviceLogicError)
                }
                // toByte keeps the low 8 bits, so a responseSize of 300 is sent as 44 and a
                // command id above 127 becomes negative.
                val hpRequestsMc = hpRequests.map { MCHpRequest(it.hpCommandId.toByte(), it.payload.toByteArray(), it.responseSize.toByte()) }
                val hpLock = CountDownLatch(1)
                mobileCoreController.mcBridge.sendHpRequests(pairedDeviceHandle, hpRequestsMc as ArrayList<MCHpRequest>) { _, hpResponses, error ->
                    logService.info(TAG, "sendHpRequests, response size: ${hpResponses.size}, error: $error")
                    // The bridge's signed bytes are read back as unsigned, so a returned command
                    // id of -1 becomes 255.
                    hpResponsesPub = hpResponses.map { HpResponse(it.hpCommandId.toUByte(), AckType.from(it.ack.toUByte()), it.payload.toUByteArray()) }
                    sendFailed = getCommunicationFailureReason(error)
                    hpLock.countDown()
                }
                // The wait is a fixed 5 s, whatever the number of requests or the expected
                // response sizes.
                val responseSize = 5L
                if (!hpLock.await(responseSize, TimeUnit.SECONDS)) {
                    logService.error(TAG, "sendHpRequests timed out")
                    sendFailed = CommunicationFailureReason.CommunicationFailed
                }
            } else {
                sendFailed = CommunicationFailureReason.NotConnected
            }
        }
        return HpAccess.SendHpResult(hpResponsesPub, sendFailed)
    }

    /**
     * Same blocking pattern as sendHpRequests. An empty list returns DeviceLogicError while
     * connected, and the method waits on a latch while deviceLock is held.
     */
    @Throws(InterruptedException::class)
    override fun readMemory(memType: MemoryType, memReadRequests: List<MemoryReader.MemoryReadRequest>): MemoryReader.MemoryReadResult {
        var memBuffersPub: List<MemoryBuffer>
        var sendFailed: CommunicationFailureReason?
        synchronized(deviceLock) {
            memBuffersPub = emptyList()
            sendFailed = null
            if (connectionManager.isConnected) {
                if (memReadRequests.isEmpty()) {
                    return MemoryReader.MemoryReadResult(emptyList(), CommunicationFailureReason.DeviceLogicError)
                }
                // Address and length are narrowed to Int for the bridge. nofBytes below sums the
                // same lengths to size the timeout.
                val requestsMc = memReadRequests.map{ MCMemoryReadRequest(it.address.toInt(), it.length.toInt()) }

                var nofBytes : Int = 0
                for (rr : MemoryReader.MemoryReadRequest in memReadRequests) {
                    nofBytes += rr.length.toInt()
                }

                val memReadLock = CountDownLatch(1)
                mobileCoreController.mcBridge.memReadMemory(pairedDeviceHandle, getMemoryType(memType), requestsMc as ArrayList<MCMemoryReadRequest>) { _, memBlocks, error ->
                    logService.info(TAG, "memReadMemory, response size: ${memBlocks.size}, error: $error")
                    memBuffersPub = memBlocks.map { MemoryBuffer(it.address.toUInt(), it.data.toUByteArray()) }
                    sendFailed = getCommunicationFailureReason(error)
                    memReadLock.countDown()
                }
                val fixTime : Int = 5
                // The wait grows by 1 s per 200 bytes on top of 5 s, using integer division. 1000
                // bytes gives 5 + 5 = 10 s, and 199 bytes gives 5 s.
                val timeoutS : Int = fixTime + (nofBytes / 200)
                logService.info(TAG, "memReadMemory nofBytes = $nofBytes timeout = ${timeoutS}")
                if (!memReadLock.await(timeoutS.toLong(), TimeUnit.SECONDS)) {
                    logService.error(TAG, "memReadMemory timed out (nofBytes = $nofBytes, timeout = $timeoutS)")
                    sendFailed = CommunicationFailureReason.CommunicationFailed
                }
            } else {
                sendFailed = CommunicationFailureReason.NotConnected
            }
        }
        return MemoryReader.MemoryReadResult(memBuffersPub, sendFailed)
    }

    /**
     * Does not block. While connected the result arrives from the bridge callback, and exceptions
     * thrown by result are logged there. An empty buffer list or a missing connection calls result
     * at once on the calling thread.
     */
    override fun writeMemory(memType: MemoryType, memBuffers: List<MemoryBuffer>, result: (CommunicationFailureReason?) -> Unit) {
        synchronized(deviceLock) {
            if (connectionManager.isConnected) {
                if (memBuffers.isEmpty()) {
                    result(CommunicationFailureReason.DeviceLogicError)
                    return
                }
                val memBuffersMc = memBuffers.map { MCMemoryBlock(it.address.toInt(), it.data.toByteArray()) }
                mobileCoreController.mcBridge.memWriteMemory(pairedDeviceHandle, getMemoryType(memType), memBuffersMc as ArrayList<MCMemoryBlock>) { _, error ->
                    logService.info(TAG, "onWriteDone, error: $error")
                    try {
                        val failedReason = getCommunicationFailureReason(error)
                        result(failedReason)
                    } catch (e: Exception) {
                        logService.error(TAG, "Exception: ${e.message}")
                    }
                }
            } else {
                result(CommunicationFailureReason.NotConnected)
            }
        }
    }

    /**
     * The name overloads pass name.value as the bridge's file name and the FileName itself to
     * observers.
     */
    override fun readFile(name: FileName): FileReader.FileReadResult {
        synchronized(deviceLock) {
            return readFileInt(name.value, name)
        }
    }

    override fun readPartialFile(name: FileName, start: Int, length: Int): FileReader.FilePartialReadResult {
        synchronized(deviceLock) {
            return readPartialFileInt(name.value, name, start, length)
        }
    }

    /**
     * The id is sent as its decimal string, so 12 becomes "12", and observers receive
     * FileName.Unknown because no name exists.
     */
    override fun readFile(id: Int): FileReader.FileReadResult {
        synchronized(deviceLock) {
            return readFileInt(id.toString(), FileName.Unknown)
        }
    }

    override fun readPartialFile(id: Int, start: Int, length: Int): FileReader.FilePartialReadResult {
        synchronized(deviceLock) {
            return readPartialFileInt(id.toString(), FileName.Unknown, start, length)
        }
    }

    /**
     * Runs with deviceLock held by the caller. Observers get a start and an end event on every
     * path, and fileDataPub stays empty unless the callback fires before the timeout.
     */
    private fun readFileInt(rawName: String, name: FileName): FileReader.FileReadResult {
        var fileDataPub = ByteArray(0)
        var fileReadFailed: CommunicationFailureReason? = null
        for (observer in fileReaderObservers) {
            observer.onFileReadStart(name)
        }
        if (connectionManager.isConnected) {
            val fileReadLock = CountDownLatch(1)
            mobileCoreController.mcBridge.readFile(pairedDeviceHandle, rawName) { _, _, fileData, error ->
                logService.info(TAG, "onFileRead, size: ${fileData.size}, error: $error")
                // The lock and count check let only one of the callback or the timeout path settle
                // the result. A callback that arrives after the timeout sees count 0 and returns
                // without changing the data or the reason.
                synchronized(fileReadLock) {
                    if (fileReadLock.count == 0L) return@readFile
                    fileDataPub = fileData
                    fileReadFailed = getCommunicationFailureReason(error)
                    fileReadLock.countDown()
                }
            }
            // The wait is 25 s in HighThroughput mode and 30 s otherwise, including when no
            // options are applied.
            val timeout = if (this.connectionManager.getCurrentlyAppliedOpenOptions()?.connectionMode == OpenOptions.ConnectionMode.HighThroughput) 25 else 30
            if (!fileReadLock.await(timeout.toLong(), TimeUnit.SECONDS)) {
                logService.error(TAG, "readFile timed out")
                // Checked again under the lock, because the callback may have counted down between
                // await returning false and this block. In that case the callback's result is
                // kept.
                synchronized(fileReadLock) {
                    if (fileReadLock.count > 0L) {
                        fileReadFailed = CommunicationFailureReason.CommunicationFailed
                        fileReadLock.countDown()
                    }
                }
            }
        } else {
            fileReadFailed = CommunicationFailureReason.NotConnected
        }
        for (observer in fileReaderObservers) {
            observer.onFileReadEnd(name, fileDataPub, fileReadFailed)
        }
        return FileReader.FileReadResult(fileDataPub, fileReadFailed)
    }

    /**
     * The returned result repeats the requested start and length, not the size of the data
     * actually received. The same single-settle guard as readFileInt protects it.
     */
    private fun readPartialFileInt(rawName: String, name: FileName, start: Int, length: Int): FileReader.FilePartialReadResult {
        var fileDataPub = ByteArray(0)
        var fileReadFailed: CommunicationFailureReason? = null
        for (observer in fileReaderObservers) {
            observer.onFileReadStart(name)
        }
        if (connectionManager.isConnected) {
            val fileReadLock = CountDownLatch(1)
            mobileCoreController.mcBridge.readPartialFile(pairedDeviceHandle,rawName, start, length) { _, _, _, _, fileData, error ->
                logService.info(TAG, "onPartialFileRead, size: ${fileData.size}, error: $error")
                synchronized(fileReadLock) {
                    if (fileReadLock.count == 0L) return@readPartialFile
                    fileDataPub = fileData
                    fileReadFailed = getCommunicationFailureReason(error)
                    fileReadLock.countDown()
                }
            }
            val timeout = if (this.connectionManager.getCurrentlyAppliedOpenOptions()?.connectionMode == OpenOptions.ConnectionMode.HighThroughput) 25 else 30
            if (!fileReadLock.await(timeout.toLong(), TimeUnit.SECONDS)) {
                logService.error(TAG, "readPartialFile timed out")
                synchronized(fileReadLock) {
                    if (fileReadLock.count > 0L) {
                        fileReadFailed = CommunicationFailureReason.CommunicationFailed
                        fileReadLock.countDown()
                    }
                }
            }
        } else {
            fileReadFailed = CommunicationFailureReason.NotConnected
        }
        for (observer in fileReaderObservers) {
            observer.onFileReadEnd(name, fileDataPub, fileReadFailed)
        }
        return FileReader.FilePartialReadResult(fileDataPub, start, length, fileReadFailed)
    }

    override fun writeFile(name: FileName, data: ByteArray): CommunicationFailureReason? {
        synchronized(deviceLock) {
            return writeFileInt(name.value, name, data)
        }
    }

    /**
     * The partial write path sends only the requested slice and uses start as the file position.
     */
    override fun writeFileSlice(name: FileName, data: ByteArray, start: Int, length: Int): CommunicationFailureReason? {
        synchronized(deviceLock) {
            // The inclusive range covers length bytes, so start 100 and length 50 take indices
            // 100..149. A length of 0 gives an empty slice. A range past the end of data throws
            // IndexOutOfBoundsException.
            val slice : ByteArray = data.sliceArray(start..(length+start-1))
            // The checksum is computed over the whole data array, not over the slice being sent.
            return writePartialFileInt(name.value, name, slice, start, MCBridge.calculateChecksum(data))
        }
    }

    override fun writeFile(id: Int, data: ByteArray): CommunicationFailureReason? {
        synchronized(deviceLock) {
            return writeFileInt(id.toString(), FileName.Unknown, data)
        }
    }

    override fun writeFileSlice(id: Int, data: ByteArray, start: Int, length: Int): CommunicationFailureReason? {
        synchronized(deviceLock) {
            val slice : ByteArray = data.sliceArray(start..(length+start-1))
            return writePartialFileInt(id.toString(), FileName.Unknown, slice, start, MCBridge.calculateChecksum(data))
        }
    }

    /**
     * Observers get onFileWriteStart with the full data, then exactly one onFileWriteEnd, on the
     * disconnected early return or after the wait. The wait is 25 s in HighThroughput mode and 30
     * s otherwise.
     */
    private fun writeFileInt(rawName: String, name: FileName, data: ByteArray): CommunicationFailureReason? {
        var fileWriteFailed: CommunicationFailureReason? = null
        for (observer in fileWriterObservers) {
            observer.onFileWriteStart(name, data)
        }
        if (connectionManager.isConnected) {
            val fileWriteLock = CountDownLatch(1)
            mobileCoreController.mcBridge.writeFile(pairedDeviceHandle, rawName, data) { _, _, error ->
                logService.info(TAG, "onFileWrite, error: $error")
                fileWriteFailed = getCommunicationFailureReason(error)
                fileWriteLock.countDown()
            }
            val timeout = if (this.connectionManager.getCurrentlyAppliedOpenOptions()?.connectionMode == OpenOptions.ConnectionMode.HighThroughput) 25 else 30
            if (!fileWriteLock.await(timeout.toLong(), TimeUnit.SECONDS)) {
                logService.error(TAG, "writeFile timed out")
                fileWriteFailed = CommunicationFailureReason.CommunicationFailed
            }
        } else {
            fileWriteFailed = CommunicationFailureReason.NotConnected
            for (observer in fileWriterObservers) {
                observer.onFileWriteEnd(name, fileWriteFailed)
            }
            return fileWriteFailed
        }
        for (observer in fileWriterObservers) {
            observer.onFileWriteEnd(name, fileWriteFailed)
        }
        return fileWriteFailed
    }

    /**
     * data is already the slice, and start and checksum are passed unchanged. Start observers
     * therefore see only the slice, not the whole buffer the caller gave to writeFileSlice.
     */
    private fun writePartialFileInt(rawName: String, name: FileName, data: ByteArray, start: Int, checksum: Int): CommunicationFailureReason? {
        var fileWriteFailed: CommunicationFailureReason? = null
        for (observer in fileWriterObservers) {
            observer.onFileWriteStart(name, data)
        }
        if (connectionManager.isConnected) {
            val fileWriteLock = CountDownLatch(1)
            mobileCoreController.mcBridge.writePartialFile(pairedDeviceHandle,rawName, data, start, checksum) { _, _, error ->
                logService.info(TAG, "onPartialFileWrite, error: $error")
                fileWriteFailed = getCommunicationFailureReason(error)
                fileWriteLock.countDown()
            }
            // Uses the same 25 s and 30 s choice as the full-file write. A slice of any size gets
            // the same wait.
            val timeout = if (this.connectionManager.getCurrentlyAppliedOpenOptions()?.connectionMode == OpenOptions.ConnectionMode.HighThroughput) 25 else 30
            if (!fileWriteLock.await(timeout.toLong(), TimeUnit.SECONDS)) {
                logService.error(TAG, "writePartialFile timed out")
                fileWriteFailed = CommunicationFailureReason.CommunicationFailed
            }
        } else {
            fileWriteFailed = CommunicationFailureReason.NotConnected
            for (observer in fileWriterObservers) {
                observer.onFileWriteEnd(name, fileWriteFailed)
            }
            return fileWriteFailed
        }
        for (observer in fileWriterObservers) {
            observer.onFileWriteEnd(name, fileWriteFailed)
        }
        return fileWriteFailed
    }
}
