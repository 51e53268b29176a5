/*
 * Connects the paired left and right hearing devices through mobilecore client handles and
 * publishes their combined state as connectionState, which notifies PHYSICAL_CONNECTION_STATE when
 * it changes. Construction reads the current states and connects whichever sides need it. connect
 * and disconnect add and remove handles in a map shared by every instance. Mobilecore callbacks
 * are posted to one handler thread, where they check that map, release handles on failure or
 * remote loss, and set the state of the side the device is fitted to. A shared timer can tear down
 * both connections after a delay.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.manager

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import com.galvemex.mobilecore.ConnectionFailureReason
import com.galvemex.mobilecore.ConnectionManager
import com.galvemex.mobilecore.ConnectionState as ClientConnectionState
import com.galvemex.mobilecore.Device
import com.galvemex.mobilecore.DisconnectReason
import com.galvemex.mobilecore.HDSide
import com.galvemex.mobilecore.OpenOptions
import com.galvemex.mobilecore.OpenOptions.ConnectionMode
import com.galvemex.phonak.dsapp.views.remotecontrol.common.Notifiable
import com.galvemex.phonak.dsapp.views.remotecontrol.common.NotifyIfValueChanged
import com.galvemex.phonak.dsapp.views.remotecontrol.common.connection.ConnectionState
import com.galvemex.phonak.dsapp.views.remotecontrol.common.connection.ConnectionStatePair
import com.galvemex.phonak.dsapp.views.remotecontrol.common.isOneOf
import com.galvemex.remotecontrol.interfacemodel.Cascadeable
import com.galvemex.remotecontrol.interfacemodel.common.EventNotifierToken
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotesupport.manager.mobilecore.MobileCoreManager
import java.util.Hashtable
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking
import java.util.Timer
import java.util.TimerTask

/**
 * Establishes and terminates connections to hearing instruments.
 *
 * Tracks the connection state of the left and the right device.
 */
