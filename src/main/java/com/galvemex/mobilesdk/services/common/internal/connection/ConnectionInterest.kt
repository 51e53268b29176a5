package com.galvemex.mobilesdk.services.common.internal.connection

import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.common.internal.logging.LogExtensions
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.serial
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Tracks the interest of a service in the connection of a device.
 */
class ConnectionInterest internal constructor(
    val nativeDevice: Device,
    val serviceName: String,
    private val interestFlow: MutableSharedFlow<Throwable>,
    private val interestCountMutex: Mutex,
    private val scope: CoroutineScope,
) {

    private var waitForConnectedJob: Deferred<Result<Unit>>? = null

    // handling of public suspend functions shall be done sequentially
    private val mutex = Mutex()

    private val internalErrorFlow = MutableSharedFlow<Throwable>()

    /**
     * Starting from the current native state gives connectionState a value before the listener's
     * first emission.
     */
    private val internalConnectionState = MutableStateFlow(nativeDevice.connection.state.value)

    //listen for connectionState changes of the native connection and emit them on internalConnectionState
    private val connectionListenJob = nativeDevice.connection.state
        .onEach {
            internalConnectionState.emit(it)
        }.launchIn(scope)

    // listen for changes in interestFlow and emit them on "internalErrorFlow"
    private val interestJob = interestFlow.onEach {
        internalErrorFlow.emit(it)
    }.launchIn(scope)

    val id: Int by lazy { hashCode() }

    /**
     * Represents the current connection state of the device
     */
    val connectionState: StateFlow<Connection.ConnectionState> = internalConnectionState

    /**
     * Emits connection errors
     */
    val connectingErrorFlow: SharedFlow<Throwable> = internalErrorFlow


    init {
        logConnectionInterest("New")
    }

    /**
     * Wait until the connection reaches a desired state, it will return [Result.success] on [com.galvemex.mobilecore.device.connection.Connection.ConnectionState.Connected].
     * A failure to connect will result in [Result.failure].
     * It will return a [IllegalStateException] as a result failure, when this ConnectionInterest has been released
     *
     * It will return a failure when the wait gets cancelled, the cancellation itself is suppressed
     */
    suspend fun waitForConnectedOrFailure(): Result<Unit> {
        // The await runs after withLock returns, so the mutex is free while waiting and release()
        // can still lock it and cancel the job.
        return try {
            mutex.withLock {
                if (isReleased()) {
                    // This returns from the whole function from inside withLock, releasing the
                    // lock and skipping the await.
                    return Result.failure(IllegalStateException("ConnectionInterest already released"))
                } else {
                    // Concurrent callers share one running Deferred, while a finished or cancelled
                    // job is replaced by a fresh wait.
                    if (waitForConnectedJob?.isActive != true) {
                        // Start waiting if no job has been started previously or already finished
                        asyncWaitForConnectedOrFail()
                    } else {
                        // If there is already a running job, return it
                        waitForConnectedJob!!
                    }
                }
            }.await()
        } catch (e: CancellationException) {
            // We suppress this CancellationException and return a failure instead
            Result.failure(Exception("ConnectionInterest released while waiting for Connected or Failure", e))
        }
    }

    /**
     * Release a ConnectionInterest when a Service is no longer needed or no longer listens to connection state.
     * If no other interest is left, it waits for the device to disconnect.
     */
    suspend fun release() = withContext(NonCancellable) {
        // NonCancellable keeps a cancelled caller from stopping release halfway, after listeners
        // are cancelled but before the count drop is seen.
        mutex.withLock {
            // A second release returns at once, so the interest count is decreased only once per
            // interest.
            if (isReleased()) return@withContext

            logConnectionInterest("Releasing")

            // Stop listening for connection state changes of the native connection
            connectionListenJob.cancel()

            // Stop any waitForConnectedOrFailure job
            waitForConnectedJob?.cancel()

            // Cancelling interestJob drops this interest's subscription to interestFlow, and
            // holding interestCountMutex stops another release from reading the same count. With 3
            // subscribers, before is 3 and this waits for 2.
            val interestCountSubscription = interestCountMutex.withLock {
                // Reading the current interest count and decreasing it
                // happen while the same mutex is locked
                val interestCountBefore = interestFlow.subscriptionCount.value
                //stop listen for interest count
                interestJob.cancel()
                //remember the current count and wait for it to fall below
                interestFlow.subscriptionCount.first { it == interestCountBefore - 1 }
            }

            // Zero means no other interest subscribes any more, so this waits until the native
            // connection reports Disconnected.
            if (interestCountSubscription == 0) {
                // Wait for an already started device disconnect
                nativeDevice.connection.state.first { it == Connection.ConnectionState.Disconnected }
            }

            // connectionListenJob is already cancelled, so no native state can overwrite this
            // value.
            internalConnectionState.value = Connection.ConnectionState.Disconnected

            logConnectionInterest("Released")
        }
    }

    /**
     * The Deferred runs in the shared scope, so a cancelled waiter does not cancel the wait other
     * callers await.
     */
    private fun asyncWaitForConnectedOrFail(): Deferred<Result<Unit>> =
        scope.async {
            //returns the first connecting error | Connected
            channelFlow<Any> {
                // connectionState replays its current value, so an already Connected device
                // completes the wait at once.
                connectionState
                    .filter { it is Connection.ConnectionState.Connected }
                    .onEach { send(it) }
                    .launchIn(this)
                // Errors have no replay, so only errors emitted after this subscription end the
                // wait. first() cancels both collectors.
                connectingErrorFlow
                    .onEach { send(it) }
                    .launchIn(this)
            }.first().let {
                // when the first emitted value was an error, we return a failure
                if (it is Throwable) {
                    Result.failure(it)
                } else {
                    // otherwise it was Connected
                    Result.success(Unit)
                }
            }
        }.also {
            // Remember this job in case it has to be completed later on
            waitForConnectedJob = it
        }

    // isActive turns false, when either the parent coroutine (see constructor argument "scope") or "connectionListenJob" has been cancelled
    internal fun isReleased(): Boolean = !connectionListenJob.isActive

    private fun logConnectionInterest(reason: String) {
        PrivacyLoggerImpl.debug(
            this.getTAG(),
            *with(LogExtensions) { SerialNumber(nativeDevice.serial).toTagLog() },
            Public("$serviceName: $reason ConnectionInterest@$id")
        )
    }
}
