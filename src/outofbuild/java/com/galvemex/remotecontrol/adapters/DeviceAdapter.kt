/*
 * Wraps a core-library device behind the remote-control Device interface. Each call's arguments
 * are turned into core types, and each result, enum and failure reason is turned back into
 * remote-control types. Object reads are made blocking: the asynchronous core read is awaited on a
 * latch, with a timeout that grows with the number of requested elements. Observers are wrapped in
 * adapters kept in two lists, so registering the same observer instance again reuses its adapter,
 * and unregistering can find it by identity. File operations convert the file name, delegate to
 * the core device, and log then rethrow any exception.
 */
package com.galvemex.remotecontrol.adapters

import android.util.Log

import com.galvemex.mobilecore.CommunicationFailureReason
import com.galvemex.mobilecore.ConnectionState
import com.galvemex.mobilecore.FileName
import com.galvemex.mobilecore.ObjectAccessPriority
import com.galvemex.mobilecore.ObjectId
import com.galvemex.mobilecore.ObjectPayload
import com.galvemex.mobilecore.ObjectReader
import com.galvemex.mobilecore.ObjectRequest
import com.galvemex.mobilecore.OpenOptions
import com.galvemex.remotecontrol.ArrayContext
import com.galvemex.remotecontrol.CommunicationFailure
import com.galvemex.remotecontrol.ConnectionMode
import com.galvemex.remotecontrol.Device
import com.galvemex.remotecontrol.DeviceDescriptor
import com.galvemex.remotecontrol.DevicePrivateLabel
import com.galvemex.remotecontrol.FilePartialReadResult
import com.galvemex.remotecontrol.FileReadResult
import com.galvemex.remotecontrol.FileWriteResult
import com.galvemex.remotecontrol.NotificationTableChangeObserver
import com.galvemex.remotecontrol.ObjectMessage
import com.galvemex.remotecontrol.ObjectNotifierObserver
import com.galvemex.remotecontrol.ReadObjectRequest
import com.galvemex.remotecontrol.ReadObjectsResponse
import com.galvemex.remotecontrol.gluehelper.deglued

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Holds no connection state of its own; descriptor, connection state and connection mode are read
 * from the wrapped device on every call.
 */
