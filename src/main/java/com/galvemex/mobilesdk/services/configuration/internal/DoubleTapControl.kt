/*
 * Keeps a per-device cache of double-tap controls and sends reads and writes through
 * `configuring`, waiting for each outcome on a callback registered with the weakly held monitoring
 * delegate. Each update first checks that the service can run the request and that no double-tap
 * update is in progress. It returns success at once when the cache already matches. If the cache
 * lacks the data the write needs, the update reads the controls first and then calls itself again,
 * so every check runs a second time. Read results replace the cache, and `dispose`/`clearAll`
 * empty it, so the next update must read again.
 */
package com.galvemex.mobilesdk.services.configuration.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidDeviceSetReason
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.DeviceUtils
import com.galvemex.mobilesdk.services.common.internal.extensions.toFlattenedTypedArray
import com.galvemex.mobilesdk.services.configuration.DoubleTapAction
import com.galvemex.mobilesdk.services.monitoring.internal.MonitoringDelegateImpl
import com.galvemex.monitoring.MOFeature
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Class responsible for reading and updating of the double-tap controls
 */
internal class DoubleTapControl(private val configuring: Configuring, private val serviceImpl: ConfigurationServiceImpl) {
    /**
     * Held weakly, so every suspending path checks it and resumes with an InternalError when it is
     * gone instead of waiting forever.
     */
    private val delegate: WeakReference<MonitoringDelegateImpl> = serviceImpl.monitoringDelegate

    /**
     * Used only to apply read results to the cache, through `asyncCond`.
     */
    private val handler: Handler = serviceImpl.handler

    /**
     * The double-tap controls found on the targeted device(s). This is updated when the results of
     * readDoubleTapControl arrive.
     */
    private var doubleTapControls = mutableMapOf<PairedDevice, DoubleTapControlModel>()

    /**
     * Emptying the cache means the next update has to go through a read before it can write.
     */
    internal fun dispose() = clearAll()

