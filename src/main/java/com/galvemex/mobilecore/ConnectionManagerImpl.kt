/*
 * Lets several clients share one connection to a single paired device, opened and closed through
 * mobileCoreController.mcBridge. Public calls and bridge callbacks both post their work to one
 * HandlerThread, so clientInfoList and the state fields change on that thread only. Each client
 * gets an integer handle and its OpenOptions are merged by union into currentOpenOptions. When the
 * merged options grow, the link is dropped and reopened. Connection events go out to the observers
 * of Active clients. Releases, failures and disconnects all end in cleanupAndReconnect, which
 * drops released clients and then schedules a reconnect, retunes the connection mode, or closes
 * the link once no client is left.
 */
package com.galvemex.mobilecore

import com.galvemex.mobileapps.mobilecore.*
import android.os.Handler
import android.os.HandlerThread
import com.galvemex.mobilecore.ConnectionManager.ConnectionObserver
import com.galvemex.mobilecore.OpenOptions.ConnectionMode
import java.util.UUID

/**
 * Serves clients through ConnectionManager and receives bridge events through
 * MCConnectionObserver; doConnect passes this instance to connectDevice as the callback target.
 */
internal class ConnectionManagerImpl(
    var mobileCoreController: MobileCoreController,
    var pairedDeviceHandle: String,
    var descriptor: DeviceDescriptor,
    var device: DeviceImpl,
    internal var analyticsLogger: AnalyticsLoggerImpl,
    internal var logService: LogService,
    internal var transactionalityBugService: TransactionalityBugService
): ConnectionManager, MCConnectionObserver {
    private val tag = "ConnMan"
    /**
     * Its looper runs every posted block and delayed reconnect or release, which keeps the
     * bookkeeping below confined to one thread.
     */
    private val handlerThread = HandlerThread(tag)
    private val handler: Handler

    init {
        handlerThread.start()
        handler = Handler(handlerThread.looper)
    }

    /**
     * quitSafely still runs messages that are already due, but drops any delayed reconnect or
     * delayed release that has not fired yet.
     */
    fun dispose() {
        logService.info(tag, "quitSafely handlerThread")
        handlerThread.quitSafely()
    }

    /**
     * Set to a new UUID on each doConnect and read in onDisconnected, so that each da_connect
     * analytics event can be paired with its da_closed event.
     */
    lateinit var connectionId: String

    /**
     * Active clients receive connection events. Released clients are removed at the next cleanup.
     * Overruled marks auto-reconnect clients pushed aside by an exclusive client; they become
     * Active again once no exclusive client remains. KeptAlive marks a delayed release: the client
     * still counts toward the connection mode but gets no events until it turns Released.
     */
    private enum class Interest {
        Active, Released, Overruled, KeptAlive
    }

    /**
     * Per-client record keyed by handle. clientConnectionState records what this client was last
     * told, which can differ from the shared currentConnectionState.
     */
    private data class ClientInfo(
        var openOptions: OpenOptions,
        val observer: ConnectionObserver,
        var interest: Interest,
        var clientConnectionState: ConnectionState)

    // Internal bookkeeping: Connection states, reconnect count, list of clients...
    private var currentConnectionState = ConnectionState.Disconnected
    /**
     * Union of the options of the clients being served. It is null when no client remains, and
     * rebuilt from the Active clients where needed.
     */
    private var currentOpenOptions: OpenOptions? = null
    /**
     * Target mode that applyNextConnectionMode writes into currentOpenOptions and, while
     * connected, sends to the bridge.
     */
    private var nextConnectionMode: ConnectionMode? = null
    /**
     * Starts at 1 and is incremented under a lock in requestConnection, so callers on different
     * threads never receive the same handle.
     */
    private var nextClientHandle = 1
    /**
     * A value of 0 means a reconnect was asked for explicitly, so cleanupAndReconnect reconnects
     * even without autoReconnect. onConnectSuccess resets it to 1, and each scheduled reconnect
     * adds one. Example: an options-driven disconnect sets 0, the reconnect is scheduled and the
     * count becomes 1, and a later drop without autoReconnect is not retried.
     */
    private var reconnectCount = 1L
    /**
     * mutableMapOf keeps insertion order, so observers are notified in the order handles were
     * registered.
     */
    private var clientInfoList = mutableMapOf<Int, ClientInfo>()

    // Helper functions
    internal val isConnected: Boolean get() = currentConnectionState == ConnectionState.Connected
    internal fun isConnecting() : Boolean { return currentConnectionState == ConnectionState.Connecting }
    internal fun isDisconnected() : Boolean { return currentConnectionState == ConnectionState.Disconnected }
    internal fun isDisconnecting() : Boolean { return currentConnectionState == ConnectionState.Disconnecting }
    /**
     * Both states count as "link down" when deciding whether to reconnect, disconnect or skip a
     * mode change.
     */
    internal fun isDisconnectingOrDisconnected() : Boolean {
        return (currentConnectionState == ConnectionState.Disconnected) ||
                (currentConnectionState == ConnectionState.Disconnecting)
    }

    /**
     * The when covers every enum value plus null; BUSY_HIGHER_PRIO_SERVICE and null both collapse
     * to Failed.
     */
    private fun getConnectionFailedReason(reason: MCConnectionFailedReason?) : ConnectionFailureReason {
        return when (reason) {
            MCConnectionFailedReason.FAILED -> ConnectionFailureReason.Failed
            MCConnectionFailedReason.CANCELLED -> ConnectionFailureReason.Cancelled
            MCConnectionFailedReason.INVALID_STATE -> ConnectionFailureReason.InvalidState
            MCConnectionFailedReason.INCOMPATIBLE_PROTOCOL -> ConnectionFailureReason.IncompatibleProtocol
            MCConnectionFailedReason.PAIRING_LOST -> ConnectionFailureReason.PairingLost
            MCConnectionFailedReason.REMOTE_PAIRING_LOST -> ConnectionFailureReason.RemotePairingLost
            MCConnectionFailedReason.BLUETOOTH_ADAPTER_TURNED_OFF -> ConnectionFailureReason.BluetoothAdapterTurnedOff
            MCConnectionFailedReason.INSUFFICIENT_APP_PERMISSIONS -> ConnectionFailureReason.InsufficientAppPermissions
            MCConnectionFailedReason.DEVICE_HEARING_SYSTEM_TYPE_CI_BIMODAL_HI ->
                ConnectionFailureReason.DeviceHearingSystemTypeCiBimodalHi
            MCConnectionFailedReason.BUSY_HIGHER_PRIO_SERVICE, null -> ConnectionFailureReason.Failed
        }
    }

    /**
     * A missing reason is reported to clients as RemoteTerminated.
     */
    private fun getDisconnectReason(reason: MCDisconnectReason?) : DisconnectReason {
        return when (reason) {
            MCDisconnectReason.REMOTE_TERMINATED -> DisconnectReason.RemoteTerminated
            MCDisconnectReason.LOCAL_TERMINATED -> DisconnectReason.LocalTerminated
            MCDisconnectReason.OVERRULED -> DisconnectReason.Overruled
            null -> DisconnectReason.RemoteTerminated
        }
    }

    /**
     * Null passes through, so MCOpenOptions and changeConnectionMode may receive a null mode.
     */
    private fun toMCConnectionMode(mode : ConnectionMode?) : MCConnectionMode? {
        return when (mode) {
            ConnectionMode.Standard -> MCConnectionMode.STANDARD
            ConnectionMode.HighThroughput -> MCConnectionMode.HIGH_THROUGHPUT
            ConnectionMode.Background -> MCConnectionMode.BACKGROUND
            null -> null
        }
    }

    // Internal functions
    private fun overruleClients() {
        // Only Active, non-exclusive clients are affected, so the exclusive requester that
        // triggered this is left alone; the physical link is not touched here.
        val overrulableClients = clientInfoList
            .filter { pair -> pair.value.interest == Interest.Active && !pair.value.openOptions.exclusiveClient }
        // Auto-reconnect clients become Overruled so they can be reactivated when the exclusive
        // client leaves; all others become Released and are dropped at the next cleanup.
        overrulableClients.forEach{
            logService.debug(tag, "disconnect non-exclusive clients (Handle ${it.key})")
            // 1. Set client interest to Overruled (Released without autoReconnect)
            it.value.interest = if (it.value.openOptions.autoReconnect) Interest.Overruled else Interest.Released
            // 2. Set current client state to Disconnecting
            // 3. Call clients onDisconnecting
            if (it.value.clientConnectionState != ConnectionState.Disconnected) {
                // A client already told Disconnected gets no callbacks; any other client gets
                // onDisconnecting and then onDisconnected(Overruled) at once, with nothing in
                // between.
                it.value.clientConnectionState = ConnectionState.Disconnecting
                it.value.observer.onDisconnecting(device, it.key)
                // 4. Set current client state to Disconnected
                it.value.clientConnectionState = ConnectionState.Disconnected
                // 5. Call clients onDisconnected(Overruled)
                it.value.observer.onDisconnected(device, it.key, DisconnectReason.Overruled)
            }
        }
    }

    private fun cleanupAndReconnect() {
        /* CleanupAndReconnect:
            1. Remove clients with status "released"
            2. If clients > 0:
                2.1 If !disconnecting or !disconnected:
                    2.1.1 check if we need to change the connection mode -> update new client mode
                2.2 Else:
                    2.2.1 If a reconnect was requested or autoreconnect is set:
                        2.2.1.1 Ask ConnectionManager to reconnect after 1 second
            3. Else:
                3.1 Set currentOpenOptions to null
                3.2 If !disconnecting or !disconnected:
                    3.2.1 disconnect device
         */

        // 1. Remove clients with status "released"
        clientInfoList.filter{it.value.interest == Interest.Released}.forEach{
            // filter returns a new map, so removing entries from clientInfoList does not disturb
            // the loop.
            clientInfoList.remove(it.key)
        }
        // 2. If clients > 0:
        if(clientInfoList.isNotEmpty()) {
            logService.debug(tag, "cleanupAndReconnect, client count: ${clientInfoList.size}")
            // Link down with clients left: reconnect only on an explicit request (count 0) or with
            // autoReconnect.
            if(isDisconnectingOrDisconnected()) {
                // 2.2.1 Ask ConnectionManager to reconnect after 1 second
                if (reconnectCount == 0L || currentOpenOptions?.autoReconnect == true) {
                    logService.info(tag, "reconnect, Nbr: $reconnectCount")
                    // The one-second delay lets further releases or callbacks land first, which is
                    // why the block filters and checks the state again before connecting.
                    handler.postDelayed({
                        // remove clients set to "released" in the meantime
                        clientInfoList.filter { it.value.interest == Interest.Released }.forEach {
                            clientInfoList.remove(it.key)
                        }
                        // double-check that we have clients and we are disconnected/disconnecting
                        if (clientInfoList.isNotEmpty() && isDisconnectingOrDisconnected()) {
                            // rebuild currentOpenOptions from the active clients if they were reset
                            if (currentOpenOptions == null) {
                                // Only Active clients feed the rebuilt options; Overruled and
                                // KeptAlive clients are left out.
                                clientInfoList.filter { it.value.interest == Interest.Active }
                                    .forEach {
                                        // The first client's options are copied because
                                        // currentOpenOptions is later changed in place
                                        // (autoReconnect, connectionMode), which must not reach
                                        // that client's own object.
                                        currentOpenOptions = currentOpenOptions?.union(it.value.openOptions)?:it.value.openOptions.copy()
                                    }
                            }
                            currentConnectionState = ConnectionState.Connecting
                            doConnect(currentOpenOptions!!)
                        }
                    }, 1000)
                    // Counted when scheduled, not when the reconnect runs, so a second cleanup
                    // before the link returns reconnects only if autoReconnect is set.
                    reconnectCount++
                } else {
                    logService.info(tag, "do not reconnect")
                }
            } else {
                // 2.1 If !disconnecting or !disconnected:
                // 2.1 check if we need to change the connection mode
                updateNextConnectionMode()
                // Link up: recompute the mode from the remaining Active and KeptAlive clients. For
                // example, when the last HighThroughput client is released, the link falls back to
                // Standard.
                applyNextConnectionMode()
            }
        } else {
            // 3. If clients == 0:
            // 3.1 Set currentOpenOptions to null
            logService.debug(tag, "cleanupAndReconnect: no more clients");
            // Cleared so the next requestConnection starts from that client's options alone.
            currentOpenOptions = null
            // 3.2 If !disconnecting or !disconnected:
            if (!isDisconnectingOrDisconnected()) {
                logService.info(tag, "cleanupAndReconnect: Disconnect")
                // Set before the bridge call so that a request arriving meanwhile waits for
                // onDisconnected instead of connecting again.
                currentConnectionState = ConnectionState.Disconnecting
                mobileCoreController.mcBridge.disconnectDevice(pairedDeviceHandle, descriptor.fittingSide.ordinal.toByte(),false)
            }
        }
    }

    /**
     * Converts the merged options into bridge types and starts a connection attempt; the result
     * arrives through the MCConnectionObserver callbacks.
     */
    private fun doConnect(options: OpenOptions) {
        logService.debug(tag, "doConnect, connectionObject: ${if (options.connectionObject != null) "true" else "false"}")
        val connectionObject = options.connectionObject
        val mcConnectionObject = if (connectionObject != null) {
            MCConnectionObject(
                connectionObject.clientId,
                connectionObject.serverLockTimeOut,
                connectionObject.atomicAccessTimeOut,
                DeviceImpl.getConfidentialityLevel(connectionObject.confidentialityLevel),
                DeviceImpl.getIntegrityLevel(connectionObject.integrityLevel)
            )
        } else null
        // Each attempt gets its own id, which is logged with the Started event and also handed to
        // the bridge inside MCOpenOptions.
        this.connectionId = UUID.randomUUID().toString()
        analyticsLogger.logEvent(
            "da_connect",
            hashMapOf("Status" to "Started", "ConnectionId" to this.connectionId, "Side" to descriptor.fittingSide.name, "ProductId" to descriptor.productId)
        )
        // The fifth MCOpenOptions argument is simply whether a connection object is present.
        mobileCoreController.mcBridge.connectDevice(
            pairedDeviceHandle,
            descriptor.productId,
            descriptor.baseProductId,
            descriptor.fittingSide.ordinal.toByte(),
            MCOpenOptions(
                toMCConnectionMode(options.connectionMode),
                options.totalTimeout,
                options.perConnectTimeout,
                options.forceEncryption,
                mcConnectionObject != null,
                options.exclusiveConnection,
                mcConnectionObject,
                connectionId
            ),
            this)
    }

    /**
     * Shared by requestConnection and refreshConnection; the client is already stored in
     * clientInfoList when this runs.
     */
    private fun startConnectionInternal(clientHandle: Int, options: OpenOptions, refresh: Boolean) {
        // If we have no currentOpenOptions yet, use this client's OpenOptions
        currentOpenOptions = currentOpenOptions ?: options.copy()
        // Handle exclusive option.
        if (options.exclusiveClient) {
            // Other Active clients are pushed aside before the options are merged, so the
            // exclusive client's options are folded in with theirs afterwards.
            overruleClients()
        }
        /*
        - If currentOpenOptions do not include the requested options:
          - Set currentOpenOptions to the union with the requested options
          - Disconnect the current connection, if any, to reconnect with them
         */
        if (!currentOpenOptions!!.includes(options)) {
            // Example: current Standard options plus a HighThroughput request give a merged
            // HighThroughput mode, which forces a reconnect.
            currentOpenOptions = currentOpenOptions!!.union(options)
            logService.debug(tag, "Calculated ConnectionMode: ${currentOpenOptions!!.connectionMode!!.name}")
            // If not Disconnected, disconnect, setting a flag to reconnect just afterwards
            if (!isDisconnected()) {
                currentConnectionState = ConnectionState.Disconnecting
                // The requesting client is skipped; it hears about the link only when the
                // reconnect reports onConnecting and onConnected.
                clientInfoList.filter { pair -> pair.key != clientHandle }.forEach {
                    it.value.clientConnectionState = ConnectionState.Disconnecting
                    it.value.observer.onDisconnecting(device, it.key)
                }
                logService.info(tag, "requestConnection disconnectDevice needed b/o OpenOptions")
                mobileCoreController.mcBridge.disconnectDevice(
                    pairedDeviceHandle, descriptor.fittingSide.ordinal.toByte(), false
                )
                nextConnectionMode = currentOpenOptions!!.connectionMode
                // Makes the onDisconnected that follows trigger a reconnect through
                // cleanupAndReconnect, whatever autoReconnect says.
                reconnectCount = 0
                // The early return skips the mode update and direct notification below; the
                // delayed reconnect uses the merged options.
                return
            }
        }

        // Update with new autoReconnect- and new ConnectionMode
        currentOpenOptions!!.autoReconnect = options.autoReconnect || currentOpenOptions!!.autoReconnect
        // A HighThroughput request always wins; any other request keeps the merged mode, so a
        // Standard request on a HighThroughput link stays HighThroughput.
        nextConnectionMode = if (options.connectionMode == ConnectionMode.HighThroughput) ConnectionMode.HighThroughput else currentOpenOptions!!.connectionMode
        applyNextConnectionMode()

        // While disconnecting, set a flag to reconnect with the new parameters once disconnected
        if (isDisconnecting()) {
            logService.debug(tag, "requestConnection in Disconnecting state: wait for Disconnected")
            // Marks an explicit reconnect request, so the pending onDisconnected reconnects with
            // the new options.
            reconnectCount = 0
        } else if (isDisconnected()) {
            // Set before doConnect so another request arriving in the meantime takes the
            // already-connected/connecting branch.
            currentConnectionState = ConnectionState.Connecting
            doConnect(currentOpenOptions!!)
        } else if (!refresh) {
            // notify the client directly about the existing connection
            logService.debug(tag, "requestConnection: already connected/connecting")
            // A new client on a live or pending link is told directly. onConnected comes only if
            // already Connected; otherwise onConnectSuccess notifies it later as an Active client.
            // A refresh skips this because the client already knows the state.
            clientInfoList[clientHandle]?.let {
                it.clientConnectionState = ConnectionState.Connecting
                it.observer.onConnecting(device, clientHandle)
                if (isConnected) {
                    it.clientConnectionState = ConnectionState.Connected
                    it.observer.onConnected(device, clientHandle)
                }
            }
        }
    }

    /**
     * wasExclusive tells whether the client just released held exclusivity; its own flag has
     * already been cleared by then.
     */
    private fun internalReleaseAndActivateOverruledClients(wasExclusive: Boolean) {
        if (wasExclusive) {
            // Overruled clients come back only when no other exclusive client remains.
            if (clientInfoList.filter { it.value.openOptions.exclusiveClient }.isEmpty()) {
                // activate all clients with interest "overruled"
                clientInfoList.filter { it.value.interest == Interest.Overruled }.forEach {
                    it.value.interest = Interest.Active
                }
            }
            logService.debug(tag, "disconnectDevice needed b/o exclusiveClient was true")
            // Rebuilt from Active clients only, so the released client's options drop out; the
            // disconnect after this lets the link come back without exclusivity.
            currentOpenOptions = null
            clientInfoList.filter { it.value.interest == Interest.Active }.forEach {
                currentOpenOptions = currentOpenOptions?.union(it.value.openOptions) ?: it.value.openOptions.copy()
            }
            // The disconnect does not zero reconnectCount, so the following cleanup reconnects
            // only when autoReconnect is set; released clients are removed there as well.
            if (!isDisconnectingOrDisconnected()) {
                currentConnectionState = ConnectionState.Disconnecting
                mobileCoreController.mcBridge.disconnectDevice(pairedDeviceHandle, descriptor.fittingSide.ordinal.toByte(),false)
            }
        } else {
            cleanupAndReconnect()
        }
    }

    // ConnectionManager protocol
    override fun requestConnection(options: OpenOptions, observer: ConnectionObserver) : Int {
        // The handle is allocated on the caller's thread and returned before registration runs. A
        // request rejected as ExclusiveConnection still returns a handle that never enters
        // clientInfoList.
        val clientHandle = synchronized(this) { nextClientHandle++ }
        handler.post {
            // If some existing client with exclusive connection, return with error.
            if (clientInfoList.filter { it.value.openOptions.exclusiveClient }.isNotEmpty()) {
                logService.error(tag, "requestConnection failed (exclusive connection)")
                observer.onConnectionFailed(device, clientHandle, ConnectionFailureReason.ExclusiveConnection)
                return@post
            }
            // The client starts as Disconnected so later callbacks move it through Connecting and
            // Connected; the caller's OpenOptions object is stored as is, not copied.
            clientInfoList[clientHandle] = ClientInfo(
                openOptions = options,
                observer = observer,
                interest = Interest.Active,
                clientConnectionState = ConnectionState.Disconnected
            )
            logService.info(tag, "requestConnection (Handle $clientHandle), connectionObject: ${if (options.connectionObject != null) "true" else "false" }")
            startConnectionInternal(clientHandle, options, false)
        }
        return clientHandle
    }

    /**
     * Replaces a client's options and reuses startConnectionInternal with refresh set, so no
     * direct onConnecting or onConnected is sent.
     */
    override fun refreshConnection(clientHandle: Int, options: OpenOptions) {
        logService.info(tag, "refreshConnection (Handle $clientHandle), connectionObject: ${if (options.connectionObject != null) "true" else "false" }")
        handler.post {
            // Without other clients, the OpenOptions are calculated from scratch
            if (clientInfoList.filter { pair -> pair.key != clientHandle }.count() == 0) {
                logService.info(tag, "refreshConnection: no other clients")
                currentOpenOptions = null
            }
            // An unknown handle stores nothing, but startConnectionInternal still runs with the
            // given options.
            clientInfoList[clientHandle]?.openOptions = options
            startConnectionInternal(clientHandle, options, true)
        }
    }

    /**
     * Takes a snapshot of the handles and posts a zero-delay release for each, so every client
     * becomes Released right away.
     */
    internal fun releaseAllConnections() {
        for(clientHandle in clientInfoList.keys.toList()) {
            releaseConnection(clientHandle, 0)
        }
    }

    /*
     - If the client is also exclusive, it must be first released from the exclusive status
     */
    override fun releaseConnection(clientHandle: Int, releaseDelayMs: Long) {
        logService.info(tag, "releaseConnection (Handle $clientHandle) in $releaseDelayMs ms")
        handler.post {
            // Read before the flag is cleared below; an unknown handle counts as not exclusive.
            val wasExclusive = clientInfoList[clientHandle] != null && clientInfoList[clientHandle]!!.openOptions.exclusiveClient
            clientInfoList[clientHandle]?.let {
                // This clears the flag on the OpenOptions object the client passed in.
                it.openOptions.exclusiveClient = false
                // Zero delay releases the client at once; any other delay keeps it counting toward
                // the connection mode until the timer fires.
                it.interest = if (releaseDelayMs == 0L) Interest.Released else Interest.KeptAlive
                // 1. check if client state is "connecting" and call observers onConnectionFailed(Cancelled)
                if (it.clientConnectionState == ConnectionState.Connecting) {
                    it.clientConnectionState = ConnectionState.Disconnected
                    it.observer.onConnectionFailed(device, clientHandle, ConnectionFailureReason.Cancelled)
                }
                // 2. check if client state is not "disconnecting/disconnected" and call observers onDisconnecting
                if (!(
                    (it.clientConnectionState == ConnectionState.Disconnecting) ||
                    (it.clientConnectionState == ConnectionState.Disconnected)
                )) {
                    it.clientConnectionState = ConnectionState.Disconnecting
                    it.observer.onDisconnecting(device, clientHandle)
                }
                // 3. check if client state is not "disconnected" and call observers onDisconnected
                if (it.clientConnectionState != ConnectionState.Disconnected) {
                    it.clientConnectionState = ConnectionState.Disconnected
                    it.observer.onDisconnected(device, clientHandle, DisconnectReason.LocalTerminated)
                }
            }
            // A delayed release turns the client Released only once the timer fires, if it is
            // still present, and then runs the same release handling.
            if (releaseDelayMs == 0L) {
                internalReleaseAndActivateOverruledClients(wasExclusive)
            } else {
                handler.postDelayed({
                    clientInfoList[clientHandle]?.let {
                        it.interest = Interest.Released
                    }
                    internalReleaseAndActivateOverruledClients(wasExclusive)
                }, releaseDelayMs)
            }
        }
    }

    /**
     * The result is HighThroughput if any Active or KeptAlive client asks for it, and Standard
     * otherwise; Background is never picked here.
     */
    private fun updateNextConnectionMode() {
        /*
        - check active and kept-alive clients for ConnectionMode and save the max.
              - Store it in nextConnectionMode
         - cleanupAndReconnect() requests changing the nextConnectionMode
         */
        nextConnectionMode = ConnectionMode.Standard;
        clientInfoList.filter {it.value.interest == Interest.Active || it.value.interest == Interest.KeptAlive }.forEach {
            if (it.value.openOptions.connectionMode == ConnectionMode.HighThroughput) {
                nextConnectionMode = ConnectionMode.HighThroughput
            }
        }
    }

    /**
     * Does nothing while Connecting; onConnectSuccess calls it again once the link is up. While
     * the link is down, the mode is only recorded for the next doConnect.
     */
    private fun applyNextConnectionMode() {
        // Check state and nextConnectionMode != currentConnectionMode
        if (nextConnectionMode != currentOpenOptions?.connectionMode && !isConnecting()) {
            if (isDisconnectingOrDisconnected()) {
                logService.info(tag, "applyNextConnectionMode in disconnected state: ${nextConnectionMode?.name}")
            } else if (isConnected) {
                // Update ConnectionMode
                logService.info(tag, "applyNextConnectionMode: ${nextConnectionMode?.name}")
                mobileCoreController.mcBridge.changeConnectionMode(pairedDeviceHandle, toMCConnectionMode(nextConnectionMode))
            }
            // Update currentOpenOptions
            currentOpenOptions?.let {
                it.connectionMode = nextConnectionMode
            }
            // Call clients observer onOpenOptionsChanged
            clientInfoList.filter {it.value.interest == Interest.Active }.forEach {
                // Active clients are told the merged options even when only the stored value
                // changed and no bridge call was made.
                it.value.observer.onOpenOptionsChanged(device, it.key, currentOpenOptions!!)
            }
        }
    }

    /**
     * Checked on the caller's thread before posting, so a Background request throws at once and
     * changes nothing.
     */
    override fun changeConnectionMode(clientHandle: Int, connectionMode: ConnectionMode) {
        logService.info(tag, "changeConnectionMode (Handle $clientHandle): ${connectionMode.name}")
        if ((connectionMode != ConnectionMode.Standard) && (connectionMode != ConnectionMode.HighThroughput)) {
            throw AssertionError("Not allowed to changeConnectionMode to something else than Standard or HighThroughput")
        }
        /*
         - update client's ConnectionMode
         - Request change of connection mode
         */
        handler.post {
            // Update client OpenOptions with new connectionMode
            clientInfoList[clientHandle]?.let {
                // Changes the client's stored OpenOptions object in place; the new mode then feeds
                // the recomputation below.
                it.openOptions.connectionMode = connectionMode
            }
            // Request update ConnectionMode
            updateNextConnectionMode()
            // Apply new ConnectionMode if applicable
            applyNextConnectionMode()
        }
    }

    /**
     * A null or unknown handle yields Disconnected; result is invoked on the handler thread, not
     * on the caller's.
     */
    override fun getClientConnectionStateAsync(clientHandle: Int?, result: (ConnectionState) -> Unit) {
        handler.post {
            var connectionState = ConnectionState.Disconnected
            clientHandle?.let { clientHandle ->
                connectionState = clientInfoList[clientHandle]?.clientConnectionState ?: ConnectionState.Disconnected
                logService.debug(tag, "getClientConnectionStateAsync (Handle $clientHandle): ${connectionState.name}")
            }
            result(connectionState);
        }
    }

    /**
     * Returns the field directly on the caller's thread, without posting to the handler.
     */
    override fun getCurrentlyAppliedOpenOptions(): OpenOptions? {
        return currentOpenOptions
    }

    // MCConnectionObserver protocol methods
    override fun onConnectSuccess(deviceHandle: String?, mcDiscoveredDevice: MCDiscoveredDevice?, transactionalityBugInfo: MCTransactionalityBugInfo?) {
        // reconnectCount goes back to 1, so a later drop reconnects only with autoReconnect.
        handler.post {
            currentConnectionState = ConnectionState.Connected
            reconnectCount = 1
            // Update the descriptor from discovered device, but keep the previous binauralGroupId
            // if the new descriptor has none
            mcDiscoveredDevice?.let {
                // The old binauralGroupId is restored only when the new descriptor lacks one but
                // still has a contraSerialNumber.
                val binauralGroupId = device.descriptor.binauralGroupId
                device.descriptor = DeviceDescriptorImpl(mcDiscoveredDevice)
                if (device.descriptor.binauralGroupId == null && device.descriptor.contraSerialNumber != null) {
                    device.descriptor.binauralGroupId = binauralGroupId
                }
                transactionalityBugInfo?.let {
                    // Transactionality data is only recorded when a discovered device accompanies
                    // it.
                    val fittingId = TransactionalityBugService.FittingId(it.fittingIdTime, it.fittingIdCounter)
                    transactionalityBugService.updateIsAffected(device.descriptor.serialNumber, fittingId, it.transactionalityBugAffected)
                }
            }
            // Only Active clients are told; Overruled and KeptAlive clients hear nothing.
            clientInfoList.filter {it.value.interest == Interest.Active }.forEach {
                logService.info(tag, "onConnectSuccess (Handle ${it.key}), transactionalityBug affected: ${if (transactionalityBugInfo?.transactionalityBugAffected == true) "true" else "false"}")
                it.value.clientConnectionState = ConnectionState.Connected
                it.value.observer.onConnected(device, it.key)
            }
            // Applies a mode change that was deferred while the link was Connecting.
            applyNextConnectionMode()
        }
    }

    override fun onConnecting(deviceHandle: String?) {
        handler.post {
            logService.debug(tag, "onConnecting")
            currentConnectionState = ConnectionState.Connecting;
            // Only Active clients move to Connecting; a client that joins while the link is
            // Connecting is told by startConnectionInternal instead.
            clientInfoList.filter {it.value.interest == Interest.Active }.forEach {
                it.value.clientConnectionState = ConnectionState.Connecting
                it.value.observer.onConnecting(device, it.key)
            }
        }
    }

    override fun onConnectFailed(deviceHandle: String?, reason: MCConnectionFailedReason?) {
        handler.post {
            // A null reason is treated as FAILED, which maps to ConnectionFailureReason.Failed.
            logService.info(tag, "onConnectFailed, reason: ${getConnectionFailedReason(reason ?: MCConnectionFailedReason.FAILED)}")
            currentConnectionState = ConnectionState.Disconnected;
            clientInfoList.filter {it.value.interest == Interest.Active }.forEach {
                it.value.clientConnectionState = ConnectionState.Disconnected
                it.value.observer.onConnectionFailed(device, it.key, getConnectionFailedReason(reason ?: MCConnectionFailedReason.FAILED))
            }
            // After pairing loss, autoReconnect is turned off, so cleanupAndReconnect retries only
            // if a reconnect was explicitly requested (count 0).
            if (reason == MCConnectionFailedReason.PAIRING_LOST) {
                currentOpenOptions?.autoReconnect = false
            }
            cleanupAndReconnect()
        }
    }

    override fun onDisconnected(deviceHandle: String?, reason: MCDisconnectReason?) {
        handler.post {
            currentConnectionState = ConnectionState.Disconnected;
            logService.info(tag, "onDisconnected")
            // Lost is "1" only for REMOTE_TERMINATED; the send and receive totals come from
            // device.
            val analyticsDict = hashMapOf("ConnectionId" to connectionId, "Lost" to if (reason == MCDisconnectReason.REMOTE_TERMINATED) "1" else "0", "TotalSend_i" to device.totalSend.toString(), "TotalRecv_i" to device.totalRecv.toString())
            analyticsLogger.logEvent("da_closed", analyticsDict)
            // Clients already told Disconnected, such as overruled or released ones, are not
            // notified a second time.
            clientInfoList
                .filter {it.value.interest == Interest.Active && it.value.clientConnectionState != ConnectionState.Disconnected }
                .forEach {
                it.value.clientConnectionState = ConnectionState.Disconnected
                it.value.observer.onDisconnected(device, it.key, getDisconnectReason(reason))
            }
            cleanupAndReconnect()
        }
    }
}
