/*
 * Wraps one paired device behind the Device interface and turns each call into a call on
 * mobileCore.bridge, keyed by pairedDeviceHandle. Every public method holds deviceLock, so the
 * observer lists, the connection state and the blocking operations are serialized per device.
 * read, write and readFile are synchronous. Each starts an asynchronous bridge call, then waits on
 * a CountDownLatch for the callback or a timeout, and maps bridge failure codes through the
 * companion helpers. Observers hear a start event before each of these operations and an end event
 * carrying the same result that is returned. This class only reads connState and never assigns it.
 */
package com.galvemex.mobilecore.internal

import com.galvemex.mobileapps.mobilecore.*
import android.util.Log

import com.galvemex.mobileapps.mobilecore.MCArrayContext
import com.galvemex.mobileapps.mobilecore.MCCommunicationFailure
import com.galvemex.mobileapps.mobilecore.MCConfidentialityLevel
import com.galvemex.mobileapps.mobilecore.MCConnectionMode
import com.galvemex.mobileapps.mobilecore.MCConnectionObject
import com.galvemex.mobileapps.mobilecore.MCIntegrityLevel
import com.galvemex.mobileapps.mobilecore.MCObjectMessage
import com.galvemex.mobileapps.mobilecore.MCObjectRequest
import com.galvemex.mobileapps.mobilecore.MCObjectResponse
import com.galvemex.mobileapps.mobilecore.MCOpenOptions
import com.galvemex.mobileapps.mobilecore.MCReadFileCallback
import com.galvemex.mobileapps.mobilecore.MCReadObjectCallback
import com.galvemex.mobileapps.mobilecore.MCWriteObjectCallback
import com.galvemex.mobilecore.ArrayContext
import com.galvemex.mobilecore.CommunicationFailureReason
import com.galvemex.mobilecore.ConnectionState
import com.galvemex.mobilecore.Device
import com.galvemex.mobilecore.DeviceDescriptor
import com.galvemex.mobilecore.FileName
import com.galvemex.mobilecore.FileReader
import com.galvemex.mobilecore.FittingChannel
import com.galvemex.mobilecore.MobileCore
import com.galvemex.mobilecore.ObjectId
import com.galvemex.mobilecore.ObjectMessage
import com.galvemex.mobilecore.ObjectNotifier
import com.galvemex.mobilecore.ObjectPayload
import com.galvemex.mobilecore.ObjectReader
import com.galvemex.mobilecore.ObjectRequest
import com.galvemex.mobilecore.ObjectResponse
import com.galvemex.mobilecore.ObjectWriter
import com.galvemex.mobilecore.OpenOptions

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Holds the owning MobileCore, the bridge handle used as the key in every bridge call, and the
 * descriptor whose fittingSide and serialNumber are used for connection calls and error messages.
 */