    /**
     * Writes the "accept end call or accept stream" state to the current devices.
     *
     * @param state the state to write
     *
     * @return request result, either Success or Error
     *
     * @see readDoubleTapControl
     */
    internal suspend fun updateAcceptEndCallOrAcceptStreamState(state: ConfigState) = coroutineScope<AsyncResult<Unit, SMError>> {
        PrivacyLoggerImpl.info(TAG, Public("DoubleTapControl Updating updateAcceptEndCallOrAcceptStreamState to $state"))

        // A failed check is returned unchanged as this call's result.
        serviceImpl.checkIfServiceCanPerformRequest(
            "updateAcceptEndCallOrAcceptStreamState",
            feature = MOFeature.DOUBLE_TAP_CONTROL,
        ).let { if (it is AsyncResult.Failure) return@coroutineScope it }

        // Precondition: when `devicesToUse` holds one device of a binaural group, it must also
        // hold the other, because the state is written to every cached device together.
        if (!DeviceUtils.validateBinauralDevices(serviceImpl.devicesToUse)) {
            val errorMessage =
                "One or more devices belong to a binaural group. Select both devices to be able to change acceptEndCallOrAcceptStream state"
            PrivacyLoggerImpl.debug(TAG, Public("could not $state acceptEndCallOrAcceptStream, reason: $errorMessage"))
            return@coroutineScope AsyncResult.Failure(SMError.InvalidArgument(InvalidArgumentReason.InvalidDeviceSet(InvalidDeviceSetReason.MissingBinauralGroupDevice(errorMessage))))
        }

        // Allows only one double-tap write in flight, as the delegate reports it. A missing
        // delegate passes this check, since `null == true` is false, and fails later inside the
        // suspension.
        if (delegate.get()?.isUpdatingDoubleTapControl() == true) {
            PrivacyLoggerImpl.debug(
                TAG,
                Public("could not update acceptEndCallOrAcceptStream, reason: An existing doubleTapControl update is in progress, please try again later")
            )
            return@coroutineScope AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState("An existing doubleTapControl update is in progress, please try again later")))
        }

        // If the cache already reports the requested state, nothing is written and the call
        // succeeds.
        if (doubleTapControls.configState() == state) {
            PrivacyLoggerImpl.debug(TAG, Public("Ignoring acceptEndCallOrAcceptStream $state request, reason: state already $state"))
            return@coroutineScope AsyncResult.Success(Unit)
        }

        // A write carries both the action and the state for each device. Cached actions are
        // therefore needed to keep them unchanged; without them the controls are read first.
        if (doubleTapControls.allAreNotNullDoubleTapActions()) {
            PrivacyLoggerImpl.debug(TAG, Public("Existing doubleTapControls found. Using them to update the state."))
            val updateState = suspendCancellableCoroutine<AsyncResult<Unit, SMError>> { continuation ->

                val monitoringDelegate = delegate.get()
                    ?: return@suspendCancellableCoroutine continuation.resume(AsyncResult.Failure(SMError.InternalError("Failure updating acceptEndCallOrAcceptStream, reason: monitoring delegate unavailable")))
                // The callback is registered before the write starts, so the result cannot arrive
                // before anyone is listening.
                monitoringDelegate.addUpdateDoubleTapControlCallback { asyncResult ->
                    continuation.resume(
                        asyncResult,
                        onCancellation = { e, _, _ ->
                            PrivacyLoggerImpl.error(TAG, Public("updateAcceptEndCallOrAcceptStreamState cancelled: $e"))
                        }
                    )
                }

                // Each device keeps its cached action and gets only the new state. The write
                // covers every cached device, not `devicesToUse`.
                val updatedControls = doubleTapControls.mapValues {
                    DoubleTapControlModel(it.value.doubleTapAction, state.toAcceptEndCallOrAcceptStreamState())
                }

                configuring.writeDoubleTapControl(controls = updatedControls.toMutableMap())
            }

            updateState
        } else {
            PrivacyLoggerImpl.debug(TAG, Public("Missing doubleTapControls info. Reading them first to be able to update the states."))

            // Awaited right away, so the read runs to completion before the result is handled.
            val readRequest = async { readDoubleTapControl() }
            handleReadDoubleTapControlResult(readRequest.await(), state)
        }
    }

    /**
     * True only for a non-null entry that has an action and a valid state. For example, an entry
     * with a null action gives false whatever its state is.
     */
    private fun hasValidAcceptEndCallOrAcceptStreamState(doubleTapControl: DoubleTapControlModel?) =
        doubleTapControl?.doubleTapAction != null && doubleTapControl.acceptEndCallOrAcceptStreamState.isValid()

    private suspend fun handleReadDoubleTapControlResult(
        readRequest: AsyncResult<Map<PairedDevice, DoubleTapControlModel>, SMError>,
        state: ConfigState): AsyncResult<Unit, SMError> {

        // A read failure becomes an InternalError that carries the read error's description.
        val result = when (readRequest) {
            is AsyncResult.Success -> readRequest.result
            is AsyncResult.Failure -> {
                val errorMessage = "Failure updating acceptEndCallOrAcceptStream, reason: ${readRequest.error.description}"
                PrivacyLoggerImpl.error(TAG, Public(errorMessage))
                return AsyncResult.Failure(SMError.InternalError(errorMessage))
            }
        }

        PrivacyLoggerImpl.debug(TAG, Public("Finished reading acceptEndCallOrAcceptStream, calling updateAcceptEndCallOrAcceptStreamState again"))

        // The update is retried when the read returned no devices or every entry has an action and
        // a valid state. The retry checks the cache again, not this result.
        if (result.isEmpty() || result.values.all { hasValidAcceptEndCallOrAcceptStreamState(it) })
            return updateAcceptEndCallOrAcceptStreamState(state)

        val errorMessage = "Failed to update updateAcceptEndCallOrAcceptStreamState, reason: failed to read controls"
        PrivacyLoggerImpl.error(TAG, Public(errorMessage))
        return AsyncResult.Failure(SMError.InternalError(errorMessage))
    }

    /**
     * Writes double-tap action for the paired [device]
     *
     * @param device the paired device
     * @param action the double-tap action
     *
     * @return request result, either Success or Error
     *
     * @see PairedDevice
     * @see DoubleTapAction
     */
    internal suspend fun updateDoubleTapAction(
        device: PairedDevice, action: DoubleTapAction
    ) = coroutineScope<AsyncResult<Unit, SMError>> {
        PrivacyLoggerImpl.info(TAG, Public("Updating doubleTapAction for "), Private(device.bluetoothName), Public("to $action"))

        serviceImpl.checkIfServiceCanPerformRequest(
            "updateDoubleTapAction", feature = MOFeature.DOUBLE_TAP_CONTROL
        ).let { if (it is AsyncResult.Failure) return@coroutineScope it }

        // The device must be one of the currently selected devices.
        if (device !in serviceImpl.devicesToUse) {
            PrivacyLoggerImpl.debug(
                TAG, Public("Cannot update doubleTapAction, reason: passed device is not in the list of current devices")
            )
            return@coroutineScope AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState("Cannot update doubleTapAction, reason: passed device is not in the list of current devices")))
        }

        if (delegate.get()?.isUpdatingDoubleTapControl() == true) {
            PrivacyLoggerImpl.debug(
                TAG,
                Public("could not update doubleTapAction, reason: An existing double tap action update is in progress, please try again later")
            )
            return@coroutineScope AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState("An existing double tap action update is in progress, please try again later")))
        }

        // A device with no cache entry gives null here. Null never equals a non-null action, so
        // the update goes on to the cache check below.
        if (doubleTapControls[device]?.doubleTapAction == action) {
            PrivacyLoggerImpl.debug(TAG, Public("Ignoring request to update doubleTapAction to $action, reason: action already is $action "))
            return@coroutineScope AsyncResult.Success(Unit)
        }

        val doubleTapControl = doubleTapControls[device]

        // The write needs the device's current state so it can resend it unchanged. Without a
        // valid cached state, the controls are read first.
        if (doubleTapControl != null && doubleTapControl.acceptEndCallOrAcceptStreamState.isValid()) {
            PrivacyLoggerImpl.verbose(TAG, Public("doubleTapControls cache is available, proceeding with updateDoubleTapAction"))

            suspendCancellableCoroutine<AsyncResult<Unit, SMError>> { continuation ->
                val monitoringDelegate = delegate.get()
                    ?: return@suspendCancellableCoroutine continuation.resume(AsyncResult.Failure(SMError.InternalError("Failure updating doubleTapAction, reason: monitoring delegate unavailable")))
                monitoringDelegate.addUpdateDoubleTapControlCallback { asyncResult ->
                    continuation.resume(
                        asyncResult,
                        onCancellation = { e, _, _ ->
                            PrivacyLoggerImpl.error(TAG, Public("updateDoubleTapAction cancelled: $e"))
                        })
                }

                // Only this device is written: the new action together with its cached state.
                val updatedControl = DoubleTapControlModel(action, doubleTapControl.acceptEndCallOrAcceptStreamState)

                configuring.writeDoubleTapControl(controls = mutableMapOf(device to updatedControl))
            }
        } else {
            PrivacyLoggerImpl.verbose(TAG, Public("doubleTapControls cache is empty, first reading it before updating it"))

            val readRequest = async { readDoubleTapControl() }
            // The read must finish before the retry decision, which looks at the refreshed cache.
            handleReadDoubleTapControlRequest(readRequest.await(), device, action)
        }
    }

    private suspend fun handleReadDoubleTapControlRequest(
        readRequest: AsyncResult<Map<PairedDevice, DoubleTapControlModel>, SMError>,
        device: PairedDevice,
        action: DoubleTapAction
    ): AsyncResult<Unit, SMError> {
        // A read failure becomes an InternalError and no retry is made.
        if (readRequest is AsyncResult.Failure) {
            val errorMessage = "Failure updating doubleTapControl, reason: ${readRequest.error.description}"
            PrivacyLoggerImpl.error(TAG, Public(errorMessage))
            return AsyncResult.Failure(SMError.InternalError(errorMessage))
        }

        PrivacyLoggerImpl.verbose(TAG, Public("Finished reading doubleTapControls, calling updateDoubleTapAction again"))

        // This looks at the cache, not the read result. The update is retried only when the device
        // now has an entry with a valid state; otherwise it fails.
        doubleTapControls[device]?.let {
            if (it.acceptEndCallOrAcceptStreamState.isValid())
                return updateDoubleTapAction(device, action)
        }

        val errorMessage = "Failed to update doubleTapAction, reason: unable to read required info for the write"
        PrivacyLoggerImpl.error(TAG, Public(errorMessage))
        return AsyncResult.Failure(SMError.InternalError(errorMessage))
    }

    /**
     * Requests the controls of the current devices and suspends until the read callback fires,
     * passing its result through as this call's result.
     */
    internal suspend fun readDoubleTapControl(): AsyncResult<Map<PairedDevice, DoubleTapControlModel>, SMError> {
        PrivacyLoggerImpl.info(TAG, Public("readDoubleTapControl"))

        serviceImpl.checkIfServiceCanPerformRequest(
            "readDoubleTapControl",
            feature = MOFeature.DOUBLE_TAP_CONTROL
        ).let { if (it is AsyncResult.Failure) return AsyncResult.Failure(it.error) }

        return suspendCancellableCoroutine { continuation ->
            val monitoringDelegate = delegate.get()
                ?: return@suspendCancellableCoroutine continuation.resume(AsyncResult.Failure(SMError.InternalError("Failure reading doubleTapControl, reason: monitoring delegate unavailable")))
            // Each result first goes to the cache handler, then resumes the caller with the same
            // value, so callers see failures even though the cache only logs them.
            monitoringDelegate.addReadDoubleTapControlCallback { asyncResult ->
                handleDoubleTapControlReadResults(asyncResult)
                continuation.resume(asyncResult, onCancellation = { e, _, _ ->
                    PrivacyLoggerImpl.error(TAG, Public("doubleTapControl.readDoubleTapControl cancelled: $e"))
                })
            }

            // The read is started only after the callback is registered.
            configuring.readDoubleTapControl()
        }
    }

    /**
     * On success the cache is replaced. On failure the error is only logged and the previous cache
     * stays.
     */
    private fun handleDoubleTapControlReadResults(
        results: AsyncResult<Map<PairedDevice, DoubleTapControlModel>, SMError>
    ) = handler.asyncCond {
        when (results) {
            is AsyncResult.Success -> updateDoubleTapControls(results.result)
            is AsyncResult.Failure -> PrivacyLoggerImpl.error(
                TAG, Public("Error reading doubleTapControl, reason: ${results.error.description}")
            )
        }
    }

    private fun updateDoubleTapControls(controls: Map<PairedDevice, DoubleTapControlModel>) {
        PrivacyLoggerImpl.verbose(TAG, Public("updateDoubleTapControls "), *controls.toFlattenedTypedArray())
        // The whole map is replaced by a copy of the read result, so devices missing from the read
        // drop out of the cache.
        doubleTapControls = controls.toMutableMap()
    }

    /**
     * Also called by `dispose`. After this, both update paths read before writing.
     */
    internal fun clearAll() = doubleTapControls.clear()
}
