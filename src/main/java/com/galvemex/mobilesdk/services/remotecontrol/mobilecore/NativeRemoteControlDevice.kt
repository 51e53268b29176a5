/*
 * Adapts a MobileCore device to the remote-control RCDevice interface by mapping RC request types
 * to MobileCore calls on its fileAccess and samAccess, then folding each Kotlin Result into an RC
 * response that carries either the data or a communication failure. Failures are logged with the
 * device serial and never thrown from the fold, so callers must check the failure field of each
 * response. Object-change subscriptions run as coroutines in a scope owned by the instance. They
 * are stored in a map keyed by observer, and a mutex serialises register and unregister. The
 * fitting blob and UAB file ids are resolved lazily from the file system information on first use.
 */
package com.galvemex.mobilesdk.services.remotecontrol.mobilecore

import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.nativemobilecore.DeviceFile
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.serial
import com.galvemex.remotecontrol.interfacemodel.common.RCObjectObserverAdapter
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.RCDevice
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.DeviceDescriptor
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.fileaccess.FileReadResult
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.fileaccess.FileWriteResult
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ObjectMessage
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ReadObjectRequest
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ReadObjectsResponse
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.WriteObjectsResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * RC Device class that uses MobileCore to realize its methods.
 * Service layer that simply maps from RC SDK structs to MobileCore structs, then calls logic in MobileCore.
 *
 * All calls block the calling thread via [runBlocking]; most of them run on [ioDispatcher].
 */