class DeviceImpl constructor(
        var mobileCore: MobileCore,
        override val pairedDeviceHandle: String,
        override val bluetoothName: String,
        override val descriptor: DeviceDescriptor): Device {

    /**
     * Wait used by readFile for the file callback. It stays 0 until connect runs, and a zero wait
     * makes latch.await return at once unless the callback has already counted down.
     */
    internal var fileDataWaitingTimeoutSecs: Long = 0
    /**
     * Reads under deviceLock. read, write and readFile keep that lock while they wait, so this
     * getter can block for the full wait, for example up to 5 seconds during a read.
     */
    override val connectionState: ConnectionState get() { synchronized(deviceLock) {return connState; } }
    /**
     * Gates read, write, readFile, sendPacket, reboot, disconnect and the notification cleanup.
     * Access it only while holding deviceLock.
     */
    internal var connState: ConnectionState = ConnectionState.Disconnected
    /**
     * These lists are changed and iterated only under deviceLock. Callbacks therefore run while
     * the lock is held, and an observer that calls back into this device from another thread would
     * block until the current operation ends.
     */
    internal var connectionObservers: MutableList<Device.ConnectionObserver> = mutableListOf()
    internal var objectReaderObservers: MutableList<ObjectReader.Observer> = mutableListOf()
    internal var objectWriterObservers: MutableList<ObjectWriter.Observer> = mutableListOf()
    internal var fittingChannelObservers: MutableList<FittingChannel.PacketReceivedObserver> = mutableListOf()
    internal var fileReaderObservers: MutableList<FileReader.Observer> = mutableListOf()
    internal var objectNotifierObservers: MutableList<ObjectNotifier.ObjectObserver> = mutableListOf()
    internal var notifTableChangeObservers: MutableList<ObjectNotifier.NotificationTableChangeObserver> = mutableListOf()
    /**
     * One lock per device that guards every field above. Holding it across the latch waits means
     * operations on the same device run one at a time.
     */
    internal val deviceLock = Object()

    /**
     * Registration ignores an observer that is already present, so registering twice and
     * unregistering once leaves it removed.
     */
    override fun registerObserver(observer: Device.ConnectionObserver) {
        synchronized(deviceLock) {
            if (!connectionObservers.contains(observer)) {
                connectionObservers.add(observer)
            }
        }
    }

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
     * The observer is added once, but the bridge call runs on every invocation, whatever the
     * connection state, and sends only the ids given in this call.
     */
    override fun registerObserver(ids: Set<ObjectId>, observer: ObjectNotifier.ObjectObserver) {
        synchronized(deviceLock) {
            if (!objectNotifierObservers.contains(observer)) {
                objectNotifierObservers.add(observer)
            }
            // Ids are narrowed to Short, so values above 32767 wrap. For example, ObjectId(40000)
            // is sent as 40000 - 65536 = -25536.
            val mcIds = ids.map { objectId -> objectId.id.toShort() }.toHashSet()
            mobileCore.bridge.registerNotifications(pairedDeviceHandle, mcIds)
        }
    }

    override fun registerObserver(observer: ObjectNotifier.NotificationTableChangeObserver) {
        synchronized(deviceLock) {
            if (!notifTableChangeObservers.contains(observer)) {
                notifTableChangeObservers.add(observer)
            }
        }
    }

    override fun registerObserver(observer: FittingChannel.PacketReceivedObserver) {
        synchronized(deviceLock) {
            if (!fittingChannelObservers.contains(observer)) {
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

    override fun unregisterObserver(observer: Device.ConnectionObserver) {
        synchronized(deviceLock) {
            connectionObservers.remove(observer)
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

    override fun unregisterObserver(observer: ObjectNotifier.ObjectObserver) {
        synchronized(deviceLock) {
            objectNotifierObservers.remove(observer)
            // Unregister from notifications
            if (connState == ConnectionState.Connected && objectNotifierObservers.isEmpty()) {
                // The bridge call is only made while Connected and no object observer remains.
                // Otherwise, only the list entry is removed.
                mobileCore.bridge.registerNotifications(pairedDeviceHandle, HashSet())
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

    /**
     * Only records the device and passes the options to the bridge. It returns when the bridge
     * call returns, without waiting for a connection and without changing connState.
     */
    override fun connect(options: OpenOptions) {
        synchronized(deviceLock) {
            // Adds this device to the core's paired list if it is absent, so repeated connects do
            // not add duplicates.
            if (!mobileCore.pairedDevices.contains(this)) {
                mobileCore.pairedDevices.add(this)
            }
            var connectionObject: MCConnectionObject? = null

            // When a connection object is supplied, all five of its fields must be non-null,
            // because each !! throws NullPointerException otherwise.
            if (options.connectionObject != null) {
                connectionObject = MCConnectionObject(
                        options.connectionObject?.clientId!!,
                        options.connectionObject?.serverLockTimeOut!!,
                        options.connectionObject?.atomicAccessTimeOut!!,

                        getConfidentialityLevel(
                                options.connectionObject?.confidentialityLevel!!
                        ),
                        getIntegrityLevel(
                                options.connectionObject?.integrityLevel!!
                        ))
            }
            // The side is sent as the enum ordinal, so reordering the fittingSide enum constants
            // changes the byte the bridge receives.
            val fittingSide: Byte = descriptor.fittingSide.ordinal.toByte()

            var mcConnectionMode: MCConnectionMode? = null
            // Reset on every connect: 15 seconds by default and 5 seconds only for HighThroughput.
            // A null connectionMode keeps 15 and passes a null mode to the bridge.
            fileDataWaitingTimeoutSecs = 15
            if (options.connectionMode != null) {
                mcConnectionMode = if (options.connectionMode ==  OpenOptions.ConnectionMode.HighThroughput) {
                    MCConnectionMode.HIGH_THROUGHPUT
                } else {
                    MCConnectionMode.STANDARD
                }

                if (options.connectionMode == OpenOptions.ConnectionMode.HighThroughput) {
                    fileDataWaitingTimeoutSecs = 5
                }
            }

            val openOptions = MCOpenOptions(mcConnectionMode,
                    options.totalTimeout,
                    options.perConnectTimeout,
                    options.forceEncryption,
                    true,
                    connectionObject,
                    options.connectionId)

            // The bridge receives the handle, the side byte and the converted options. Any outcome
            // reaches this class only by other paths, not through a return value.
            mobileCore.bridge.connectDevice(pairedDeviceHandle, fittingSide, openOptions)
        }
    }

    /**
     * Does nothing only when the state is already Disconnected. Any other state, not just
     * Connected, triggers the bridge disconnect with the flag false.
     */
    override fun disconnect() {
        synchronized(deviceLock) {
            if (connState != ConnectionState.Disconnected) {
                val fittingSide: Byte = descriptor.fittingSide.ordinal.toByte()
                mobileCore.bridge.disconnectDevice(pairedDeviceHandle, fittingSide, false)
            }
        }
    }

    /**
     * Unlike read and write, this throws instead of returning a failure reason when the device is
     * not connected.
     */
    override fun reboot() {
        synchronized(deviceLock) {
            if (connState != ConnectionState.Connected) {
                throw IllegalStateException("Device not connected: " + descriptor.serialNumber)
            }
            Log.i("Sdk", "rebootHd")
            val fittingSide: Byte = descriptor.fittingSide.ordinal.toByte()
            // The reboot request goes out while the link is still connected, and only then is the
            // link closed, with the disconnect flag set to true.
            mobileCore.bridge.reboot(pairedDeviceHandle)
            mobileCore.bridge.disconnectDevice(pairedDeviceHandle, fittingSide, true)
        }
    }

    /**
     * Returns the converted responses with a null reason on success. On failure it returns the
     * reason, and on a timeout or when not connected the response list is empty.
     */
    override fun read(requests: List<ObjectRequest>): ObjectReader.ReadResult {
        synchronized(deviceLock) {
            val responses = mutableListOf<ObjectResponse>()
            val reasonAtomic = AtomicReference<CommunicationFailureReason?>()
            // Start observers fire before the connection check, so every start is matched by
            // exactly one end, even on the NotConnected path.
            objectReaderObservers.forEach {
                it.onObjectReadStart(requests)
            }
            if (connState != ConnectionState.Connected) {
                reasonAtomic.set(CommunicationFailureReason.NotConnected)
                objectReaderObservers.forEach {
                    it.onObjectReadEnd(responses, reasonAtomic.get())
                }
                return ObjectReader.ReadResult(responses, reasonAtomic.get())
            }
            val mcRequests = mutableListOf<MCObjectRequest>()
            for (request in requests) {
                // The offset is narrowed to Short and the count to Byte. A count of 200 is sent as
                // 200 - 256 = -56.
                val context =   if (request.context != null)
                    MCArrayContext(request.context?.offset?.toShort()!!, request.context?.count?.toByte()!!)
                    else null

                mcRequests.add(MCObjectRequest(request.id.id.toShort(), context))
            }

            val latch = CountDownLatch(1)
            var mcResponses:ArrayList<MCObjectResponse> = ArrayList()
            // mutableListOf creates an ArrayList on the JVM, so this cast holds.
            mobileCore.bridge.readObjects(pairedDeviceHandle, mcRequests as ArrayList<MCObjectRequest>, object : MCReadObjectCallback() {
                override fun onObjectRead(deviceHandle: String?, response: ArrayList<MCObjectResponse>?,error: MCCommunicationFailure?) {
                    Log.i("Sdk", "onObjectRead, size: " + response!!.size)
                    // Locking on the latch and checking its count make the callback and the
                    // timeout path exclusive. A callback arriving after the timeout has counted
                    // down returns early, so mcResponses stays empty and the CommunicationFailed
                    // reason is kept.
                    synchronized(latch) {
                        if (latch.count == 0L) return
                        mcResponses = response
                        reasonAtomic.set(getCommunicationFailureReason(error))
                        latch.countDown()
                    }
                }
            })

            Log.i("Sdk", "readObjects done, now wait for latch")
            // The read wait is fixed at 5 seconds, independent of fileDataWaitingTimeoutSecs.
            val result = latch.await(5, TimeUnit.SECONDS)
            if (result == false) {
                synchronized(latch) {
                    // The count is checked again under the lock because the callback may have
                    // counted down between await returning false and this block. If it did, its
                    // result stands.
                    if (latch.count > 0L) {
                        // Got timeout waiting for latch.
                        reasonAtomic.set(CommunicationFailureReason.CommunicationFailed)
                        // Counting down here marks the request as finished, so a late callback is
                        // dropped by its own count check.
                        latch.countDown()
                    }
                }
            }

            // Responses are converted even when the callback also reported an error, so a partial
            // list can come back together with a non-null reason.
            for ( mcResponse in mcResponses) {

                val arrayContext = if (mcResponse.arrayContext != null)
                        // Widening Byte and Short to Int keeps the sign. A count sent as 200 and
                        // returned as the byte -56 comes back as -56, not 200.
                        ArrayContext(mcResponse.arrayContext?.offset!!.toInt(), mcResponse.arrayContext?.count!!.toInt())
                        else null

                val objectId =ObjectId(mcResponse.objectId.toInt())
                val content = ObjectPayload(mcResponse.content)
                responses.add(ObjectResponse(objectId, arrayContext, content))
            }
            // End observers receive the same list and reason that the method returns.
            objectReaderObservers.forEach {
                it.onObjectReadEnd(responses, reasonAtomic.get())
            }
            return ObjectReader.ReadResult(responses, reasonAtomic.get())
        }
    }

    /**
     * Returns null when the bridge reports no error, otherwise the mapped failure. It returns
     * CommunicationFailed if no callback arrives within 5 seconds, and NotConnected when the
     * device is not connected.
     */
    override fun write(values: List<ObjectMessage>): CommunicationFailureReason? {
        synchronized(deviceLock) {
            val reasonAtomic = AtomicReference<CommunicationFailureReason?>()
            objectWriterObservers.forEach {
                it.onObjectWriteStart(values)
            }

            if (connState == ConnectionState.Connected) {
                val latch = CountDownLatch(1)
                val mcObjectMessages = mutableListOf<MCObjectMessage>()
                for (value in values) {
                    // The same Short and Byte narrowing as in read applies to the array context of
                    // each message.
                    val context = if (value.context != null)
                        MCArrayContext(value.context?.offset?.toShort()!!, value.context?.count?.toByte()!!)
                        else null

                    mcObjectMessages.add(MCObjectMessage(value.objectId.id.toShort(), context, value.content.content))
                }

                // As in read, the list created by mutableListOf is an ArrayList, so the cast
                // holds.
                mobileCore.bridge.writeObjects(pairedDeviceHandle, mcObjectMessages as ArrayList<MCObjectMessage>, object : MCWriteObjectCallback() {
                    override fun onObjectWrite(deviceHandle: String?, error: MCCommunicationFailure?) {
                        Log.i("Sdk", "onObjectWrite, error: " + error)
                        reasonAtomic.set(getCommunicationFailureReason(error))
                        latch.countDown()
                    }
                })
                // On timeout the reason becomes CommunicationFailed. The method then notifies
                // observers and returns without waiting further.
                val result = latch.await(5, TimeUnit.SECONDS)
                if (result == false) {
                    // Got timeout waiting for latch.
                    reasonAtomic.set(CommunicationFailureReason.CommunicationFailed)
                }
            } else {
                reasonAtomic.set(CommunicationFailureReason.NotConnected)
            }

            objectWriterObservers.forEach {
                it.onObjectWriteEnd(reasonAtomic.get())
            }

            return reasonAtomic.get()
        }
    }

    /**
     * Sends the bytes and returns without waiting for any reply. It throws instead of returning a
     * reason when the device is not connected.
     */
    override fun sendPacket(data: ByteArray) {
        synchronized(deviceLock) {
            if (connState != ConnectionState.Connected) {
                throw IllegalStateException("Device not connected: " + descriptor.serialNumber)
            }
            Log.i("Sdk", "sendPacket, length: " + data.size)
            mobileCore.bridge.sendPacket(pairedDeviceHandle, data)
        }
    }

    /**
     * fileData starts as an empty array and stays empty when the device is not connected or the
     * wait times out. Callers get an empty array, never null.
     */
    override fun readFile(name: FileName): FileReader.FileReadResult {
        synchronized(deviceLock) {
            var fileData = byteArrayOf()
            val reasonAtomic = AtomicReference<CommunicationFailureReason?>()

            fileReaderObservers.forEach {
                it.onFileReadStart(name)
            }

            if (connState == ConnectionState.Connected) {
                val latch = CountDownLatch(1)
                // Only the plain string from the FileName is passed to the bridge.
                mobileCore.bridge.readFile(pairedDeviceHandle, name.value, object : MCReadFileCallback() {
                    override fun onFileRead(deviceHandle: String, fileName: String, data:ByteArray, error: MCCommunicationFailure?) {
                        Log.i("Sdk", "onFileRead, size: " + data.size)
                        // The same latch-guarded handoff as in read, so a callback arriving after
                        // the timeout cannot replace fileData or the reason.
                        synchronized(latch) {
                            if (latch.count == 0L) return
                            fileData = data
                            reasonAtomic.set(getCommunicationFailureReason(error))
                            latch.countDown()
                        }
                    }
                })

                Log.i("Sdk", "readFile done, now wait for latch")
                // The wait comes from the last connect: 15 seconds, or 5 seconds in HighThroughput
                // mode.
                val result = latch.await(fileDataWaitingTimeoutSecs, TimeUnit.SECONDS)
                if (result == false) {
                    synchronized(latch) {
                        // The count is checked again under the lock so a callback that won the
                        // race keeps its data and reason instead of being marked
                        // CommunicationFailed.
                        if (latch.count > 0L) {
                            // Got timeout waiting for latch.
                            reasonAtomic.set(CommunicationFailureReason.CommunicationFailed)
                            latch.countDown()
                        }
                    }
                }
            } else {
                reasonAtomic.set(CommunicationFailureReason.NotConnected)
            }

            // End observers receive the file name, the same bytes and the same reason that the
            // method returns.
            fileReaderObservers.forEach {
                it.onFileReadEnd(name, fileData, reasonAtomic.get())
            }
            return FileReader.FileReadResult(fileData, reasonAtomic.get())
        }
    }

    companion object {
         /**
          * Maps each bridge failure to the matching public reason. A null input, meaning no error,
          * maps to null. The when is used as a returned value, so it must stay exhaustive, and a
          * new bridge constant will not compile until it is mapped here.
          */
         fun getCommunicationFailureReason(reason: MCCommunicationFailure?) : CommunicationFailureReason? {
             return when (reason) {
                 MCCommunicationFailure.NOT_CONNECTED -> CommunicationFailureReason.NotConnected
                 MCCommunicationFailure.COMMUNICATION_FAILED -> CommunicationFailureReason.CommunicationFailed
                 MCCommunicationFailure.DEVICE_BATTERY_LOW -> CommunicationFailureReason.DeviceBatteryLow
                 MCCommunicationFailure.DEVICE_LOGIC_ERROR -> CommunicationFailureReason.DeviceLogicError
                 MCCommunicationFailure.INVALID_DEVICELOCK_STATE -> CommunicationFailureReason.InvalidDeviceLockState
                 MCCommunicationFailure.PERSISTENT_ACCESS_ID_CHECK_FAILED -> CommunicationFailureReason.PersistentAccessIdCheckFailed
                 MCCommunicationFailure.VOLATILE_ACCESS_ID_CHECK_FAILED -> CommunicationFailureReason.VolatileAccessIdCheckFailed
                 MCCommunicationFailure.PERSISTENT_AND_VOLATILE_ACCESS_ID_CHECK_FAILED -> CommunicationFailureReason.PersistentAndVolatileAccessIdCheckFailed
                 MCCommunicationFailure.OPERATION_FAILED -> CommunicationFailureReason.OperationFailed
                 null -> null
             }
         }

        /**
         * A one-to-one mapping used by connect for the connection object. Being exhaustive, it
         * forces any new OpenOptions level to be mapped here.
         */
        fun getConfidentialityLevel(level: OpenOptions.ConfidentialityLevel): MCConfidentialityLevel {
            return when (level) {
                OpenOptions.ConfidentialityLevel.NotConfidential -> MCConfidentialityLevel.NOT_CONFIDENTIAL
                OpenOptions.ConfidentialityLevel.DeviceIdentifiableInformation -> MCConfidentialityLevel.DEVICE_IDENTIFIABLE_INFORMATION
                OpenOptions.ConfidentialityLevel.PersonallyIdentifiableInformation -> MCConfidentialityLevel.PERSONALLY_IDENTIFIABLE_INFORMATION
                OpenOptions.ConfidentialityLevel.HealthData -> MCConfidentialityLevel.HEALTH_DATA
                OpenOptions.ConfidentialityLevel.CryptoSecretOrIp -> MCConfidentialityLevel.CRYPTO_SECRET_OR_IP
            }
        }

        /**
         * A one-to-one mapping used by connect for the connection object's integrity level. It
         * must also cover every OpenOptions.IntegrityLevel constant.
         */
        fun  getIntegrityLevel(level: OpenOptions.IntegrityLevel): MCIntegrityLevel {
            return when (level) {
                OpenOptions.IntegrityLevel.NothingCritical -> MCIntegrityLevel.NOTHING_CRITICAL
                OpenOptions.IntegrityLevel.NonPersistentDenialOfService -> MCIntegrityLevel.NON_PERSISTENT_DENIAL_OF_SERVICE
                OpenOptions.IntegrityLevel.PersistentDenialOfService -> MCIntegrityLevel.PERSISTENT_DENIAL_OF_SERVICE
                OpenOptions.IntegrityLevel.BreachOfMedicalSafety -> MCIntegrityLevel.BREACH_OF_MEDICAL_SAFETY
                OpenOptions.IntegrityLevel.SubversionOfSecurityMechanisms -> MCIntegrityLevel.SUBVERSION_OF_SECURITY_MECHANISMS
            }
        }
    }
}
