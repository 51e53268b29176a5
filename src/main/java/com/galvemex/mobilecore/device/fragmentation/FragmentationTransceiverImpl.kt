package com.galvemex.mobilecore.device.fragmentation

import com.galvemex.mobilecore.device.connection.Connection.ConnectionState
import com.galvemex.mobilecore.device.connection.sanityCheck
import com.galvemex.mobilecore.protocols.ProtocolRouter
import com.galvemex.mobilecore.protocols.containsNotificationWithinCrc32
import com.galvemex.mobilecore.protocols.errors.FragmentationAlreadyReleasedError
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FragmentationTransceiverImpl @AssistedInject constructor(
    @Assisted private val protocolRouter: ProtocolRouter,
    @Assisted private val connectionState: StateFlow<ConnectionState>,
    @Assisted private val inUse: StateFlow<Boolean>,
    @Assisted private val logger: FragmentationLogger,
    @Assisted private val scope: CoroutineScope
) : FragmentationTransceiver {

    private val _releaseState = MutableStateFlow(ReleaseState.NOT_RELEASED)
    internal val releaseState: StateFlow<ReleaseState> = _releaseState
    /**
     * Rendezvous channel: the pipe's send suspends until the receiver takes each fragment, so
     * fragments are not buffered here.
     */
    private val fragmentsChannel: Channel<Result<UByteArray>> = Channel()
    private var channelPipeJob: Job? = null
    private val channelPipeJobMutex = Mutex()

    init {
        handleFragmentationStateBasedOnConnectionChanges()
    }

    override val receiver: Flow<UByteArray> by lazy {
        fragmentsChannel
            .receiveAsFlow()
            .onStart {
                // Lazy evaluated so as to be executed on the client consuming the flow
                channelPipeJobMutex.withLock {
                    // The pipe runs in the injected scope, not in the collector's coroutine, so it
                    // must be cancelled explicitly.
                    channelPipeJob = createPipeBetweenRouterAndChannel()

                    // If we are not connected, pause fragmentation access until we do.
                    // (This may happen if the connection is closed while the fragmentationTransceiver instance
                    // did not have any channels listening yet)
                    if (connectionState.value !is ConnectionState.Connected) {
                        pauseFragmentationAccess()
                    }
                }
                // The Receiver can be released in between the stateFlow to finish
                // because of that the stateFlow is (which at the moment is been
                // consumed) will finish successfully but the fragmentation access
                // should not receive any data
                releasedSanityCheck().exceptionOrNull()?.let {
                    throw BadRequestFragmentationAccessError(FragmentationAlreadyReleasedError())
                }
            }
            .map { result ->
                result
                    .onFailure { exception ->
                        logger.logReceiveFragmentError(exception)
                        // Triggered by release()
                        if (exception is CancellationException) throw exception
                        throw ReceiveFragmentationAccessError(exception)
                    }
                    .onSuccess {
                        logger.logReceivedFragment()
                    }
                    .getOrThrow()
            }
            .filter {
                val data = it
                val containsNotification = containsNotificationWithinCrc32(data)

                if (containsNotification) {
                    logger.logUnexpectedNotification(data)
                }

                // Fragments carrying a notification are only logged and never reach the consumer.
                !containsNotification
            }
            .onCompletion {
                // Runs on normal end, error or cancellation; clearing the job stops later
                // connection changes from restarting the pipe.
                channelPipeJobMutex.withLock {
                    stopFragmentationAccess()
                }
            }
    }

    override suspend fun send(data: ByteArray): Result<Unit> {
        // A released transceiver is reported as a bad request, before any connection check.
        releasedSanityCheck().exceptionOrNull()?.let { exception ->
            logger.logSendFragmentError(exception)
            return Result.failure(BadRequestFragmentationAccessError(exception))
        }
        connectionState.sanityCheck().exceptionOrNull()?.let { exception ->
            logger.logSendFragmentError(exception)
            return Result.failure(SendFragmentationAccessError(exception))
        }
        logger.logSendFragment()
        // A router failure is wrapped through the non-local return; success passes through
        // unchanged.
        return protocolRouter.send(data.asUByteArray())
            .onFailure { exception ->
                logger.logSendFragmentError(exception)
                return Result.failure(SendFragmentationAccessError(exception))
            }
    }

    override suspend fun release() {
        release(ReleaseState.RELEASED)
    }

    override suspend fun rebootAndRelease() {
        release(ReleaseState.RELEASED_WITH_REBOOT)
    }

    private suspend fun release(releaseState: ReleaseState) {
        // The released state is published before the cancellation is sent, so a receiver starting
        // afterwards fails its released check instead of waiting on the channel.
        _releaseState.emit(releaseState)
        // Cancel and notify methods awaiting receive should be visible via a CancellationException in the flow
        val cancelSendJob = scope.launch {
            fragmentsChannel.send(Result.failure(CancellationException("FragmentationAccess has been released")))
        }
        // After the release event is sent, we need to wait until all users do consume the
        // finished event from the receiver method and `inUse` is false
        inUse.first { !it }
        cancelSendJob.cancel()
    }

    private fun releasedSanityCheck(): Result<Unit> =
        if (!releaseState.isReleased()) {
            Result.success(Unit)
        } else {
            Result.failure(FragmentationAlreadyReleasedError())
        }

    /**
     * Syncs re-connection and detach of fragmentation.
     */
    private fun handleFragmentationStateBasedOnConnectionChanges() {
        connectionState
            // Drop the first event, as the initial connection set is handled properly not here.
            .drop(1)
            .onEach { connectionState ->
                channelPipeJobMutex.withLock {
                    when (connectionState) {
                        is ConnectionState.Disconnected -> {
                            // If we are not running yet, then someone has closed the transceiver
                            if (channelPipeJob != null) {
                                pauseFragmentationAccess()
                            }
                        }

                        is ConnectionState.Connected -> {
                            // If we are not running yet, then someone has closed the transceiver
                            if (channelPipeJob != null) {
                                // A fresh pipe is launched because the previous one was cancelled
                                // when the connection dropped.
                                resumeFragmentationAccess()
                            }
                        }

                        else -> { /* Other connection states play no role */ }
                    }
                }
            }.launchIn(scope)
    }

    /**
     * Cancels the data subscription, but worker remains subscribed to
     * updates of the connection state property.
     */
    private fun pauseFragmentationAccess() {
        mutexSanityCheck()
        logger.logFragmentationAccessPaused()
        channelPipeJob?.cancel()
    }

    /**
     * Resumes data subscriptions. Should be called when connection
     * is established.
     */
    private fun resumeFragmentationAccess() {
        mutexSanityCheck()
        channelPipeJob = createPipeBetweenRouterAndChannel()
        logger.logFragmentationAccessResumed()
    }

    /**
     * Stops and releases the worker. Used when the receiver flow completes.
     */
    private fun stopFragmentationAccess() {
        mutexSanityCheck()
        channelPipeJob?.cancel()
        channelPipeJob = null
    }

    private fun createPipeBetweenRouterAndChannel(): Job {
        mutexSanityCheck()
        return protocolRouter.fragmentationReceiver
            .onEach { fragment -> fragmentsChannel.send(fragment) }
            .launchIn(scope)
    }

    private fun mutexSanityCheck() {
        // Only checks that the mutex is held, not which coroutine holds it; throws
        // IllegalStateException otherwise.
        check(channelPipeJobMutex.isLocked) {
            "channelPipeJobMutex must be locked before calling this function"
        }
    }

    internal fun StateFlow<ReleaseState>.isReleased() =
        value.isReleased

    enum class ReleaseState {
        /**
         * Object was finished and in addition the device should be rebooted
         *
         * @see [FragmentationTransceiver.rebootAndRelease]
         */
        RELEASED_WITH_REBOOT,

        /**
         * Object was finished and the transceiver can not be reused.
         *
         * @see [FragmentationTransceiver.release]
         */
        RELEASED,

        /**
         * Object was not finished and is reusable. Initial state
         */
        NOT_RELEASED;

        /**
         * Both released states count as released; only NOT_RELEASED allows further use.
         */
        val isReleased: Boolean
            get() = this != NOT_RELEASED
    }
}
