/*
 * Keeps a paired device's native connection open only while something subscribes to interestFlow,
 * using that flow's subscriber count as the signal. Once the first subscriber appears, two
 * coroutines in the given scope start: one opens the connection whenever the count is at least one
 * and the device is disconnected, retrying every RECONNECT_RETRY_DELAY; the other closes it
 * whenever the count drops to zero while connected. Each step is mirrored into
 * internalConnectionState. Cancelling the scope with dispose stops both, and a connected device is
 * then closed.
 */
package com.galvemex.mobilesdk.services.common.internal.connection

import com.galvemex.mobilecore.device.connection.ConnectionOptions
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.LogExtensions.toTagLog
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.extensions.isConnectedStates
import com.galvemex.mobilesdk.services.common.internal.extensions.isExclusive
import com.galvemex.mobilesdk.services.common.internal.extensions.toInternalConnectionState
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.serial
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * openOptions is mutable and is read again on every open attempt and by
 * isConnectionInExclusiveAccess, so a change takes effect on the next open.
 */
internal class NativeDeviceConnection(
    private val pairedDevice: PairedDevice,
    var openOptions: ConnectionOptions,
    private val scope: CoroutineScope
) {

    /**
     * Reads pairedDevice.nativeDevice on every access and throws if it is null;
     * internalConnectionState reads it during construction, so a device must be present by then.
     */
    val nativeDevice: com.galvemex.mobilecore.device.Device
        get() = pairedDevice.nativeDevice!!

    val mutex = Mutex()

    /**
     * Opening and closing depend on its subscriber count, not on its values; the values emitted
     * here are connection errors from the retry step.
     */
    val interestFlow = MutableSharedFlow<Throwable>()

    fun hasActiveSubscriptions(): Boolean = interestFlow.subscriptionCount.value.isOneOrMore()

    /**
     * Seeded from the native state at construction; in this class it changes only through
     * emitConnectionStateUpdate.
     */
    val internalConnectionState: MutableStateFlow<InternalConnectionState> =
        MutableStateFlow(nativeDevice.connection.state.value.toInternalConnectionState())

    init {
        // Waits for the first subscriber on interestFlow, then starts the flows that open the connection
        // while someone is interested and close it once nobody is anymore.
        scope.launch {
            interestFlow.onFirstSubscription {
                // openWhenInterested launches its own coroutine and returns at once, so the close
                // watcher starts right after it.
                openWhenInterested(nativeDevice, interestFlow, scope)
                closeWhenNotInterestedAnymore(nativeDevice, interestFlow, scope)
            }
        }
    }

    val isConnectionInExclusiveAccess: Boolean
        get() {
            // True only while the native state counts as connected and the current openOptions
            // request exclusive access.
            return nativeDevice.connection.state.value.isConnectedStates() && openOptions.isExclusive
        }

    // region Lifecycle

    /**
     * Dispose this [NativeDeviceConnection] instance.
     *
     * Cancel all the coroutines launched within the scope of this connection, including [openWhenInterested]
     * and [closeWhenNotInterestedAnymore]
     */
    fun dispose() {
        // Cancels the whole scope passed to the constructor, which triggers the catch in
        // openWhenInterested that closes a connected device.
        scope.cancel("DeviceConnection has been disposed")
    }

    // endregion

    private suspend fun openWhenInterested(
        nativeDevice: com.galvemex.mobilecore.device.Device,
        flow: MutableSharedFlow<Throwable>,
        scope: CoroutineScope
    ) {
        // Opens the connection whenever there are subscribers and the device is disconnected, retrying on
        // failure. When this is cancelled, a connected device is closed in a non-cancellable context.
        scope.launch {
        try {
            // Re-emits on every change of either input; for example, the count going from 0 to 1
            // while the state is Disconnected passes the filter and starts an open.
            combine(flow.subscriptionCount, nativeDevice.connection.state) { subscribers, state ->
                subscribers to state
            }
                .filter { (subscribers, state) ->
                    subscribers.isOneOrMore() && state is com.galvemex.mobilecore.device.connection.Connection.ConnectionState.Disconnected
                }
                .onEach { (subscribers, state) ->
                    logAutoConnect(nativeDevice, subscribers, state)
                    emitConnectionStateUpdate(InternalConnectionState.Connecting)

                    // A failed Result marks the state Disconnected and is rethrown so that retry
                    // handles it.
                    val result = nativeDevice.connection.open(openOptions)
                    result.exceptionOrNull()?.let { exception ->
                        emitConnectionStateUpdate(InternalConnectionState.Disconnected(exception))
                        throw exception
                    } ?: run {
                        // The context id is refreshed only after a successful open, before
                        // Connected is published.
                        pairedDevice.updateContextId()
                        emitConnectionStateUpdate(InternalConnectionState.Connected)
                    }
                }
                .retry { throwable ->
                    logConnectingError(nativeDevice, throwable, flow.subscriptionCount.value)
                    // Gives subscribers the error. With no buffer, this emit can suspend until
                    // they have received it.
                    flow.emit(throwable)
                    delay(RECONNECT_RETRY_DELAY)
                    true
                }
                .collect()
        } catch (exception: Exception) {
            // The coroutine is already cancelled here, so without NonCancellable the suspending
            // close would fail immediately.
            withContext(NonCancellable) {
                if (nativeDevice.connection.state.value.isConnectedStates()) {
                    PrivacyLoggerImpl.info(
                        NativeDeviceConnection::class.java.simpleName,
                        *SerialNumber(nativeDevice.serial).toTagLog(),
                        Public("Scope cancelled, closing connection to Device...")
                    )
                    emitConnectionStateUpdate(InternalConnectionState.Disconnecting)

                    val result = nativeDevice.connection.close()
                    emitConnectionStateUpdate(InternalConnectionState.Disconnected(result.exceptionOrNull()))
                }
            }
        }
        }
    }

    private fun closeWhenNotInterestedAnymore(
        nativeDevice: com.galvemex.mobilecore.device.Device,
        flow: MutableSharedFlow<*>,
        scope: CoroutineScope
    ) {
        // subscriptionCount is a StateFlow and does not repeat equal values, so a close runs on
        // each new transition to zero, including a count that is already zero when collection
        // starts.
        flow.subscriptionCount.filter { it.isZero() }
            .filter { nativeDevice.connection.state.value.isConnectedStates() }
            .onEach {
                logAutoClose(nativeDevice)
                emitConnectionStateUpdate(InternalConnectionState.Disconnecting)
                val result = nativeDevice.connection.close()
                emitConnectionStateUpdate(InternalConnectionState.Disconnected(result.exceptionOrNull()))
            }
            .launchIn(scope)
    }

    /**
     * Returns the first count of one or more. block runs once inside onEach before first stops
     * collecting.
     */
    private suspend fun MutableSharedFlow<*>.onFirstSubscription(block: suspend () -> Unit): Int {
        // The first count of one or more subscribers matches; first() then stops collecting.
        return subscriptionCount.filter { it.isOneOrMore() }
            .onEach { block() }
            .first()
    }

    // region Logging

    private fun logAutoConnect(
        nativeDevice: com.galvemex.mobilecore.device.Device,
        subscribers: Int,
        state: com.galvemex.mobilecore.device.connection.Connection.ConnectionState
    ) {
        PrivacyLoggerImpl.debug(
            TAG,
            *SerialNumber(nativeDevice.serial).toTagLog(),
            Public(
                "Connecting to device as $subscribers clients are interested " +
                        "and current state is $state"
            )
        )
    }

    private fun logConnectingError(
        nativeDevice: com.galvemex.mobilecore.device.Device,
        throwable: Throwable,
        subscribers: Int
    ) {
        // With the current delay this reads " Retrying connection in 1s." when at least one
        // subscriber remains.
        val retryMessage = if (subscribers > 0) " Retrying connection in $RECONNECT_RETRY_DELAY." else ""
        PrivacyLoggerImpl.error(
            TAG,
            *SerialNumber(nativeDevice.serial).toTagLog(),
            Public("Error connecting to device.$retryMessage Message: ${throwable.message}")
        )
    }

    private fun logAutoClose(nativeDevice: com.galvemex.mobilecore.device.Device) {
        // Logs only for the exact Connected state, although the close itself runs for every state
        // that isConnectedStates accepts.
        if (nativeDevice.connection.state.value is com.galvemex.mobilecore.device.connection.Connection.ConnectionState.Connected) {
            PrivacyLoggerImpl.debug(
                TAG,
                *SerialNumber(nativeDevice.serial).toTagLog(),
                Public("Connection will be closed as no one is interested on it anymore")
            )
        }
    }

    // endregion

    private fun Int.isOneOrMore(): Boolean = this >= 1
    private fun Int.isOne(): Boolean = this == 1
    private fun Int.isZero(): Boolean = this == 0

    internal companion object {
        /**
         * One second between a failed open and the next attempt.
         */
        val RECONNECT_RETRY_DELAY = 1_000L.toDuration(DurationUnit.MILLISECONDS)
    }

    /**
     * MutableStateFlow.emit does not suspend, and a value equal to the current one is dropped.
     */
    private suspend fun emitConnectionStateUpdate(deviceConnectionState: InternalConnectionState) {
        internalConnectionState.emit(deviceConnectionState)
    }
}
