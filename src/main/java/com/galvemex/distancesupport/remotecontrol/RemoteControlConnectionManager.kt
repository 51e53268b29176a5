/*
 * Tracks and drives the connections of the left- and right-fitted paired devices through the core
 * connection manager, keeping one state per side and notifying registered observers on every
 * change. The companion's initialize creates the single instance, starts a handler thread and
 * seeds the states from the paired list. Requests such as establishConnection refresh the states
 * by blocking on asynchronous queries, then connect, toggle one side, or disconnect everything and
 * reconnect once both sides settle. Each connect stores the returned client handle per device, and
 * each disconnect removes and releases it. Core callbacks post their state updates onto the
 * handler thread, and a timer can schedule a later disconnect of all devices under the instance
 * lock.
 */
package com.galvemex.distancesupport.remotecontrol

import android.os.Handler
import android.os.HandlerThread
import android.util.Log

import com.galvemex.distancesupport.manager.mobilecore.MobileCoreManager
import com.galvemex.distancesupport.remotecontrol.common.isOneOf
import com.galvemex.distancesupport.remotecontrol.common.connection.ConnectionState
import com.galvemex.distancesupport.remotecontrol.common.connection.ConnectionStatePair
import com.galvemex.mobilecore.ConnectionFailureReason
import com.galvemex.mobilecore.ConnectionManager
import com.galvemex.mobilecore.Device
import com.galvemex.mobilecore.DisconnectReason
import com.galvemex.mobilecore.HDSide
import com.galvemex.mobilecore.OpenOptions
import com.galvemex.mobilesdk.services.remotecontrol.mobilecore.LegacyRemoteControlDevice
import com.galvemex.remotecontrol.Side
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.RCDevice
import com.galvemex.mobilecore.ConnectionState as MobileCoreConnectionState

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.properties.Delegates
import kotlinx.coroutines.runBlocking

class RemoteControlConnectionManager : ConnectionManager.ConnectionObserver {
    private var isReconnecting: Boolean = false

    /**
     * Set only by initialize, before initializeConnectionState runs; any use of pairedDevices
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mobileCoreManager: MobileCoreManager
    /**
     * A var because establishConnection swaps the whole list out for a temporary one and later
     * puts the saved list back.
     */
    var connectionObservers: MutableList<RemoteControlConnectionObserver> = mutableListOf()
    /**
     * The pending scheduled disconnect, or null; it is read and written under the instance lock.
     */
    private var disconnectTask: TimerTask? = null
    /** The client handle of the connection requested for each device. */
    private val clientHandles: MutableMap<Device, Int> = ConcurrentHashMap()

    /**
     * Every assignment notifies observers, even when the new pair equals the old one. Iterating
     * over a copy lets an observer unregister itself or replace the list during its own callback,
     * as establishConnection does. Both sides start as NO_DEVICE until initializeConnectionState
     * runs.
     */
    private var connectionState: ConnectionStatePair by Delegates.observable(
            ConnectionStatePair(
                    ConnectionState.NO_DEVICE,
                    ConnectionState.NO_DEVICE
            )
    ) { property, oldValue, newValue ->
        connectionObservers.toList().forEach { observer ->
            observer.onConnectionStateChanged(oldValue, newValue)
        }
    }

    companion object {
        private val TAG = RemoteControlConnectionManager::class.java.simpleName
        /**
         * Assigned only in initialize; a callback that posts before initialize has run would fail
         * on the uninitialized handler.
         */
        private lateinit var handler: Handler
        var rcConnectionManager: RemoteControlConnectionManager? = null

        /**
         * Only the first call has any effect; later calls keep the existing instance and ignore
         * the manager passed in.
         */
        fun initialize(mobileCoreManager: MobileCoreManager) {
            if (rcConnectionManager == null) {
                val handlerThread = HandlerThread(TAG)
                handlerThread.start()
                handler = Handler(handlerThread.looper)

                rcConnectionManager = RemoteControlConnectionManager()
                rcConnectionManager?.mobileCoreManager = mobileCoreManager
                rcConnectionManager?.initializeConnectionState()
            }
        }

        val manager: RemoteControlConnectionManager?
            get() = rcConnectionManager

        /** execute, if the device is a right device */
        internal fun Device.doIfFittedRight(then: () -> Unit) {
            if (this.descriptor.fittingSide == HDSide.Right) {
                then.invoke()
            }
        }

        /** execute, if the device is a left device */
        internal fun Device.doIfFittedLeft(then: () -> Unit) {
            if (this.descriptor.fittingSide == HDSide.Left) {
                then.invoke()
            }
        }
    }