class DeviceAdapter(
    private var adaptee: com.galvemex.mobilecore.Device,
) : Device {

    /**
     * Adapters handed to the wrapped device for object notifications, matched by the identity of
     * their adaptee; unregistration replaces this list rather than editing it.
     */
    private var notifierObservers: MutableList<ObjectNotifierObserverAdapter> = mutableListOf()
    /**
     * Same role and same replace-on-unregister rule as notifierObservers, for notification table
     * observers.
     */
    private var notificationTableChangeObservers: MutableList<NotificationTableChangeObserverAdapter> = mutableListOf()

    /**
     * Floor of the readObjects timeout in seconds, applied even when the request list is empty.
     */
    private val minimumTimeoutInSeconds: Double = 5.0

    /**
     * Seconds added for each requested element; a request without array context counts as one
     * element.
     */
    private val estimatedReadtimePerElementInSeconds: Double = 0.5

    /**
     * Divisor for the per-element time while the wrapped device reports high-throughput mode.
     */
    private val estimatedHighThroughputSpeedup: Double = 3.0

    // region property

    override fun getDeviceDescriptor(): DeviceDescriptor =
        DeviceDescriptor(
            adaptee.descriptor.mainBrand,
            adaptee.descriptor.productId,
            adaptee.descriptor.privateLabel.deglued,
            adaptee.descriptor.serialNumber,
            adaptee.descriptor.contraSerialNumber,
            adaptee.descriptor.binauralGroupId,
            adaptee.descriptor.samMajorVersion,
            adaptee.descriptor.samMinorVersion,
            adaptee.descriptor.fittingSide.deglued,
        )

    /**
     * Any state other than Connected for the given client handle reports false.
     */
    override fun isConnected(clientHandle: Int): Boolean =
        adaptee.getClientConnectionState(clientHandle) == ConnectionState.Connected

    /**
     * Returns null when the wrapped device has no applied open options, and for any mode not
     * listed.
     */
    override fun getConnectionMode(): ConnectionMode? =
        when (adaptee.currentlyAppliedOpenOptions?.connectionMode) {
            OpenOptions.ConnectionMode.Standard -> ConnectionMode.STANDARD
            OpenOptions.ConnectionMode.HighThroughput -> ConnectionMode.HIGH_THROUGHPUT
            else -> null
        }

    //endregion

    // region functions

    override fun changeConnectionMode(
        clientHandle: Int,
        connectionMode: ConnectionMode,
    ) {
        // The when is an expression over an enum, so it must be exhaustive; a new ConnectionMode
        // value fails compilation here until it is mapped.
        val kmpConnectionMode: OpenOptions.ConnectionMode = when (connectionMode) {
            ConnectionMode.STANDARD -> OpenOptions.ConnectionMode.Standard
            ConnectionMode.HIGH_THROUGHPUT -> OpenOptions.ConnectionMode.HighThroughput
        }
        adaptee.changeConnectionMode(clientHandle, kmpConnectionMode)
    }

    /**
     * Blocks the calling thread until the core read answers or the timeout passes. Worked example:
     * three requests, one with count 10 and two without context, sum to 12 elements, which is 6 s
     * of read time. That gives 5 + 6 = 11.0 s in standard mode, or 5 + 6 / 3 = 7.0 s in high
     * throughput. The value is truncated by toLong, so 5.5 s waits 5 s.
     */
    override fun readObjects(requests: ArrayList<ReadObjectRequest>): ReadObjectsResponse {
        // High throughput mode reads elements faster, so the per-element time is divided by the speedup
        val speedup: Double = when (adaptee.currentlyAppliedOpenOptions?.connectionMode) {
            OpenOptions.ConnectionMode.HighThroughput -> estimatedHighThroughputSpeedup
            else -> 1.0
        }

        // Timeout grows with the number of requested elements
        val timeout: Double = minimumTimeoutInSeconds +
                    requests.map { it.context?.count ?: 1 }.sum() * estimatedReadtimePerElementInSeconds / speedup

        // Keeps request order; start offset and count are carried over, and a missing context
        // stays null.
        val kmpRequest = requests.map { request ->
            ObjectRequest(
                ObjectId(request.objectId),
                request.context?.let { com.galvemex.mobilecore.ArrayContext(it.startOffset, it.count) }
            )
        }

        // Released by the read callback; if the callback runs before await is reached, await
        // returns at once.
        val latch = CountDownLatch(1)
        // Written on the callback's thread and read here after await. A countDown happens-before
        // the return of a successful await, so the value read is the one the callback stored.
        var ret : ReadObjectsResponse = ReadObjectsResponse(arrayListOf(), null)

        adaptee.readAsync(kmpRequest, ObjectAccessPriority.HighPriority) { kmpResponse: ObjectReader.ReadResult ->
            val rcObjectMessages = ArrayList<ObjectMessage>()
            // Converts each core response entry in order, copying id, array offset and count, and
            // content.
            for(response in kmpResponse.response) {
                rcObjectMessages.add(
                    ObjectMessage(
                        response.id.id,
                        response.context?.let { ArrayContext(it.offset, it.count) },
                        response.content.content,
                    )
                )
            }

            // The failure reason stays null when the core result carries none.
            ret = ReadObjectsResponse(rcObjectMessages, kmpResponse.communicationFailureReason?.deglued)

            // Call countDownLatch.countDown() at the end of the async block to signal a finished asyncMethod:
            latch.countDown()
        }
        // Thread A blocks until countDown() is called or timeout is reached.
        val finishedOnTime = latch.await(timeout.toLong(), TimeUnit.SECONDS)

        // On timeout, a fresh empty response marked COMMUNICATION_FAILED is returned. A callback
        // that fires later still assigns ret, but that value is never returned.
        if(!finishedOnTime) {
            return ReadObjectsResponse(ArrayList<ObjectMessage>(), CommunicationFailure.COMMUNICATION_FAILED)
        }

        return ret
    }

    /**
     * Converts every message to the core type and writes them all in one call. A non-null core
     * result is mapped to a remote-control failure; null is passed through as null.
     */
    override fun writeObjects(objects: ArrayList<ObjectMessage>): CommunicationFailure? {
        var objectsConverted = arrayListOf<com.galvemex.mobilecore.ObjectMessage>()
        for(obj in objects) {
            objectsConverted.add(
                com.galvemex.mobilecore.ObjectMessage(
                    ObjectId(obj.objectId),
                    obj.context?.let { com.galvemex.mobilecore.ArrayContext(it.startOffset, it.count) },
                    ObjectPayload(obj.serializedObjectPayload),
                )
            )
        }

        return adaptee.write(objectsConverted)?.deglued
    }

    /**
     * A null observer makes require throw IllegalArgumentException. An observer that already has
     * an adapter reuses it and registers it again with the new ids. The ids are turned into a set,
     * so duplicates are dropped.
     */
    override fun registerObjectNotifierObserver(objectIds: ArrayList<Int>, observer: ObjectNotifierObserver?) {
        require(observer != null)
        val adapted = notifierObservers.firstOrNull { it.adaptee === observer } ?: ObjectNotifierObserverAdapter(observer, this).also { notifierObservers.add(it) }
        adaptee.registerObserver(objectIds.map { ObjectId(it) }.toSet(), adapted)
    }

    /**
     * Unregisters every adapter whose adaptee is this exact instance, then keeps only the rest. An
     * observer with no adapter, including null, leads to no call on the wrapped device.
     */
    override fun unregisterObjectNotifierObserver(observer: ObjectNotifierObserver?) {
        val (adapted, notAdapted) = notifierObservers.partition { it.adaptee === observer }
        for (observerToRemove in adapted) {
            adaptee.unregisterObserver(observerToRemove)
        }
        notifierObservers = notAdapted.toMutableList()
    }

    override fun registerNotificationTableChangeObserver(observer: NotificationTableChangeObserver?) {
        require(observer != null)
        // Takes the wrapped device once into a local, since adaptee is a var.
        val observerAdaptee = adaptee
        val adapted = notificationTableChangeObservers.firstOrNull { it.adaptee === observer } ?: NotificationTableChangeObserverAdapter(observer, this).also { notificationTableChangeObservers.add(it) }
        observerAdaptee.registerObserver(adapted)
    }

    override fun unregisterNotificationTableChangeObserver(observer: NotificationTableChangeObserver?) {
        // Same identity partition as unregisterObjectNotifierObserver, applied to the table-change
        // adapters.
        val(adapted, notAdapted) = notificationTableChangeObservers.partition { it.adaptee === observer }
        for (observerToRemove in adapted) {
            adaptee.unregisterObserver(observerToRemove)
        }
        notificationTableChangeObservers = notAdapted.toMutableList()
    }

    /**
     * If FileName.fromString returns null, the !! throws NullPointerException. That, like any
     * exception from the core read, is logged with the class's simple name as tag and rethrown
     * unchanged.
     */
    override fun readFile(fileName: String): FileReadResult {
        try {
            val kmpResult = adaptee.readFile(FileName.fromString(fileName)!!)
            val resultData: ByteArray = kmpResult.data
            val rcFailureReason = kmpResult.communicationFailureReason?.deglued
            return FileReadResult(resultData, rcFailureReason)
        }
        catch(e: Exception) {
            Log.e(this::class.simpleName, "readFile() failed", e)
            throw e
        }
    }

    override fun readPartialFile(fileName: String, start: Int, length: Int): FilePartialReadResult {
        try {
            val kmpPartialResult = adaptee.readPartialFile(FileName.fromString(fileName)!!, start, length)
            val resultDataRequested: ByteArray = kmpPartialResult.data
            // The returned offset and size echo the requested start and length, not the size of
            // the data that came back.
            val resultStartOffset: Int = start
            val resultDataSize: Int = length
            val rcFailureReason = kmpPartialResult.communicationFailureReason?.deglued
            return FilePartialReadResult(resultDataRequested, resultStartOffset, resultDataSize, rcFailureReason)
        }
        catch(e: Exception) {
            Log.e(this::class.simpleName, "readPartialFile() failed", e)
            throw e
        }
    }

    override fun writeFile(fileName: String, data: ByteArray): FileWriteResult {
        try {
            // A null core result becomes a FileWriteResult with a null failure.
            val kmpWriteResult = adaptee.writeFile(FileName.fromString(fileName)!!, data)
            val cf = kmpWriteResult?.deglued
            return FileWriteResult(cf)
        }
        catch(e: Exception) {
            Log.e(this::class.simpleName, "writeFile() failed", e)
            throw e
        }
    }

    override fun writeFileSlice(fileName: String, data: ByteArray, start: Int, length: Int): FileWriteResult {
        try {
            // Same name conversion, logging and rethrow as writeFile, with start and length passed
            // straight through.
            val kmpWriteResult = adaptee.writeFileSlice(FileName.fromString(fileName)!!, data, start, length)
            val cf = kmpWriteResult?.deglued
            return FileWriteResult(cf)
        }
        catch(e: Exception) {
            Log.e(this::class.simpleName, "writeFileSlice() failed", e)
            throw e
        }
    }

    //endregion

    // region deglue helper

    companion object {
        /**
         * Exhaustive when over the core enum: each core reason maps to one remote-control value,
         * and a core value added later fails compilation here until it is mapped.
         */
        private val CommunicationFailureReason.deglued: CommunicationFailure
            get() = when (this) {
                CommunicationFailureReason.NotConnected -> CommunicationFailure.NOT_CONNECTED
                CommunicationFailureReason.CommunicationFailed -> CommunicationFailure.COMMUNICATION_FAILED
                CommunicationFailureReason.DeviceBatteryLow -> CommunicationFailure.DEVICE_BATTERY_LOW
                CommunicationFailureReason.DeviceLogicError -> CommunicationFailure.DEVICE_LOGIC_ERROR
                CommunicationFailureReason.InvalidDeviceLockState -> CommunicationFailure.INVALID_DEVICELOCK_STATE
                CommunicationFailureReason.PersistentAccessIdCheckFailed -> CommunicationFailure.PERSISTENT_ACCESS_ID_CHECK_FAILED
                CommunicationFailureReason.VolatileAccessIdCheckFailed -> CommunicationFailure.VOLATILE_ACCESS_ID_CHECK_FAILED
                CommunicationFailureReason.PersistentAndVolatileAccessIdCheckFailed -> CommunicationFailure.PERSISTENT_AND_VOLATILE_ACCESS_ID_CHECK_FAILED
                CommunicationFailureReason.OperationFailed -> CommunicationFailure.OPERATION_FAILED
            }

        // Deglue: KMP to Rc
        private val com.galvemex.mobilecore.DevicePrivateLabel.deglued: DevicePrivateLabel
            get() = when (this) {
                // One-to-one label mapping, also exhaustive, so every core label must have a
                // remote-control counterpart for this to compile.
                com.galvemex.mobilecore.DevicePrivateLabel.No -> DevicePrivateLabel.NO
                com.galvemex.mobilecore.DevicePrivateLabel.NHS -> DevicePrivateLabel.NHS
                com.galvemex.mobilecore.DevicePrivateLabel.Lapperre -> DevicePrivateLabel.LAPPERRE
                com.galvemex.mobilecore.DevicePrivateLabel.SpecSaver -> DevicePrivateLabel.SPEC_SAVER
                com.galvemex.mobilecore.DevicePrivateLabel.UnitronGenericPL -> DevicePrivateLabel.UNITRON_GENERIC_PL
                com.galvemex.mobilecore.DevicePrivateLabel.Costco -> DevicePrivateLabel.COSTCO
                com.galvemex.mobilecore.DevicePrivateLabel.Argosy -> DevicePrivateLabel.ARGOSY
                com.galvemex.mobilecore.DevicePrivateLabel.Istok -> DevicePrivateLabel.ISTOK
                com.galvemex.mobilecore.DevicePrivateLabel.Balance -> DevicePrivateLabel.BALANCE
                com.galvemex.mobilecore.DevicePrivateLabel.Selectic -> DevicePrivateLabel.SELECTIC
                com.galvemex.mobilecore.DevicePrivateLabel.NovaSense -> DevicePrivateLabel.NOVA_SENSE
                com.galvemex.mobilecore.DevicePrivateLabel.Amplifon -> DevicePrivateLabel.AMPLIFON
                com.galvemex.mobilecore.DevicePrivateLabel.CostcoKirkland -> DevicePrivateLabel.COSTCO_KIRKLAND
                com.galvemex.mobilecore.DevicePrivateLabel.Relate -> DevicePrivateLabel.RELATE
            }
    }

    // endregion

}