class NativeRemoteControlDevice(
    private val nativeDevice: Device,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : RCDevice {

    /**
     * Reads the current descriptor value and converts it on every access; nothing is cached, so
     * repeated reads can differ after the device updates it.
     */
    override val deviceDescriptor: DeviceDescriptor get() = nativeDevice.deviceDescriptor.value.toRemoteControlDeviceDescriptor()

    /**
     * The client handle is ignored; the answer reflects only the connection state at the moment of
     * the call.
     */
    override fun isConnected(clientHandle: Int): Boolean = nativeDevice.connection.state.value is Connection.ConnectionState.Connected

    /**
     * Reads the whole file. The first access to fittingBlobId may throw from getOrThrow; that
     * exception escapes runBlocking to the caller instead of becoming a FileReadResult.
     */
    override fun readFittingBlob(): FileReadResult = runBlocking(ioDispatcher) {
        nativeDevice.fileAccess.read(fileId = fittingBlobId).fold(
            onSuccess = {
                FileReadResult(
                    it.toByteArray(),
                    null,
                )
            },
            onFailure = { t ->
                logError(nativeDevice.serial, "Error reading FittingBlob: ${t.stackTraceToString()}")
                FileReadResult(
                    ByteArray(0),
                    t.toRemoteControlCommunicationFailure(),
                )
            },
        )
    }

    /**
     * Reads FITTING_BLOB_HEADER_LENGTH bytes from FITTING_BLOB_START_POSITION, e.g. start 0 and
     * length 6 request bytes 0 through 5.
     */
    override fun readFittingBlobHeader(): FileReadResult = runBlocking(ioDispatcher) {
        nativeDevice.fileAccess.readPartial(
            fileId = fittingBlobId,
            start = FITTING_BLOB_START_POSITION.toUInt(),
            length = FITTING_BLOB_HEADER_LENGTH.toUInt(),
        ).fold(
            onSuccess = {
                FileReadResult(
                    it.toByteArray(),
                    null,
                )
            },
            onFailure = { t ->
                logError(nativeDevice.serial, "Error reading FittingBlob header: ${t.stackTraceToString()}")
                FileReadResult(
                    ByteArray(0),
                    t.toRemoteControlCommunicationFailure(),
                )
            },
        )
    }

    /**
     * On success the messages keep the order returned by samAccess; on failure the list is empty
     * and only the failure field tells the two cases apart.
     */
    override fun readObjects(requests: MutableList<ReadObjectRequest>): ReadObjectsResponse = runBlocking(ioDispatcher) {
        nativeDevice.samAccess.read(requests = requests.map {
            it.toSamReadRequest()
        }).fold(
            onSuccess = { result ->
                ReadObjectsResponse(
                    ArrayList(result.map { it.toObjectMessage() }),
                    null,
                )
            },
            onFailure = { t ->
                logError(nativeDevice.serial, "Error reading SAM objects: ${t.stackTraceToString()}")
                ReadObjectsResponse(
                    arrayListOf(),
                    t.toRemoteControlCommunicationFailure(),
                )
            },
        )
    }

    /**
     * Reads size bytes from the start of the UAB, e.g. size 100 requests bytes 0 through 99; size
     * is converted to UInt as given.
     */
    override fun readUab(size: Int): FileReadResult = runBlocking(ioDispatcher) {
        nativeDevice.fileAccess.readPartial(
            fileId = uabId,
            start = UAB_START_POSITION.toUInt(),
            length = size.toUInt(),
        ).fold(
            onSuccess = {
                FileReadResult(
                    it.toByteArray(),
                    null,
                )
            },
            onFailure = { t ->
                logError(nativeDevice.serial, "Error reading UAB: ${t.stackTraceToString()}")
                FileReadResult(
                    ByteArray(0),
                    t.toRemoteControlCommunicationFailure(),
                )
            },
        )
    }

    /**
     * Same range logic as readUab, with the length fixed to UAB_HEADER_LENGTH (16 bytes).
     */
    override fun readUabHeader(): FileReadResult = runBlocking(ioDispatcher) {
        nativeDevice.fileAccess.readPartial(
            fileId = uabId,
            start = UAB_START_POSITION.toUInt(),
            length = UAB_HEADER_LENGTH.toUInt(),
        ).fold(
            onSuccess = {
                FileReadResult(
                    it.toByteArray(),
                    null,
                )
            },
            onFailure = { t ->
                logError(nativeDevice.serial, "Error reading UAB header: ${t.stackTraceToString()}")
                FileReadResult(
                    ByteArray(0),
                    t.toRemoteControlCommunicationFailure(),
                )
            },
        )
    }

    override fun registerObjectNotifierObserver(
        rcObserver: RCObjectObserverAdapter,
        objectIds: MutableList<Int>,
    ) {
        // Unlike the other calls, this runBlocking has no dispatcher, so the mutex wait and the
        // setup run on the calling thread; the collection itself runs in scope.
        runBlocking {
            subscriptionMutex.withLock {
                // Converting to a Set collapses duplicate object ids before subscribing.
                val deviceObjectIds = objectIds.map { it.toDeviceObjectId() }.toSet()
                // Exceptions from the subscription flow are logged instead of propagating into the scope.
                val objectChangedFlow =
                    nativeDevice.samAccess.subscribe(deviceObjectIds = deviceObjectIds)
                        .catch { t ->
                            logError(nativeDevice.serial, "Exception while subscribing to objects: ${t.message}")
                        }
                // The job collects until it is cancelled or the flow ends. After catch logs an
                // error, the flow completes normally, so the job finishes but its entry stays in
                // the map until the observer is unregistered or replaced.
                val job = scope.launch {
                    objectChangedFlow.collect { result ->
                        rcObserver.onObjectChanged(
                            ArrayList(result.map {
                                // Each notification delivers every changed object as a new
                                // ArrayList, converted in the order the flow emitted them.
                                it.toObjectMessage()
                            })
                        )
                    }
                }
                // Cancel the previous subscription if this observer was already registered.
                subscriptions.put(rcObserver, job)?.cancel()
            }
        }
    }

    /**
     * Removing an observer that was never registered is a no-op; otherwise cancelling its job
     * stops further onObjectChanged calls.
     */
    override fun unregisterObjectNotifierObserver(rcObserver: RCObjectObserverAdapter) {
        runBlocking(ioDispatcher) {
            subscriptionMutex.withLock {
                subscriptions.remove(rcObserver)?.cancel()
            }
        }
    }

    /**
     * A successful write yields a response whose failure is null; no per-object result is
     * returned.
     */
    override fun writeObjects(objectMessages: MutableList<ObjectMessage>): WriteObjectsResponse = runBlocking(ioDispatcher) {
        nativeDevice.samAccess.write(objectMessages.map {
            it.toSamWriteRequest()
        }).fold(
            onSuccess = {
                WriteObjectsResponse(
                    null,
                )
            },
            onFailure = { t ->
                logError(nativeDevice.serial, "Error writing SAM objects: ${t.stackTraceToString()}")
                WriteObjectsResponse(
                    t.toRemoteControlCommunicationFailure(),
                )
            },
        )
    }

    override fun writeUab(
        data: ByteArray,
        size: Int,
    ): FileWriteResult = runBlocking(ioDispatcher) {
        // Passes the whole array as fullFileData, with a range that starts at 0 and has length
        // size.
        nativeDevice.fileAccess.writePartial(
            fileId = uabId,
            fullFileData = data.toUByteArray(),
            start = 0u,
            length = size.toUInt(),
        ).fold(
            onSuccess = {
                FileWriteResult(null)
            },
            onFailure = { t ->
                logError(nativeDevice.serial, "Error writing UAB: ${t.stackTraceToString()}")
                FileWriteResult(t.toRemoteControlCommunicationFailure())
            },
        )
    }

    /**
     * Holds every subscription job; it runs them on ioDispatcher independently of the callers'
     * runBlocking scopes.
     */
    private val scope = CoroutineScope(ioDispatcher)
    /**
     * Kotlin's lazy is synchronized by default and does not cache a thrown exception, so a failed
     * id lookup is retried on the next access.
     */
    private val fittingBlobId by lazy {
        DeviceFile.FITTING_BLOB.toFileId(nativeDevice.fileAccess.fileSystemInformation.value).getOrThrow()
    }

    private val uabId by lazy {
        DeviceFile.USER_ADJUSTMENT_BLOB.toFileId(nativeDevice.fileAccess.fileSystemInformation.value).getOrThrow()
    }
    /**
     * Guards subscriptions, a plain LinkedHashMap that is not thread-safe on its own; every read
     * or write of the map happens inside withLock.
     */
    private val subscriptionMutex = Mutex()
    /**
     * Each observer maps to at most one live job, because registering again replaces and cancels
     * the old one.
     */
    private val subscriptions = mutableMapOf<RCObjectObserverAdapter, Job>()

    /**
     * Built from the current descriptor on every call, so it reflects updates to product id,
     * serial number and binaural group.
     */
    override fun toString() = nativeDevice.deviceDescriptor.value.let { descriptor ->
        "NativeRemoteControlDevice{" +
            "productId=${descriptor.productId}, " +
            "serialNr=${descriptor.serialNumber}, " +
            "binauralGroupId=${descriptor.binauralGroupId}}"
    }

    /**
     * Tags the serial as SerialNumber and the message, stack traces included, as Public for the
     * privacy logger.
     */
    private fun logError(serialNumber: String, message: String) {
        PrivacyLoggerImpl.error(TAG, SerialNumber(serialNumber), Public(message))
    }

    companion object {
        /**
         * Header sizes and offsets in bytes; both blobs are read from position 0.
         */
        private const val FITTING_BLOB_HEADER_LENGTH = 6
        private const val FITTING_BLOB_START_POSITION = 0
        private const val UAB_HEADER_LENGTH = 16
        private const val UAB_START_POSITION = 0
        private const val TAG = "NativeRemoteControlDevice"
    }
}
