package com.galvemex.mobilesdk.services.common.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.ConnectionFailureReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.ObserverToken
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.isCrosTxDevice
import com.galvemex.mobilesdk.common.internal.logging.LogExtensions
import com.galvemex.mobilesdk.common.internal.logging.LogMessage
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceService
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.Result
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.mobilesdk.services.common.internal.connection.ServiceConnectionState
import com.galvemex.mobilesdk.services.common.internal.startservicevalidator.ServiceStateStartServiceValidator
import com.galvemex.mobilesdk.services.common.internal.startservicevalidator.StartServiceValidator

/**
 * An abstract base device service class that implements common properties/methods for device services.
 */
internal abstract class BaseDeviceServiceImpl(
    val devicesToUse: Set<PairedDevice>,
    handler: Handler,
    val connectionService: InternalConnectionService,
) : DisposableServiceImpl(handler), DeviceService {

    override val devices = Observable(devicesToUse, handler)
    /**
     * Every device in devicesToUse starts as STOPPED, so the map always has one entry per device
     * from construction on.
     */
    override val deviceStates: Observable<Map<PairedDevice, DeviceState>> = Observable(createDefaultDeviceStateMap(devicesToUse), handler)
    override val serviceState = Observable(ServiceState.STOPPED, handler)

    /**
     * Callback that will be called when an [SMError] occurs.
     */
    protected var errorCallback: ((SMError) -> Unit)? = null

    /**
     * The stopResult present at the time of calling checkAndStartService() which will be cancelled if a new service start request is requested.
     */
    protected var stopResultCallback: ((AsyncResult<Unit, SMError>) -> Unit)? = null

    /**
     * `ServiceStateStartServiceValidator` to check if service can be started or not depending on its [ServiceState].
     */
    protected val serviceStateStartServiceValidator: ServiceStateStartServiceValidator by lazy {
        ServiceStateStartServiceValidator(serviceState)
    }

    /**
     * Cancels the pending [stopResultCallback], if any, because a subsequent start request supersedes it.
     */
    private fun checkAndCancelStopServiceCallback() {
        // The pending stop caller gets a RequestCanceled failure, so it never waits on a stop that
        // a later start has overridden.
        val err = SMError.RequestCanceled("Stop request aborted by a subsequent start request.")
        stopResultCallback?.invoke(AsyncResult.Failure(err))
        // Cleared after invoking, so a stop callback is completed at most once.
        stopResultCallback = null
    }

    /**
     * List of `StartServiceValidator` to check if service can be started or not depending on... well, it depends on the service.
     * This should be set to [ServiceStateStartServiceValidator] by default but any service can override this with their own list of validators.
     */
    protected open val startServiceValidators: List<StartServiceValidator> = listOf(serviceStateStartServiceValidator)

    /**
     * Starts the service after first checking if the service can be started in
     * the current state of the service (see doc [canServiceStart]). If the check fails, the service will not start.
     * @param work the actual service start logic itself
     *
     * @param result a callback to be captured
     */
    protected fun checkAndStartService(result: ((AsyncResult<Unit, SMError>) -> Unit)?, work: () -> Unit) {
        asyncCondCheckDisposed(TAG, "checkAndStartService()") {
            val canStartService = canServiceStart(result)
            if (!canStartService) return@asyncCondCheckDisposed

            // This runs only after every validator has passed, so a rejected start leaves any
            // pending stop callback untouched.
            checkAndCancelStopServiceCallback()

            // ==========================================
            //      RUN THE ACTUAL SERVICE START
            // ==========================================
            work()
        }
    }

    /**
     * Checks if the service can be started in the current state of the service.
     *
     * @param result a callback to be captured
     * @return true if the service can be started, false otherwise.
     */
    private fun canServiceStart(result: ((AsyncResult<Unit, SMError>) -> Unit)?): Boolean {
        PrivacyLoggerImpl.verbose(TAG, Public("canServiceStart()"))
        startServiceValidators.forEach { startServiceValidator ->
            val validationResult = startServiceValidator.validate()
            // The first failing validator decides the outcome and later validators are not run.
            // With a null result the rejection is silent.
            if (validationResult is Result.Failure) {
                // Service cannot be started. Return error.
                result?.invoke(AsyncResult.Failure(validationResult.error))
                return false
            }
        }
        // An empty validator list always allows the start.
        return true
    }

    /**
     * Requests the [connectionService] to [InternalConnectionService.start].
     *
     * @param result a callback to be captured
     * @param onSuccess a runnable to be executed if the connection service starts successfully.
     */
    protected fun startConnectionService(result: ((AsyncResult<Unit, SMError>) -> Unit)?, onSuccess: () -> Unit) {
        connectionService.start(
            resultCallback = { r ->
                when (r) {
                    is AsyncResult.Success -> {
                        // Connection was successful, we can now start the other steps
                        PrivacyLoggerImpl.verbose(TAG, Public("Received Success from starting ConnectionService"))
                        // onSuccess runs before result is invoked, so the caller hears of success
                        // only after the follow-up steps have been triggered.
                        onSuccess()
                    }
                    is AsyncResult.Failure -> {
                        PrivacyLoggerImpl.error(TAG, Public("Received Failure from starting ConnectionService, reason: ${r.error}"))
                        // A start failure reaches both errorCallback and result.
                        errorCallback?.invoke(r.error)
                    }
                }
                result?.invoke(r)
            },
            errorCallback = { error ->
                errorCallback?.invoke(error)

                if (error.isNonRetryable()) {
                    // errorCallback is told first, then the service stops. This branch is taken
                    // only for IncompatibleFirmwareVersions connection failures.
                    handleNonRetryableError(error)
                }
            },
        )
    }

    /**
     * A non-retryable error does not lead to further reconnection attempts; the service is stopped and disposed instead.
     */
    private fun handleNonRetryableError(error: SMError) {
        val tagLog = (error as? SMError.ConnectionFailure)?.let { failure ->
            with(LogExtensions) { SerialNumber(failure.device.serialNumber).toTagLog() }
        } ?: emptyArray<LogMessage>()
        PrivacyLoggerImpl.error(TAG, *tagLog, Public("Error ${error::class.java.simpleName} is not retryable. Stopping Service..."))
        // An SMException from stop is swallowed so it cannot escape this error callback. dispose
        // only runs from the stop completion.
        try {
            stop { dispose() }
        } catch (e: SMException) {
            // Noop
        }
    }

    /**
     * Extension function to check whether an [SMError] is considered a non-retryable [SMError.ConnectionFailure] error.
     */
    private fun SMError.isNonRetryable() =
        this is SMError.ConnectionFailure && this.reason is ConnectionFailureReason.IncompatibleFirmwareVersions

    /**
     * Method used to register to ConnectionService events.
     *
     * @param newConnectionState callback to be called when a new [ServiceConnectionState] event is emitted.
     */
    protected fun observeConnectionServiceEvents(newConnectionState: (ServiceConnectionState) -> Unit) {
        val callerMethodName = "observeConnectionServiceEvents()"
        // A disposed service never registers.
        if (checkAndLogIfDisposed(TAG, callerMethodName)) return

        PrivacyLoggerImpl.verbose(TAG, Public("Registering to ConnectionService events"))
        // Repeated calls keep the first registration, so a newConnectionState passed in a later
        // call is ignored until unregisterConnectionServiceEvents is called.
        if (connectionServiceObserverToken == null) {
            // Each emission re-checks disposal, because the service may be disposed after
            // registering while the observer is still attached.
            connectionServiceObserverToken = connectionService.state.register { connectionState ->
                asyncCondLogDisposed(TAG, callerMethodName) { newConnectionState(connectionState) }
            }
        }
    }

    /**
     * @see observeConnectionServiceEvents
     */
    protected fun unregisterConnectionServiceEvents() {
        PrivacyLoggerImpl.verbose(TAG, Public("Unregistering from ConnectionService events"))
        connectionServiceObserverToken?.unregister()
        // Nulling the token makes repeated unregister calls harmless and allows registering again.
        connectionServiceObserverToken = null
    }

    /**
     * Connection service observer token reference.
     */
    private var connectionServiceObserverToken: ObserverToken? = null

    /**
     * Disposes the connectionService when disposed
     */
    override fun dispose() {
        // The connection service is disposed before the base class dispose runs.
        connectionService.dispose()
        super.dispose()
    }

    /**
     * Creates a map of all the given [PairedDevice]s, each with a default [DeviceState] value of [DeviceState.STOPPED].
     */
    private fun createDefaultDeviceStateMap(devices: Set<PairedDevice>): Map<PairedDevice, DeviceState> {
        return devices.associateWith { DeviceState.STOPPED }.toMutableMap()
    }

    /**
     * Performs an `any` on the `devicesToUse` and returns true if any device in it is CROS device
     */
    internal fun anyDeviceIsCrosTx(): Boolean {
        // Returns false for an empty device set.
        return devicesToUse.any { it.isCrosTxDevice }
    }

    /**
     * Performs an `all` on the `devicesToUse` and returns true if all devices in it are CROS device
     */
    internal fun allDevicesAreCrosTx(): Boolean {
        // Returns true for an empty device set, because all is vacuously true.
        return devicesToUse.all { it.isCrosTxDevice }
    }
}
