/*
 * Exposes a fixed set of paired devices to a remote support layer and drives their connections
 * through NativeConnectionManager. connect runs in the injected scope: it resolves the device by
 * Bluetooth address, registers connection interest, waits for the link, acquires a fragmentation
 * transceiver and stores it all in a DeviceHolder keyed by the caller's handle. disconnect, send
 * and rebootHd find that holder by handle through executeAction, and only log an error if none is
 * stored. Listeners are held as weak references behind a mutex and receive every state change or
 * error as a ConnectionStatus. send, rebootHd and disconnectAllDevices block the calling thread
 * with runBlocking, while addListener, connect and disconnect return at once.
 */
package com.galvemex.mobilesdk.services.remotesupport.internal

import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.fragmentation.FragmentationTransceiver
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.LogExtensions.toTagLog
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.common.internal.toDevicePrivateLabel
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.connection.ConnectionInterest
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.remotesupport.common.dto.ConnectionStatus
import com.galvemex.remotesupport.common.dto.DeviceFittingSide
import com.galvemex.remotesupport.common.dto.PairedDevice as RemoteSupportPairedDevice
import com.galvemex.remotesupport.manager.connection.ConnectionManagerListener
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Manages the connections of all paired HA devices
 */
internal class NativeRemoteSupportDeviceManager(
    private val pairedDevices: Set<PairedDevice>,
    private val nativeConnectionManager: NativeConnectionManager,
    private val scope: CoroutineScope
) : NoOpManagerAdapter() {
    /**
     * Tag passed to every PrivacyLoggerImpl call in this class.
     */
    internal val logTag = TAG

    /**
     * An entry is added only at the end of a successful connect and is removed on disconnect or
     * when waiting for the link fails.
     */
    private val deviceHoldersByHandle = mutableMapOf<Int, DeviceHolder>()
    /**
     * Weak references, so registering does not keep a listener alive; cleared references are
     * pruned while notifying.
     */
    internal val connectionListenersRefs = mutableListOf<WeakReference<ConnectionManagerListener>>()
    /**
     * Coroutine Mutex guarding the listener list; it suspends rather than blocks, and it is not
     * reentrant.
     */
    private val connectionListenersRefsMutex = Mutex()

    /**
     * Builds a new list on each call from the paired devices that have a native object. The
     * binaural group id falls back to 0, the product id is passed as text, and any side other than
     * LEFT is reported as RIGHT.
     */
    override fun getPairedDevices(): MutableList<RemoteSupportPairedDevice> {
        return pairedDevices.mapNotNull { device ->
            val nativeDevice = device.nativeDevice
            if (nativeDevice == null) {
                // Devices without a native object are skipped
                null
            } else {
                RemoteSupportPairedDevice(
                    device.serialNumber,
                    device.binauralGroupId?.toLong() ?: 0,
                    device.bluetoothName,
                    device.productId.toString(),
                    nativeDevice.bluetoothAddress,
                    when (device.side) {
                        Side.LEFT -> DeviceFittingSide.LEFT
                        else -> DeviceFittingSide.RIGHT
                    },
                    device.privateLabel.toDevicePrivateLabel().value
                )
            }
        }.toMutableList()
    }

    /**
     * Registration is asynchronous and takes effect only once the launched coroutine holds the
     * mutex. A listener equal to one already registered is ignored.
     */
    override fun addListener(listener: ConnectionManagerListener) {
        scope.launch {
            connectionListenersRefsMutex.withLock {
                // Check if listener is not yet registered
                if (connectionListenersRefs.find { it.get() == listener } == null) {
                    connectionListenersRefs.add(WeakReference(listener))
                }
            }
        }
    }

    /**
     * The whole sequence runs in a coroutine, and results reach the caller only through listeners:
     * CONNECTING first, then either an error status or later updates from the connection-change
     * job. Each failing step releases what the earlier steps acquired.
     */
    override fun connect(
        deviceHandle: Int,
        bluetoothAddress: String
    ) {
        scope.launch {
            PrivacyLoggerImpl.info(logTag, Public("Connect device with deviceHandle $deviceHandle"))

            // Null means no paired device with a native object has this address; the handle is
            // then used only to tag the error.
            val device = pairedDevices.findByAddress(bluetoothAddress)
            if (device == null) {
                notifyConnectionError(
                    connectionListenersRefs,
                    deviceHandle,
                    "Cannot find pairedDevice with bluetoothAddress=$bluetoothAddress"
                )
                return@launch
            }

            notifyConnectionStateChanged(
                connectionListenersRefs,
                deviceHandle,
                ConnectionStatus.State.CONNECTING
            )

            // The default options, which already ask for a fully booted device.
            val options = NativeConnectionManager.defaultOptions
            // Registers interest under the service name "RemoteSupport". On failure the stack
            // trace is logged and the message, or an empty string, is reported.
            val connectionInterest = nativeConnectionManager.showInterestInConnection(
                pairedDevice = device,
                serviceName = "RemoteSupport",
                sdkConnectionOptions = options
            ).getOrElse {
                PrivacyLoggerImpl.error(
                    logTag,
                    *SerialNumber(device.serialNumber).toTagLog(),
                    Public("Cannot open connection: ${it.stackTraceToString()}")
                )
                notifyConnectionError(
                    connectionListenersRefs,
                    deviceHandle,
                    it.message ?: ""
                )
                return@launch
            }

            // Suspends until the link is up or fails. On failure the interest is released, and any
            // holder already stored under this handle is removed and disposed before the error is
            // reported.
            connectionInterest.waitForConnectedOrFailure().onFailure {
                PrivacyLoggerImpl.error(
                    logTag,
                    Public("Connection failed: ${it.message}")
                )

                connectionInterest.release()
                deviceHoldersByHandle.remove(deviceHandle)?.dispose()

                notifyConnectionError(
                    connectionListenersRefs,
                    deviceHandle,
                    it.message ?: it.stackTraceToString()
                )

                return@launch
            }

            PrivacyLoggerImpl.debug(
                logTag,
                *SerialNumber(device.serialNumber).toTagLog(),
                Public("Device connected")
            )

            // The !! relies on nativeDevice still being set, since findByAddress matched only a
            // device whose native object was non-null. If acquiring fails, the connection interest
            // is released.
            val fragmentationTransceiver = device.nativeDevice!!.fragmentationAccess.acquire().getOrElse {
                notifyConnectionError(
                    connectionListenersRefs,
                    deviceHandle,
                    it.message ?: "Error acquiring FragmentationAccess"
                )
                connectionInterest.release()
                return@launch
            }
            // Created lazily with this connect coroutine as parent, so it does nothing until
            // started below, and this launch completes only after that job ends.
            val connectionListenerJob = startListeningForConnectionChanges(
                scope = this,
                connectionInterest = connectionInterest,
                deviceHandle = deviceHandle,
            )
            // Unbounded channel buffering the outgoing fragments
            val txChannel = Channel<ByteArray>(capacity = Int.MAX_VALUE)
            val nativeDevice = device.nativeDevice!!
            // Unlike the connection-change job, this starts at once as a child of the manager
            // scope and takes its fragments from txChannel.
            val txJob = startListeningForTxFragments(
                channel = txChannel,
                fragmentationTransceiver = fragmentationTransceiver
            )

            val deviceHolder = DeviceHolder(
                deviceHandle = deviceHandle,
                nativeDevice = nativeDevice,
                connectionInterest = connectionInterest,
                fragmentationTransceiver = fragmentationTransceiver,
                listenConnectionChanges = connectionListenerJob,
                listenTxFragmentsJob = txJob,
                sendChannel = txChannel,
            )
            // put returns the holder previously stored under the same handle, which is disposed,
            // so reconnecting with a used handle replaces it.
            deviceHoldersByHandle.put(deviceHandle, deviceHolder)?.dispose()
            // Started only now, so it runs after the holder is in the map.
            connectionListenerJob.start()
        }
    }

    /**
     * The log is written synchronously, but the lookup and teardown run later in scope.
     */
    override fun disconnect(deviceHandle: Int) {
        PrivacyLoggerImpl.debug(
            logTag,
            Public("Disconnect device with deviceHandle $deviceHandle")
        )

        scope.launch {
            // For a known handle, the holder is disposed and removed, and then DISCONNECTED is
            // reported.
            executeAction(deviceHandle) { internalDisconnect(this) }
        }
    }

    @Throws(InterruptedException::class)
    override fun disconnectAllDevices() = runBlocking {
        PrivacyLoggerImpl.debug(logTag, Public("Disconnect all devices"))

        // Disconnect each device in its own coroutine
        deviceHoldersByHandle.values.toList().forEach { deviceHolder ->
            launch {
                disconnectHolder(deviceHolder)
            }
        }
    }

    /**
     * Blocks the caller until sendBytes returns for the stored holder; an unknown handle only logs
     * an error.
     */
    override fun send(
        deviceHandle: Int,
        data: ByteArray
    ): Unit = runBlocking {
        PrivacyLoggerImpl.debug(
            logTag,
            Public("Send data to device with deviceHandle $deviceHandle")
        )

        executeAction(deviceHandle) { sendBytes(this, data) }
    }

    /**
     * Blocks the caller while rebootHdAndDisconnect runs on the stored holder.
     */
    override fun rebootHd(deviceHandle: Int) {
        runBlocking {
            PrivacyLoggerImpl.debug(logTag, Public("Reboot HI with deviceHandle $deviceHandle"))
            executeAction(deviceHandle) { this@NativeRemoteSupportDeviceManager.rebootHdAndDisconnect(this) }
        }
    }

    /**
     * The holder is disposed before its map entry is removed, and listeners are told DISCONNECTED
     * last.
     */
    internal suspend fun internalDisconnect(deviceHolder: DeviceHolder) {
        deviceHolder.dispose()
        deviceHoldersByHandle.remove(deviceHolder.deviceHandle)

        notifyConnectionStateChanged(
            connectionListenersRefs,
            deviceHolder.deviceHandle,
            ConnectionStatus.State.DISCONNECTED
        )
    }

    /**
     * With CoroutineStart.LAZY the job waits for an explicit start(); connect calls start() only
     * after storing the holder.
     */
    private fun startListeningForConnectionChanges(
        scope: CoroutineScope,
        connectionInterest: ConnectionInterest,
        deviceHandle: Int
    ): Job {
        return scope.launch(start = CoroutineStart.LAZY) {
            listenForConnectionChanges(
                connectionInterest,
                this@NativeRemoteSupportDeviceManager,
                deviceHandle,
            )
        }
    }

    /**
     * Starts at once as a child of the manager scope.
     */
    internal fun startListeningForRxFragments(deviceHolder: DeviceHolder): Job = scope.launch {
        listenForRxFragments(deviceHolder, this@NativeRemoteSupportDeviceManager)
    }

    private fun startListeningForTxFragments(
        channel: Channel<ByteArray>,
        fragmentationTransceiver: FragmentationTransceiver,
    ): Job = scope.launch {
        listenForTxFragments(channel, fragmentationTransceiver, this@NativeRemoteSupportDeviceManager)
    }

    /**
     * The mapping is exhaustive: Connected and Connecting are matched by type, while Disconnected
     * and Disconnecting are matched as single objects.
     */
    internal fun toRemoteSupportConnectionState(connectionState: Connection.ConnectionState): ConnectionStatus.State {
        return when (connectionState) {
            is Connection.ConnectionState.Connected -> ConnectionStatus.State.CONNECTED
            is Connection.ConnectionState.Connecting -> ConnectionStatus.State.CONNECTING
            Connection.ConnectionState.Disconnected -> ConnectionStatus.State.DISCONNECTED
            Connection.ConnectionState.Disconnecting -> ConnectionStatus.State.DISCONNECTING
        }
    }

    /**
     * Sends the given state with a null error.
     */
    internal suspend fun notifyConnectionStateChanged(
        connectionListenersRefs: MutableList<WeakReference<ConnectionManagerListener>>,
        deviceHandle: Int,
        newState: ConnectionStatus.State
    ) {
        notifyConnectionListeners(connectionListenersRefs, deviceHandle, newState)
    }

    /**
     * No state is passed, so every error status carries the default DISCONNECTED.
     */
    private suspend fun notifyConnectionError(
        connectionListenersRefs: MutableList<WeakReference<ConnectionManagerListener>>,
        deviceHandle: Int,
        error: String
    ) {
        notifyConnectionListeners(
            connectionListenersRefs,
            deviceHandle,
            error = error
        )
    }

    /**
     * Iterates over a copy so that cleared references can be removed from the real list inside the
     * loop. Callbacks run while the mutex is held, so a pending addListener waits until all of
     * them return.
     */
    private suspend fun notifyConnectionListeners(
        connectionListenersRefs: MutableList<WeakReference<ConnectionManagerListener>>,
        deviceHandle: Int,
        newState: ConnectionStatus.State = ConnectionStatus.State.DISCONNECTED,
        error: String? = null
    ) {
        connectionListenersRefsMutex.withLock {
            connectionListenersRefs.toList().forEach { ref ->
                val remoteSupportConnectionListener = ref.get()
                if (remoteSupportConnectionListener == null) {
                    connectionListenersRefs.remove(ref)
                } else {
                    PrivacyLoggerImpl.debug(
                        logTag,
                        Public("Notifying $newState;error=$error to deviceHandle=$deviceHandle")
                    )
                    remoteSupportConnectionListener.didChangeConnectionStatus(
                        ConnectionStatus(deviceHandle, newState, error)
                    )
                }
            }
        }
    }

    /**
     * Returns the first device whose native Bluetooth address matches. On a miss the address is
     * logged as Private and null is returned.
     */
    private fun Set<PairedDevice>.findByAddress(bluetoothAddress: String): PairedDevice? {
        val pairedDevice = this.firstOrNull { it.nativeDevice?.bluetoothAddress == bluetoothAddress }

        if (pairedDevice == null) PrivacyLoggerImpl.error(
            logTag,
            Public("Cannot find PairedDevice with address="),
            Private(bluetoothAddress)
        )

        return pairedDevice
    }

    /**
     * Returns null when no holder is stored for the handle; otherwise it returns the action's
     * Unit, run with the holder as receiver.
     */
    internal suspend fun executeAction(
        deviceHandle: Int,
        action : suspend DeviceHolder.() -> Unit
    ): Unit? {
        val deviceHolder = deviceHoldersByHandle[deviceHandle]
        if (deviceHolder == null) {
            PrivacyLoggerImpl.error(
                logTag,
                Public("Cannot find PairedDevice with deviceHandle=$deviceHandle")
            ); return null
        }

        return deviceHolder.action()
    }
}
