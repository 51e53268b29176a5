/*
 * Manages one SDK service per component: it fetches a service adapter, starts and stops it, and
 * turns the service's own state into a component state flow. startConnection and stopConnection
 * run under one mutex. Each waits for the SDK callback through suspendUntilFirstEmit, which gives
 * up after a fixed delay. Service states are copied into _componentStateFlow. The derived
 * componentStateFlow runs onServiceStopped when a non-STOPPED state becomes STOPPED; this cancels
 * serviceScope work, disposes the service and drops the adapter, so the next start fetches a fresh
 * one.
 */
package app.ixsaria.data.repositories.sdkbasedrepositories

import app.ixsaria.data.mappers.toFailReason
import app.ixsaria.data.mappers.toHiActionResponse
import app.ixsaria.data.mappers.toHiComponentState
import app.ixsaria.data.repositories.sdkbasedrepositories.interfaces.SdkRepositoryModifier
import app.ixsaria.data.sdkservicemanager.ServiceStateHandler
import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.ErrorReport
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiComponentState
import app.ixsaria.domain.models.HiFailReason

import com.galvemex.mobilesdk.common.Disposable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.common.AsyncResult

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.runningReduce
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Base class for SDK-backed components that handles the service lifecycle and the component state.
 */
abstract class MobileSdkComponent<S : Disposable>(
    override val hiComponent: HiComponent,
    ioDispatcher: CoroutineDispatcher,
    override val logger: AppLogger,
    private val exceptionLogger: ExceptionLogger,
    componentStateScope: CoroutineScope,
) : ServiceStateHandler, SdkRepositoryModifier<S> {

    /**
     * SupervisorJob keeps one failing child from cancelling its siblings or the scope itself.
     * onServiceStopped only cancels children, so the scope stays usable for the next start.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + ioDispatcher)

    /**
     * Lifecycle state of the current service; cleared by resetServiceLifecycle().
     */
    private var serviceAdapter: ServiceAdapter<S>? = null
    /**
     * Job that copies the adapter's service states into _componentStateFlow. It is cancelled on
     * reset, so a disposed service no longer feeds the flow.
     */
    private var serviceStateObserverJob: Job? = null

    /**
     * Serializes startConnection, stopConnection and the STOPPED cleanup in componentStateFlow.
     * The lock is not reentrant, so that cleanup waits until a start or stop in progress returns.
     */
    private val startStopMutex = Mutex()

    /**
     * With replay 1 and DROP_OLDEST, emit never suspends, and a late collector such as the wait
     * for STOPPED in stopConnectionInternal sees the latest state at once.
     */
    private val _componentStateFlow = MutableSharedFlow<HiComponentState>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * runningReduce passes the first value through unchanged and runs the lambda from the second
     * value on. There it records each new state under the component's key.
     */
    override val componentStateFlow: Flow<HiComponentState> = _componentStateFlow
        .runningReduce { previousState, newState ->
            exceptionLogger.addCustomKeyValue(hiComponent.toKeyName(), newState.name)
            // Cleanup runs only on the edge into STOPPED. For STARTED, STOPPING, STOPPED, STOPPED
            // it runs once, at the first STOPPED.
            if (newState == HiComponentState.STOPPED && previousState != HiComponentState.STOPPED) {
                startStopMutex.withLock { onServiceStopped() }
            }
            newState
        }.stateIn(componentStateScope, SharingStarted.Eagerly, HiComponentState.STOPPED)

    /**
     * Null means no failure is pending. Start and stop clear it before they act.
     */
    override val hiActionFailReasonFlow = MutableStateFlow<HiFailReason?>(null)

    override val service: S?
        get() = serviceAdapter?.service

    override suspend fun resetFailReason() = hiActionFailReasonFlow.emit(null)

    override suspend fun setComponentNotReadyToStartReason(failReason: HiFailReason) {
        hiActionFailReasonFlow.emit(failReason)
    }

    /**
     * An adapter that already exists counts as started or starting, so a second call only logs and
     * reports Success. An SMException thrown by the SDK becomes a COMPONENT_ERROR fail, with
     * cleanup.
     */
    final override suspend fun startConnection(): HiActionResponse =
        startStopMutex.withLock {
            try {
                if (serviceAdapter == null) {
                    startConnectionInternal()
                } else {
                    val state = getServiceState()
                    logger.w(
                        FunctionalArea.SDK_MANAGER,
                        "$hiComponent service is already $state, skipping startConnection",
                    )
                    HiActionResponse.Success
                }
            } catch (exception: SMException) {
                handleStartError(exception.error.description)
            }
        }

    /**
     * The fail reason is cleared before stopping, so a stale start failure does not outlive the
     * stop.
     */
    final override suspend fun stopConnection(): HiActionResponse =
        startStopMutex.withLock {
            try {
                hiActionFailReasonFlow.emit(null)
                stopConnectionInternal()
            } catch (exception: SMException) {
                logStopError(exception.error)
                HiActionResponse.Fail(HiFailReason.COMPONENT_ERROR, exception.message)
            }
        }

    /**
     * Jobs launched here are cancelled by onServiceStopped, together with any stop that
     * handleResult launched.
     */
    override fun launchInServiceScope(block: suspend CoroutineScope.() -> Unit): Job =
        serviceScope.launch(block = block)

    private suspend fun startConnectionInternal(): HiActionResponse {
        // The fetched adapter is stored before the null check. A null provider leaves
        // serviceAdapter null, so the next start asks again.
        val adapter = serviceAdapter ?: getServiceProvider().also { serviceAdapter = it }
        if (adapter == null) return handleStartError(SERVICE_NULL_ERROR)
        logger.i(FunctionalArea.SDK_MANAGER, "$hiComponent service is starting")
        hiActionFailReasonFlow.emit(null)
        // Hook for subclasses, run after the fail reason is cleared and before the SDK start call.
        beforeStart()
        return startService(adapter)
    }

    protected open fun beforeStart() {}

    private suspend fun startService(adapter: ServiceAdapter<S>): HiActionResponse {
        // Prefers the adapter's current state value over the emitted one when it is non-null.
        serviceStateObserverJob = adapter.serviceState?.observeNotNullSyncOn(_componentStateFlow) {
            (adapter.serviceState?.value ?: it).toHiComponentState()
        }
        // Returns the first of: the mapped start result, an onError fail, or
        // COMPONENT_NOT_RESPONDING after 30 seconds.
        return suspendUntilFirstEmit(
            timeout = COMPONENT_START_NOT_RESPONDING_DELAY,
            block = { emit ->
                adapter.start(
                    onResult = { result ->
                        val response = handleResult(adapter, result)
                        emit.trySend(response)
                    },
                    onError = { error ->
                        hiActionFailReasonFlow.tryEmit(error.toFailReason())
                        logStartError(error)
                        emit.trySend(HiActionResponse.Fail(description = error.description))
                    },
                )
            },
        )
    }

    private suspend fun stopConnectionInternal(): HiActionResponse {
        // Without an adapter there is nothing to stop, and the state flow is left unchanged.
        val adapter = serviceAdapter ?: return HiActionResponse.Success
        logger.v(FunctionalArea.SDK_MANAGER, "Stopping $hiComponent... Current state: ${getServiceState()}")
        // A null state (no serviceState on the adapter) also takes the stop path. Only an explicit
        // STOPPED skips it.
        if (getServiceState() != HiComponentState.STOPPED) {
            return suspendUntilFirstEmit(
                timeout = COMPONENT_STOP_NOT_RESPONDING_DELAY,
                onTimeout = { onServiceStopped() },
                block = { emit ->
                    adapter.stop { response ->
                        if (response is AsyncResult.Failure) logStopError(response.error)
                        // A service already stopping by itself refuses the stop: its own stop is
                        // awaited, so that what starts next does not meet it still running.
                        if (response is AsyncResult.Failure && getServiceState() == HiComponentState.STOPPING) {
                            // Because the flow replays, first returns at once if STOPPED was
                            // already emitted. The launch belongs to the producer scope, so
                            // take(1) or the timeout cancels it.
                            emit.launch { _componentStateFlow.first { it == HiComponentState.STOPPED }; emit.send(HiActionResponse.Success) }
                        } else emit.trySend(response.toHiActionResponse())
                    }
                },
            )
        }
        logger.v(FunctionalArea.SDK_MANAGER, "Component $hiComponent already STOPPED")
        // Emitting STOPPED triggers the cleanup in componentStateFlow if the previous state
        // differed. That cleanup runs after this call releases the mutex.
        updateComponentState(HiComponentState.STOPPED)
        return HiActionResponse.Success
    }

    private suspend fun handleStartError(errorDescription: String): HiActionResponse {
        logStartError(SMError.InternalError(errorDescription))
        // Cleans up at once rather than through the state flow, since no STOPPED state may ever be
        // emitted after a failed start.
        onServiceStopped()
        return HiActionResponse.Fail(HiFailReason.COMPONENT_ERROR, errorDescription)
    }

    protected open fun logStartError(error: SMError) {
        logError("$hiComponent service start failed. Reason: ${error.description}")
    }

    internal fun logStopError(smError: SMError) {
        logError("$hiComponent service stopping failed. Reason: ${smError.description}")
    }

    private fun logError(message: String) {
        logger.w(FunctionalArea.SDK_MANAGER, message)
        exceptionLogger.logMessage(message)
    }

    /**
     * On success, observation starts on the adapter's service. On failure, the reason is published
     * and a stop is launched in serviceScope; it runs outside the mutex, so it does not wait for
     * startConnection to return.
     */
    internal fun handleResult(adapter: ServiceAdapter<S>, result: AsyncResult<Unit, SMError>): HiActionResponse =
        result.toHiActionResponse().also { response ->
            when (result) {
                is AsyncResult.Success -> {
                    logger.i(FunctionalArea.SDK_MANAGER, "$hiComponent service started successfully")
                    adapter.service.startObserving()
                }

                is AsyncResult.Failure -> {
                    hiActionFailReasonFlow.tryEmit(result.error.toFailReason())
                    logStartError(result.error)
                    launchInServiceScope { stopConnectionInternal() }
                }
            }
        }

    /**
     * Cleans up the service: cancels the work in the service scope, disposes the service and
     * resets the lifecycle state.
     */
    protected open suspend fun onServiceStopped() {
        logger.i(FunctionalArea.SDK_MANAGER, "Cleaning up $hiComponent service")
        // Cancellation comes first, so no launched work touches the service while it is disposed.
        serviceScope.coroutineContext.cancelChildren()
        // This must precede resetServiceLifecycle, because service reads serviceAdapter and is
        // null after the reset.
        service?.dispose()
        resetServiceLifecycle()
    }

    protected fun resetServiceLifecycle() {
        // Clearing the adapter makes the next startConnection fetch a new provider instead of
        // skipping.
        serviceAdapter = null
        serviceStateObserverJob?.cancel()
        serviceStateObserverJob = null
    }

    /**
     * A null return makes startConnection fail with SERVICE_NULL_ERROR.
     */
    abstract suspend fun getServiceProvider(): ServiceAdapter<S>?

    abstract fun S.startObserving()

    /**
     * Lets subclasses push a state directly. Because of the flow's buffer settings, this emit does
     * not suspend.
     */
    protected suspend fun updateComponentState(state: HiComponentState) {
        _componentStateFlow.emit(state)
        logger.d(FunctionalArea.SDK_MANAGER, "$hiComponent component state updated to $state")
    }

    /**
     * Wraps a callback-based SDK call as a single suspending result.
     */
    private suspend fun suspendUntilFirstEmit(
        timeout: Duration,
        onTimeout: suspend () -> Unit = {},
        block: suspend (producerScope: ProducerScope<HiActionResponse>) -> Unit,
    ): HiActionResponse = callbackFlow {
        block(this)
        // Keeps the flow open until take(1) has the first response or the timeout cancels it.
        awaitClose()
    }.take(1).timeout(timeout).catch { cause ->
        if (cause !is TimeoutCancellationException) throw cause
        logger.e(FunctionalArea.SDK_MANAGER, "$hiComponent service did not respond within $timeout")
        // The same stop report is sent when a start times out as well.
        exceptionLogger.sendReport(ErrorReport.ComponentNotStoppingReport("$hiComponent didn't stop before $timeout"))
        onTimeout()
        emit(
            HiActionResponse.Fail(
                HiFailReason.COMPONENT_NOT_RESPONDING,
                "Service did not respond within $timeout",
            ),
        )
    }.first()

    /**
     * Null when no adapter exists or the adapter exposes no serviceState.
     */
    private fun getServiceState(): HiComponentState? = serviceAdapter?.serviceState?.value?.toHiComponentState()

    companion object {
        const val SERVICE_NULL_ERROR = "Service is null"
        val COMPONENT_START_NOT_RESPONDING_DELAY: Duration get() = 30.seconds
        val COMPONENT_STOP_NOT_RESPONDING_DELAY: Duration get() = 40.seconds

        // The key under which the latest component state is recorded in the exception logger.
        fun HiComponent.toKeyName() = "$this SERVICE STATE"
    }
}