class HIConnectionManager(
    private val mobileCoreManager: MobileCoreManager,
) : ConnectionManager.ConnectionObserver, Notifiable<RCCMProperty>,
    Cascadeable<RCCMProperty, RecurringEvent<RCCMProperty>> {

    companion object {

        /**
         * Names both the timer thread and the handler thread, and tags every log line.
         */
        private val TAG = HIConnectionManager::class.java.simpleName

        /**
         * Delay handed to releaseConnection on a local disconnect; the callbacks release with 0
         * instead.
         */
        private const val releaseDelayMs = 2000L

        /**
         * Single timer whose thread runs every scheduled disconnect.
         */
        private val disconnectTimer = Timer(TAG)

        /**
         * Handles for each client connection to a device.
         */
        private val clientHandles = Hashtable<Device, Int>()

        /**
         * Handler thread on which the connection callbacks are processed.
         */
        private val handler: Handler =
            HandlerThread(TAG)
                .also { thread ->
                    thread.start()
                }
                .run {
                    // The handler is bound to the looper of the thread just started, so posted
                    // callback blocks run one at a time, in post order, off mobilecore's calling
                    // thread.
                    val looper: Looper = this.looper
                    Handler(looper)
                }

        /**
         * A device whose fittingSide is neither Left nor Right runs neither block, so its
         * callbacks change no state.
         */
        private fun Device.doIfFittedRight(then: () -> Unit) {
            if (descriptor.fittingSide == HDSide.Right) then()
        }

        private fun Device.doIfFittedLeft(then: () -> Unit) {
            if (descriptor.fittingSide == HDSide.Left) then()
        }
    }

    override val notifierToken = EventNotifierToken<RCCMProperty>()

    override val propertyChanged = RecurringEvent<RCCMProperty>(notifierToken)

    /**
     * Left value first, right second, starting as NO_DEVICE on both sides; only this class can
     * assign it.
     */
    var connectionState: ConnectionStatePair by NotifyIfValueChanged(
        ConnectionState.NO_DEVICE to ConnectionState.NO_DEVICE,
        arrayOf(RCCMProperty.PHYSICAL_CONNECTION_STATE))
        private set

    private var isReconnecting: Boolean = false

    /**
     * The pending scheduled disconnect, or null; cleared by cancelScheduledDisconnect or by the
     * task itself once it has run.
     */
    private var disconnectTask: TimerTask? = null

    init {

        establishConnection(ConnectionMode.Standard)
    }

    /**
     * Read anew from the mobilecore manager on every access; leftDevice and rightDevice take the
     * first device fitted to their side, so a second device on the same side is never picked.
     */
    private val pairedDevices: List<Device> get() = mobileCoreManager.pairedMobileCoreDevices

    private val leftDevice get() = pairedDevices.firstOrNull { it.descriptor.fittingSide == HDSide.Left }

    private val rightDevice get() = pairedDevices.firstOrNull { it.descriptor.fittingSide == HDSide.Right }

    /**
     * Blocks the calling thread until mobilecore's async callback delivers the state for this
     * device's stored handle. Disconnecting maps to PAIRED like Disconnected, so only Connecting
     * and Connected count as live.
     */
    private fun Device.getToConnectionState(): ConnectionState {

        val result = runBlocking { suspendCoroutine { continuation ->
            getClientConnectionStateAsync(clientHandles[this@getToConnectionState]) { continuation.resume(it) }
        } }
        return when (result) {
            ClientConnectionState.Disconnected -> ConnectionState.PAIRED
            ClientConnectionState.Connecting   -> ConnectionState.BT_CONNECTING
            ClientConnectionState.Connected    -> ConnectionState.BT_CONNECTED
            ClientConnectionState.Disconnecting -> ConnectionState.PAIRED
        }
    }

    /**
     * Each getter is read once into a local. A missing side gives NO_DEVICE, e.g. only a connected
     * left device yields (BT_CONNECTED, NO_DEVICE).
     */
    private fun refreshConnectionState() {
        val leftDevice  = leftDevice
        val rightDevice = rightDevice

        this.connectionState = ConnectionStatePair(
                leftDevice?.getToConnectionState()  ?: ConnectionState.NO_DEVICE,
                rightDevice?.getToConnectionState() ?: ConnectionState.NO_DEVICE)
    }

    /**
     * Tears down both connections after the given number of seconds.
     */
    fun scheduleDisconnect(seconds: Int) {

        // Drops any earlier pending task first, so only the newest schedule is tracked.
        cancelScheduledDisconnect()

        Log.i(TAG, "scheduleDisconnect()")

        val task = object : TimerTask() {
            override fun run() {
                Log.i(TAG, "execute scheduled disconnect")
                tearDownBothConnections()
                // The identity check keeps a task that already ran from clearing the reference to
                // a newer task scheduled after it.
                if (disconnectTask === this) disconnectTask = null
            }
        }
        // Seconds are widened to Long before multiplying, so large values cannot overflow Int; 30
        // becomes 30000 ms.
        disconnectTimer.schedule(task, seconds.toLong() * 1000)

        disconnectTask = task
    }

    /**
     * Returns the TimerTask.cancel result, true when a pending run was stopped, and false when no
     * task is stored.
     */
    fun cancelScheduledDisconnect(): Boolean {

        return disconnectTask?.run {
            Log.i(TAG, "cancelScheduledDisconnect()")
            cancel().also { disconnectTask = null }
        } ?: false
    }

    /**
     * States are refreshed first, so the decision uses mobilecore's live view rather than the last
     * callback.
     */
    fun establishConnection(connectionMode: ConnectionMode) {

        refreshConnectionState()

        // Branches are tried in order and at most one runs. (BT_CONNECTED, PAIRED) connects only
        // the right side; a pair such as (BT_CONNECTING, PAIRED) matches nothing and starts no
        // connection.
        when {
            connectionState.all(ConnectionState.PAIRED,
                              ConnectionState.NO_DEVICE,
                              ConnectionState.ERROR)       -> connectBothDevices(connectionMode)

            connectionState.lvalue == ConnectionState.BT_CONNECTED &&
            connectionState.rvalue == ConnectionState.PAIRED         -> establishConnectionRight(connectionMode)

            connectionState.lvalue == ConnectionState.PAIRED &&
            connectionState.rvalue == ConnectionState.BT_CONNECTED   -> establishConnectionLeft(connectionMode)
        }
    }

    private fun connectBothDevices(connectionMode: ConnectionMode) {
        // parallelStream may run connect for several devices on different threads at once.
        pairedDevices.parallelStream().forEach { connect(it, connectionMode) }
    }

    private fun establishConnectionLeft(connectionMode: ConnectionMode) {
        // Connects the left side only from PAIRED, ERROR or NO_DEVICE, and only when a left device
        // exists.
        if (connectionState.lvalue.isOneOf(
                ConnectionState.PAIRED,
                ConnectionState.ERROR,
                ConnectionState.NO_DEVICE)) {
            leftDevice?.run { connect(this, connectionMode) }
        }
    }

    private fun establishConnectionRight(connectionMode: ConnectionMode) {
        if (connectionState.rvalue.isOneOf(
                ConnectionState.PAIRED,
                ConnectionState.ERROR,
                ConnectionState.NO_DEVICE)) {
            rightDevice?.run { connect(this, connectionMode) }
        }
    }

    /**
     * Covers every paired device, not just the chosen left and right ones; devices holding no
     * handle are skipped inside disconnect.
     */
    fun tearDownBothConnections() {
        this.isReconnecting = false
        pairedDevices.parallelStream().forEach { disconnect(it) }
    }

    fun tearDownLeftConnection() {

        // Only a side shown as connected is torn down; a side that is still BT_CONNECTING is left
        // alone.
        if (connectionState.lvalue.isOneOf(
                ConnectionState.RC_CONNECTED,
                ConnectionState.BT_CONNECTED)) {
            leftDevice?.run { disconnect(this) }
        }
    }

    fun tearDownRightConnection() {
        if (connectionState.rvalue.isOneOf(
                ConnectionState.RC_CONNECTED,
                ConnectionState.BT_CONNECTED)) {
            rightDevice?.run { disconnect(this) }
        }
    }

    fun getDevicesWithConnectionHandles(): Map<Device, Int> {

        // Returns a copy, so callers cannot change the shared map and later changes do not show in
        // it.
        return clientHandles.toMap()
    }

    private fun connect(device: Device, connectionMode: ConnectionMode) {

        // A kept (overruled) client is connected again by mobilecore, not asked for anew.
        if (clientHandles.containsKey(device)) return

        // This manager is registered as the observer, so every callback for this handle comes back
        // here.
        val handle = device.requestConnection(openOptions(connectionMode), this)
        Log.d(TAG, "connect device ${device.descriptor.serialNumber}, handle $handle")

        clientHandles[device] = handle
    }

    private fun disconnect(device: Device) {

        Log.d(TAG, "disconnect device ${device.descriptor.serialNumber}, handle ${clientHandles[device]}")

        clientHandles[device]?.run {

            // The release waits releaseDelayMs, but the handle is removed at once. Callbacks that
            // follow are then ignored by the handle check, and a later connect requests a new
            // handle.
            device.releaseConnection(this, releaseDelayMs)

            clientHandles.remove(device)
        }
    }

    /**
     * Built anew for each request; the connection mode is the only value that varies.
     */
    private fun openOptions(connectionMode: ConnectionMode): OpenOptions {

        val connectionObject = OpenOptions.ConnectionObject(
                0,
                80,
                40,
                OpenOptions.ConfidentialityLevel.HealthData,
                OpenOptions.IntegrityLevel.PersistentDenialOfService)

        return OpenOptions(
                connectionMode,
                20,
                11,
                false,
                connectionObject,
                false,
                false,
                // autoReconnect: connected again once an exclusive client (a remote-support call's fitting) leaves
                true)
    }

    // Updates the state of one side and keeps the state of the other side
    internal fun updateLeftState(state: ConnectionState) {

        connectionState = ConnectionStatePair(state, connectionState.rvalue)
    }

    /**
     * Keeps the left value as currently stored and replaces only the right.
     */
    internal fun updateRightState(state: ConnectionState)  {

        connectionState = ConnectionStatePair(connectionState.lvalue, state)
    }

    /**
     * Option changes reported by mobilecore are ignored.
     */
    override fun onOpenOptionsChanged(device: Device, clientHandle: Int, openOptions: OpenOptions) { }

    override fun onConnecting(device: Device, clientHandle: Int) {

        Log.i(TAG, "onConnecting()")

        handler.post {

            // Drops callbacks for devices with no stored handle, such as one that disconnect() has
            // just removed.
            if (!clientHandles.containsKey(device)) return@post

            device.doIfFittedLeft { updateLeftState(ConnectionState.BT_CONNECTING) }
            device.doIfFittedRight { updateRightState(ConnectionState.BT_CONNECTING) }
        }
    }

    override fun onConnected(device: Device, clientHandle: Int) {

        Log.i(TAG, "onConnected()")

        handler.post {

            if (!clientHandles.containsKey(device)) return@post

            device.doIfFittedLeft { updateLeftState(ConnectionState.BT_CONNECTED) }
            device.doIfFittedRight { updateRightState(ConnectionState.BT_CONNECTED) }
        }
    }

    /**
     * No state change here; the side stays as it is until onDisconnected arrives.
     */
    override fun onDisconnecting(device: Device, clientHandle: Int) { }

    override fun onDisconnected(device: Device, clientHandle: Int, reason: DisconnectReason) {

        Log.i(TAG, "onDisconnected()")

        handler.post {

            // On a local termination, disconnect() already released and removed the handle. An
            // overruled client is kept: mobilecore connects it again (autoReconnect) once the
            // exclusive client leaves. Any other reason releases at once, with no delay, so a later
            // connect starts from no handle.
            if (!reason.isOneOf(DisconnectReason.LocalTerminated, DisconnectReason.Overruled)) {
                clientHandles[device]?.run {
                    device.releaseConnection(this, 0L)
                    clientHandles.remove(device)
                }
            }

            // The side becomes PAIRED for every reason, including an overruled client whose handle
            // is still held.
            device.doIfFittedLeft { updateLeftState(ConnectionState.PAIRED) }
            device.doIfFittedRight { updateRightState(ConnectionState.PAIRED) }
        }
    }

    override fun onConnectionFailed(device: Device, clientHandle: Int, reason: ConnectionFailureReason) {

        Log.i(TAG, "onConnectionFailed()")

        handler.post {

            // A failure always releases at once, whatever the reason, so a later connect starts
            // from no handle.
            clientHandles[device]?.run {
                device.releaseConnection(this, 0L)
                clientHandles.remove(device)
            }

            // ERROR is one of the states establishConnection treats as connectable, so the next
            // call retries this side.
            device.doIfFittedLeft { updateLeftState(ConnectionState.ERROR) }
            device.doIfFittedRight { updateRightState(ConnectionState.ERROR) }
        }
    }
}