    /**
     * Every access asks the manager again and returns a new ArrayList, so callers iterate a
     * snapshot rather than the manager's own collection.
     */
    private val pairedDevices: ArrayList<Device>
        get() {
            return ArrayList(mobileCoreManager.pairedMobileCoreDevices)
        }

    /**
     * Adding the same observer twice is ignored, so it is notified once per change.
     */
    fun registerObserver(observer: RemoteControlConnectionObserver) {
        if (!connectionObservers.contains(observer)) {
            connectionObservers.add(observer)
        }
    }

    fun unregisterObserver(observer: RemoteControlConnectionObserver) {
        connectionObservers.remove(observer)
    }

    /** The current connection state of both sides. */
    val connectionStatePair: ConnectionStatePair
        get() = connectionState

    /** The paired devices of the given sides with their client handles, as the remote control is initialized with. */
    fun rcDevices(sides: List<Side>): SideRelated.Individual<Pair<RCDevice, Int>> {
        // Takes the first stored handle whose device is fitted on the given side, or null when no
        // connection has been requested for that side. If two devices share a side, the map's
        // iteration order decides which one is picked.
        fun of(side: HDSide) = clientHandles.entries.firstOrNull { it.key.descriptor.fittingSide == side }
            ?.let { LegacyRemoteControlDevice(it.key) as RCDevice to it.value }
        // The individual values may be null. For example, sides = [LEFT] yields a right value of
        // null even when a right handle exists.
        @Suppress("UNCHECKED_CAST")
        return SideRelated.Individual(
            of(HDSide.Left).takeIf { Side.LEFT in sides }, of(HDSide.Right).takeIf { Side.RIGHT in sides }
        ) as SideRelated.Individual<Pair<RCDevice, Int>>
    }

    /**
     * Blocks the calling thread with runBlocking until the asynchronous callback resumes the
     * continuation; if the callback never arrives, this call never returns. It passes the stored
     * handle, which is null for a device that was never connected. Both Disconnected and
     * Disconnecting map to PAIRED.
     */
    private fun mapConnectionState(device: Device): ConnectionState {
        val state = runBlocking { suspendCoroutine { continuation ->
            device.getClientConnectionStateAsync(clientHandles[device]) { continuation.resume(it) }
        } }
        return when (state) {
            MobileCoreConnectionState.Connecting -> ConnectionState.CONNECTING
            MobileCoreConnectionState.Connected -> ConnectionState.BT_CONNECTED
            MobileCoreConnectionState.Disconnected -> ConnectionState.PAIRED
            MobileCoreConnectionState.Disconnecting -> ConnectionState.PAIRED
        }
    }

    /**
     * Sides with no paired device stay NO_DEVICE, and if several devices share a side, the last
     * one queried wins. The single assignment at the end produces one notification for both sides.
     */
    private fun refreshConnectionState() {
        var leftSide = ConnectionState.NO_DEVICE;
        var rightSide = ConnectionState.NO_DEVICE;
        pairedDevices.forEach { device ->
            device.doIfFittedLeft { leftSide = mapConnectionState(device) }
            device.doIfFittedRight { rightSide = mapConnectionState(device) }
        }
        connectionState = ConnectionStatePair(leftSide, rightSide)
    }

    @Synchronized
    fun scheduleDisconnect(seconds: Int) {
        // At most one disconnect is pending; scheduling again replaces the earlier one.
        cancelScheduledDisconnect()

        Log.i(TAG, "scheduleDisconnect()")

        // Each schedule gets its own Timer thread, which is cancelled after the task runs or when
        // the task is cancelled.
        val timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                Log.i(TAG, "do scheduled disconnect")
                disconnectAllDevices()
                synchronized(this@RemoteControlConnectionManager) {
                    // The identity check stops a task that has already fired from clearing a newer
                    // task scheduled while it was running.
                    if (disconnectTask === this) disconnectTask = null
                }
                timer.cancel()
            }

