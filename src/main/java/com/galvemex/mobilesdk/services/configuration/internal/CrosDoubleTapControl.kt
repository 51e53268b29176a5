/*
 * Keeps a per-device cache of double-tap control settings and writes changes to them through the
 * configuring component, suspending callers until the monitoring delegate reports the result. The
 * two update methods follow the same order: they run the service availability check, validate the
 * device set, reject the call while another double-tap update is in progress, and return success
 * early when the cache already matches. After that, each either writes straight from the cache or
 * first reads the controls and then hands off to a handler method that may call the update again.
 * The cache is replaced only by a successful read; writes made here leave it as it was.
 */
package com.galvemex.mobilesdk.services.configuration.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidDeviceSetReason
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.DeviceUtils
import com.galvemex.mobilesdk.services.configuration.DoubleTapAction
import com.galvemex.monitoring.MOFeature
import kotlin.coroutines.resume
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Reuses the service's handler, device list, monitoring delegate and request checks, and sends
 * every actual read and write through the configuring component.
 */
internal class CrosDoubleTapControl(
    private val configuring: Configuring,
    private val serviceImpl: ConfigurationServiceImpl
) {

    /**
     * Resolved with get() on every use and may yield null. The in-progress checks then evaluate to
     * false and let the call continue, and each suspending block resumes with an InternalError
     * instead of registering a callback.
     */
    private val delegate = serviceImpl.monitoringDelegate

    /**
     * Handler used only when applying read results to the cache.
     */
    private val handler: Handler = serviceImpl.handler
    /**
     * Keyed by device and empty until a successful read. It is replaced as a whole rather than
     * merged, so a device missing from a later read loses its cached entry.
     */
    internal var crosDoubleTapControls: MutableMap<PairedDevice, DoubleTapControlModel> = mutableMapOf()

    /**
     * Disposal only empties the cache. Callbacks already registered on the delegate are left
     * alone.
     */
    internal fun dispose() {
        clearAll()
    }

    /**
     * Changes the accept-end-call/accept-stream setting on all cached devices together. Failures
     * from the service check, the binaural check and the in-progress check return before anything
     * is read or written.
     */
    internal suspend fun updateAcceptEndCallOrAcceptStreamState(state: ConfigState): AsyncResult<Unit, SMError> =
        coroutineScope {
            PrivacyLoggerImpl.info(
                TAG,
                Public("CrosDoubleTapControl Updating updateAcceptEndCallOrAcceptStreamState to $state")
            )

            (serviceImpl.checkIfServiceCanPerformRequest(
                "updateAcceptEndCallOrAcceptStreamState: $state",
                MOFeature.CROS_DOUBLE_TAP_CONTROL
            ) as? AsyncResult.Failure)?.let { failure ->
                return@coroutineScope failure
            }

            // Validates the whole devicesToUse set at once. A failure here becomes an
            // InvalidDeviceSet error with the MissingBinauralGroupDevice reason.
            if (!DeviceUtils.validateBinauralDevices(serviceImpl.devicesToUse)) {
                PrivacyLoggerImpl.debug(
                    TAG,
                    Public("could not $state acceptEndCallOrAcceptStream, reason: One or more devices belong to a binaural group. Select both devices to be able to change acceptEndCallOrAcceptStream state")
                )
                return@coroutineScope AsyncResult.Failure(
                    SMError.InvalidArgument(
                        InvalidArgumentReason.InvalidDeviceSet(
                            InvalidDeviceSetReason.MissingBinauralGroupDevice(
                                "One or more devices belong to a binaural group. Select both devices to be able to change acceptEndCallOrAcceptStream state"
                            )
                        )
                    )
                )
            }

            // Only an explicit true blocks the request. A null delegate passes this check.
            if (delegate.get()?.isUpdatingCrosDoubleTapControl() == true) {
                PrivacyLoggerImpl.debug(
                    TAG,
                    Public("could not update acceptEndCallOrAcceptStream, reason: An existing crosDoubleTapControl update is in progress, please try again later")
                )
                return@coroutineScope AsyncResult.Failure(
                    SMError.InvalidRequest(
                        InvalidRequestReason.InvalidState("An existing crosDoubleTapControl update is in progress, please try again later")
                    )
                )
            }

            // early return if all devices are in the desired state
            if (crosDoubleTapControls.configState() == state) {
                PrivacyLoggerImpl.debug(
                    TAG,
                    Public("Ignoring acceptEndCallOrAcceptStream $state request, reason: state already $state")
                )
                return@coroutineScope AsyncResult.Success(Unit)
            }

            // The copy below only replaces the accept state and keeps each model's double tap
            // action. The write can therefore go ahead from the cache only when those actions are
            // already known; otherwise the controls are read first.
            if (crosDoubleTapControls.allAreNotNullDoubleTapActions()) {
                PrivacyLoggerImpl.debug(
                    TAG,
                    Public("Existing doubleTapControls found. Using them to update the state.")
                )

                // The caller stays suspended until the delegate's update callback resumes it. If
                // the coroutine is cancelled, the handler only logs; a write that was already
                // issued is not undone.
                return@coroutineScope suspendCancellableCoroutine<AsyncResult<Unit, SMError>> { continuation ->
                    val monitoringDelegate = delegate.get()
                        ?: return@suspendCancellableCoroutine continuation.resume(AsyncResult.Failure(SMError.InternalError("Failure updating acceptEndCallOrAcceptStream, reason: monitoring delegate unavailable")))
                    // The callback is registered before the write at the end of this block, so a
                    // result that arrives quickly still has a listener to resume.
                    monitoringDelegate.addUpdateCrosDoubleTapControlCallback { result ->
                        continuation.resume(result)
                        { error, _, _ ->
                            // cancellation handler
                            PrivacyLoggerImpl.error(
                                TAG,
                                Public("updateAcceptEndCallOrAcceptStreamState cancelled: $error")
                            )
                        }
                    }
                    // Update acceptEndCallOrAcceptStream value
                    val desired =
                        crosDoubleTapControls.mapValues { (_, v) ->
                            v.copy(acceptEndCallOrAcceptStreamState = state.toAcceptEndCallOrAcceptStreamState())
                        }.toMutableMap()
                    // Sends one model for every cached device. For example, with two cached
                    // devices both get the new accept state and each keeps its own action. The
                    // cache itself is not changed here.
                    configuring.writeCrosDoubleTapControl(desired)
                }
            } else {
                PrivacyLoggerImpl.debug(
                    TAG,
                    Public("Missing crosDoubleTapControls info. Reading them first to be able to update the states.")
                )

                // Starting async and awaiting it at once runs the read in sequence. This scope
                // resumes only after the read callback fires.
                val readRequest = async {
                    readCrosDoubleTapControl()
                }.await()

                return@coroutineScope handleReadCrosDoubleTapControlResult(readRequest, state)
            }
        }

    private suspend fun handleReadCrosDoubleTapControlResult(
        readRequest: AsyncResult<Map<PairedDevice, DoubleTapControlModel>, SMError>,
        state: ConfigState
    ): AsyncResult<Unit, SMError> {
        return when (readRequest) {
            is AsyncResult.Success -> {
                PrivacyLoggerImpl.debug(
                    TAG,
                    Public("Finished reading acceptEndCallOrAcceptStream, calling updateAcceptEndCallOrAcceptStreamState again")
                )
                // The check uses the returned map, but the retry works from the cache and runs
                // every check again from the start. An empty result also leads to a retry.
                if (readRequest.result.isEmpty() || readRequest.result.values.all { it.hasValidAcceptEndCallOrAcceptStreamState() }) {
                    return updateAcceptEndCallOrAcceptStreamState(state)
                }
                PrivacyLoggerImpl.error(
                    TAG,
                    Public("Failed to update updateAcceptEndCallOrAcceptStreamState, reason: failed to read controls")
                )
                // Reached when any returned model lacks a double tap action or has an accept state
                // that isValid rejects.
                AsyncResult.Failure(SMError.InternalError("Failed to update updateAcceptEndCallOrAcceptStreamState, reason: failed to read controls"))
            }

            is AsyncResult.Failure -> {
                // The read error is passed on only as its description inside an InternalError, so
                // its original error type is not kept.
                val message =
                    "Failure updating acceptEndCallOrAcceptStream, reason: ${readRequest.error.description}"
                PrivacyLoggerImpl.error(TAG, Public(message))
                AsyncResult.Failure(SMError.InternalError(message))
            }
        }
    }

    /**
     * False for a missing model or a null action. Otherwise the result depends on isValid; for
     * example, a model with an action but an invalid accept state gives false. As a member
     * extension, it is usable only inside this class.
     */
    fun DoubleTapControlModel?.hasValidAcceptEndCallOrAcceptStreamState(): Boolean =
        this?.doubleTapAction != null && this.acceptEndCallOrAcceptStreamState.isValid()


    /**
     * Changes the double tap action of one device and writes only that device's model. The accept
     * state is taken from the cached entry because both fields go into a single write.
     */
    internal suspend fun updateCrosDoubleTapAction(
        device: PairedDevice, action: DoubleTapAction
    ): AsyncResult<Unit, SMError> = coroutineScope {
        PrivacyLoggerImpl.info(
            TAG,
            Public("Updating crosDoubleTapAction for "),
            Private(device.bluetoothName),
            Public("to $action")
        )

        (serviceImpl.checkIfServiceCanPerformRequest(
            "updateCrosDoubleTapAction",
            MOFeature.CROS_DOUBLE_TAP_CONTROL,
        ) as? AsyncResult.Failure)?.let { failure ->
            return@coroutineScope failure
        }

        // Membership is decided by PairedDevice equality against the service's current device
        // list.
        if (!serviceImpl.devicesToUse.contains(device)) {
            PrivacyLoggerImpl.debug(
                TAG,
                Public("Cannot update crosDoubleTapAction, reason: passed device is not in the list of current devices")
            )
            return@coroutineScope AsyncResult.Failure(
                SMError.InvalidRequest(
                    InvalidRequestReason.InvalidState("Cannot update crosDoubleTapAction, reason: passed device is not in the list of current devices")
                )
            )
        }

        if (delegate.get()?.isUpdatingCrosDoubleTapControl() == true) {
            PrivacyLoggerImpl.debug(
                TAG,
                Public("could not update crosDoubleTapAction, reason: An existing CROS double tap action update is in progress, please try again later")
            )
            return@coroutineScope AsyncResult.Failure(
                SMError.InvalidRequest(
                    InvalidRequestReason.InvalidState("An existing CROS double tap action update is in progress, please try again later")
                )
            )
        }

        // early return if the device already has the desired action
        if (crosDoubleTapControls[device]?.doubleTapAction == action) {
            PrivacyLoggerImpl.debug(
                TAG,
                Public("Ignoring request to update crosDoubleTapAction to $action, reason: action already is $action")
            )
            return@coroutineScope AsyncResult.Success(Unit)
        }

        val deviceControl = crosDoubleTapControls[device]
        // A device with no cached entry fails this check, which sends the call down the read path.
        return@coroutineScope if (deviceControl.hasValidAcceptEndCallOrAcceptStreamState()) {
            PrivacyLoggerImpl.verbose(
                TAG,
                Public("doubleTapControls cache is available, proceeding with updateCrosDoubleTapAction")
            )
            suspendCancellableCoroutine<AsyncResult<Unit, SMError>> { cancellableContinuation ->
                val monitoringDelegate = delegate.get()
                    ?: return@suspendCancellableCoroutine cancellableContinuation.resume(AsyncResult.Failure(SMError.InternalError("Failure updating crosDoubleTapAction, reason: monitoring delegate unavailable")))
                monitoringDelegate.addUpdateCrosDoubleTapControlCallback { result ->
                    cancellableContinuation.resume(result)
                    { error, _, _ ->
                        // cancellation handler
                        PrivacyLoggerImpl.error(
                            TAG,
                            Public("updateCrosDoubleTapAction cancelled: $error")
                        )
                    }
                }
                // The entry is non-null here because the validity check above returned true. The
                // new model pairs the requested action with the cached accept state.
                deviceControl?.also { dev ->
                    val desired = DoubleTapControlModel(action, dev.acceptEndCallOrAcceptStreamState)
                    configuring.writeCrosDoubleTapControl(mutableMapOf(device to desired))
                }
            }
        } else {
            PrivacyLoggerImpl.verbose(
                TAG,
                Public("crosDoubleTapControls cache is empty, first reading it before updating it")
            )
            // Same sequential read as in the accept-state update. The handler below decides
            // whether to retry.
            val readRequest = async {
                readCrosDoubleTapControl()
            }.await()

            return@coroutineScope handleReadCrosDoubleTapControlRequest(readRequest, device, action)
        }
    }

    /**
     * Unlike the accept-state handler, this one checks only the cached entry for the requested
     * device, not the returned map.
     */
    private suspend fun handleReadCrosDoubleTapControlRequest(
        readRequest: AsyncResult<Map<PairedDevice, DoubleTapControlModel>, SMError>,
        device: PairedDevice,
        action: DoubleTapAction
    ): AsyncResult<Unit, SMError> {
        return when (readRequest) {
            is AsyncResult.Success -> {
                PrivacyLoggerImpl.verbose(
                    TAG,
                    Public("Finished reading crosDoubleTapControls, calling updateCrosDoubleTapAction again")
                )
                // A successful read that leaves this device without a valid cached entry does not
                // retry. It falls through to the InternalError below.
                if (crosDoubleTapControls[device].hasValidAcceptEndCallOrAcceptStreamState()) {
                    return updateCrosDoubleTapAction(device, action)
                }

                PrivacyLoggerImpl.error(
                    TAG,
                    Public("Failed to update crosDoubleTapAction, reason: unable to read required info for the write")
                )
                AsyncResult.Failure(SMError.InternalError("Failed to update crosDoubleTapAction, reason: unable to read required info for the write"))
            }

            is AsyncResult.Failure -> {
                val message =
                    "Failure updating crosDoubleTapControl, reason: ${readRequest.error.description}"
                PrivacyLoggerImpl.error(TAG, Public(message))
                // Wraps the read error's description in an InternalError, as the other handler
                // does.
                AsyncResult.Failure(SMError.InternalError(message))
            }
        }
    }

    /**
     * Reads the controls for the current devices. If the service check fails, its error is
     * returned without reaching the delegate.
     */
    internal suspend fun readCrosDoubleTapControl(): AsyncResult<Map<PairedDevice, DoubleTapControlModel>, SMError> {
        PrivacyLoggerImpl.verbose(TAG, Public("readCrosDoubleTapControl"))

        when (val result = serviceImpl.checkIfServiceCanPerformRequest(
            "readCrosDoubleTapControl",
            MOFeature.CROS_DOUBLE_TAP_CONTROL,
        )) {
            is AsyncResult.Success -> {
                return suspendCancellableCoroutine { cancellableContinuation ->
                    val monitoringDelegate = delegate.get()
                        ?: return@suspendCancellableCoroutine cancellableContinuation.resume(AsyncResult.Failure(SMError.InternalError("Failure reading crosDoubleTapControl, reason: monitoring delegate unavailable")))
                    // Each result is first passed to the cache handling and then returned to the
                    // caller unchanged, so the caller receives the same map that is used for the
                    // cache.
                    monitoringDelegate.addReadCrosDoubleTapControlCallback { result ->
                        handleCrosDoubleTapControlReadResults(result)
                        cancellableContinuation.resume(result)
                        { error, _, _ ->
                            // cancellation handler
                            PrivacyLoggerImpl.error(
                                TAG,
                                Public("doubleTapControl.readCrosDoubleTapControl cancelled: $error")
                            )
                        }
                    }

                    // The read is triggered only after the callback is registered, for the same
                    // reason as the writes.
                    configuring.readCrosDoubleTapControl()
                }
            }

            is AsyncResult.Failure -> return AsyncResult.Failure(result.error)
        }
    }

    /**
     * Runs through handler.asyncCond. A failed read is only logged and the existing cache is kept;
     * a successful read replaces the cache with a mutable copy of the returned map.
     */
    private fun handleCrosDoubleTapControlReadResults(result: AsyncResult<Map<PairedDevice, DoubleTapControlModel>, SMError>) =
        handler.asyncCond {
            when (result) {
                is AsyncResult.Failure -> PrivacyLoggerImpl.error(
                    TAG,
                    Public("Error reading CrosDoubleTapControl, reason: ${result.error.description}")
                )

                is AsyncResult.Success -> updateCrosDoubleTapControls(result.result.toMutableMap())
            }
        }

    private fun updateCrosDoubleTapControls(controls: MutableMap<PairedDevice, DoubleTapControlModel>) {
        PrivacyLoggerImpl.verbose(
            TAG,
            Public("updateCrosDoubleTapControls:"),
            Private(
                controls.toString()
            )
        )

        // Assigns the new map instead of copying entries into the old one, so earlier references
        // to the cache keep the old values.
        crosDoubleTapControls = controls
    }

    internal fun clearAll() {
        // Empties the current map in place rather than assigning a new one.
        crosDoubleTapControls.clear()
    }
}