            override fun cancel(): Boolean {
                timer.cancel()
                return super.cancel()
            }
        }
        // Converting to Long before multiplying avoids Int overflow; for example, 30 seconds gives
        // a delay of 30000 ms.
        val delay = seconds * 1000L
        timer.schedule(task, delay)
        disconnectTask = task
    }

    @Synchronized
    fun cancelScheduledDisconnect() {
        val task = disconnectTask
        if (task != null) {
            Log.i(TAG, "cancelScheduledDisconnect()")
            task.cancel()
            disconnectTask = null
        }
    }

    /**
     * Refreshes the states first, so the decision uses the live per-device state rather than the
     * last callback.
     */
    fun establishConnection(connectionMode: OpenOptions.ConnectionMode) {
        refreshConnectionState()
        when {
            connectionState.areBothPairedOrNoDeviceOrError() -> connectAllDevices(connectionMode)
            connectionState.isOneBtConnectedAndOnePaired() -> {
                // Connects the side that is not yet connected; that side is PAIRED here, so
                // establishConnectionLeft or establishConnectionRight takes its connect branch.
                if (connectionState.left != ConnectionState.BT_CONNECTED) {
                    establishConnectionLeft(connectionMode)
                } else {
                    establishConnectionRight(connectionMode)
                }
            }
            else -> {
                // Covers the remaining states, for example a side still CONNECTING. The real
                // observers are hidden behind an empty list holding one temporary observer, so
                // they miss the intermediate states. Once a change leaves both sides paired,
                // without a device or in error, the temporary observer restores the saved list and
                // connects all devices.
                val savedObservers = connectionObservers
                connectionObservers = mutableListOf()
                registerObserver(object : RemoteControlConnectionObserver {
                    override fun onConnectionStateChanged(
                            oldState: ConnectionStatePair,
                            newState: ConnectionStatePair
                    ) {
                        if (newState.areBothPairedOrNoDeviceOrError()) {
                            unregisterObserver(this)
                            connectionObservers = savedObservers
                            connectAllDevices(connectionMode)
                        }
                    }
                })
                // The resulting state changes reach the temporary observer through the callbacks
                // below, which post them on the handler thread.
                disconnectAllDevices()
            }
        }
    }

    /**
     * Uses the cached state without refreshing it. Every left-fitted paired device is connected
     * when that side is PAIRED, ERROR or NO_DEVICE, and disconnected otherwise, so calling it
     * while the side is connecting or connected turns that side off.
     */
    fun establishConnectionLeft(connectionMode: OpenOptions.ConnectionMode) {
        leftDevice { device ->
            if (connectionState.left.isOneOf(ConnectionState.PAIRED, ConnectionState.ERROR, ConnectionState.NO_DEVICE)) {
                connect(device, connectionMode)
            } else {
                disconnect(device)
            }
        }
    }

    fun establishConnectionRight(connectionMode: OpenOptions.ConnectionMode) {
        rightDevice { device ->
            if (connectionState.right.isOneOf(ConnectionState.PAIRED, ConnectionState.ERROR, ConnectionState.NO_DEVICE)) {
                connect(device, connectionMode)
            } else {
                disconnect(device)
            }
        }
    }

    fun tearDownConnection() {
        // Clears isReconnecting before releasing every device's handle.
        isReconnecting = false
        disconnectAllDevices()
    }

    fun tearDownLeftConnection() {
        leftDevice { device -> disconnect(device) }
    }

    fun tearDownRightConnection() {
        rightDevice { device -> disconnect(device) }
    }

    /**
     * Runs the code once for each paired left-fitted device, and does nothing when there is none.
     */
    private fun leftDevice(code: (Device) -> Unit) {
        pairedDevices
                .filter { it.descriptor.fittingSide == HDSide.Left }
                .forEach { leftDevice ->
                    code.invoke(leftDevice)
                }
    }

    private fun rightDevice(code: (Device) -> Unit) {
        pairedDevices
                .filter { it.descriptor.fittingSide == HDSide.Right }
                .forEach { rightDevice ->
                    code.invoke(rightDevice)
                }
    }

    /**
     * Marks a side PAIRED when any paired device is fitted on it, without querying the real
     * connection state. No observer can be registered yet, so this first notification reaches no
     * one.
     */
    private fun initializeConnectionState() {
        var left = ConnectionState.NO_DEVICE
        var right = ConnectionState.NO_DEVICE
        pairedDevices.forEach { device ->
            device.doIfFittedLeft { left = ConnectionState.PAIRED }
            device.doIfFittedRight { right = ConnectionState.PAIRED }
        }
        connectionState = ConnectionStatePair(left, right)
    }

    private fun connectAllDevices(connectionMode: OpenOptions.ConnectionMode) {
        pairedDevices.forEach { device -> connect(device, connectionMode) }
    }

    private fun disconnectAllDevices() {
        pairedDevices.forEach { device -> disconnect(device) }
    }

    private fun connect(device: Device, connectionMode: OpenOptions.ConnectionMode) {
        // put returns the handle stored earlier for this device, which is then released. For
        // example, connecting twice releases the first handle, so only the newest handle is kept.
        clientHandles.put(device, device.requestConnection(openOptions(connectionMode), this))
                ?.let { device.releaseConnection(it, 0) }
    }

    private fun disconnect(device: Device) {
        Log.d(TAG, "disconnect device " + device.descriptor.serialNumber)
        // A device that was never connected has no stored handle, so nothing is released for it.
        clientHandles.remove(device)?.let { device.releaseConnection(it, 0) }
    }

    private fun openOptions(connectionMode: OpenOptions.ConnectionMode): OpenOptions {
        val connectionObject = OpenOptions.ConnectionObject(
                0,
                10.toShort(),
                10.toShort(),
                OpenOptions.ConfidentialityLevel.CryptoSecretOrIp,
                OpenOptions.IntegrityLevel.NonPersistentDenialOfService
        )
        // Only the connection mode varies between calls; all other options are fixed.
        return OpenOptions(
                connectionMode,
                20,
                11,
                false,
                connectionObject,
                false
        )
    }

    /**
     * on the handlerthread
     */
    internal fun updateLeftState(state: ConnectionState) {
        // Copies the pair before changing it, so the observer receives the old object unchanged
        // alongside the new one.
        connectionState = ConnectionStatePair(connectionState).apply {
            this.left = state
        }
    }

    /**
     * on the handlerthread
     */
    internal fun updateRightState(state: ConnectionState) {
        connectionState = ConnectionStatePair(connectionState).apply {
            this.right = state
        }
    }

    /**
     * from here on we should only work on the handlerthread!
     */
    override fun onConnected(device: Device, clientHandle: Int) {
        // Callbacks arrive on the core's thread; posting to the handler thread serializes all
        // callback-driven state updates. Only the side the device is fitted on is updated.
        Log.i(TAG, "onConnected() device $device")
        handler.post {
            device.doIfFittedLeft { updateLeftState(ConnectionState.BT_CONNECTED) }
            device.doIfFittedRight { updateRightState(ConnectionState.BT_CONNECTED) }
        }
    }

    override fun onDisconnected(device: Device, clientHandle: Int, reason: DisconnectReason) {
        Log.i(TAG, "onDisconnected() device: $device reason: $reason")
        // Any disconnect reason sets the device's side back to PAIRED.
        handler.post {
            device.doIfFittedLeft { updateLeftState(ConnectionState.PAIRED) }
            device.doIfFittedRight { updateRightState(ConnectionState.PAIRED) }
        }
    }

    override fun onConnecting(device: Device, clientHandle: Int) {
        Log.i(TAG, "onConnecting() device: $device")
        handler.post {
            device.doIfFittedLeft { updateLeftState(ConnectionState.CONNECTING) }
            device.doIfFittedRight { updateRightState(ConnectionState.CONNECTING) }
        }
    }

    override fun onConnectionFailed(device: Device, clientHandle: Int, reason: ConnectionFailureReason) {
        Log.i(TAG, "onConnectionFailed() device: $device reason: $reason")
        // ERROR is treated like PAIRED by establishConnection and establishConnectionLeft or
        // establishConnectionRight, so a failed side is connected again on the next request.
        handler.post {
            device.doIfFittedLeft { updateLeftState(ConnectionState.ERROR) }
            device.doIfFittedRight { updateRightState(ConnectionState.ERROR) }
        }
    }

    /**
     * Disconnecting is not tracked through callbacks, so the side keeps its last state until
     * onDisconnected; a refresh maps Disconnecting to PAIRED.
     */
    override fun onDisconnecting(device: Device, clientHandle: Int) {}

    override fun onOpenOptionsChanged(device: Device, clientHandle: Int, openOptions: OpenOptions) {}
}
