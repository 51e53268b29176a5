/*
 * Keeps a per-device AutoOn state map and lets callers enable or disable AutoOn across the
 * service's devices. The states Observable starts with every device known at construction set to
 * NOT_STARTED. Observers registered in init send device feature lists to updateStates and service
 * state changes to handleServiceStateEvents, and the monitoring delegate reports changes through
 * onAutoOnChanged. Reads and writes run inside serviceImpl.asyncCondCheckDisposed and are issued
 * through configuring; their results come back through callbacks registered on the delegate. Read
 * results are merged into states on the handler, and dispose unregisters both observers.
 */
package com.galvemex.mobilesdk.services.configuration.internal

import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidDeviceSetReason
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.ObserverToken
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.BaseDeviceFeatureImpl
import com.galvemex.mobilesdk.services.common.internal.DeviceUtils
import com.galvemex.mobilesdk.services.configuration.AutoOnDeviceFeature
import com.galvemex.mobilesdk.services.configuration.AutoOnState
import com.galvemex.monitoring.MOFeature

internal class AutoOnDeviceFeatureImpl(
    private val configuring: Configuring,
    private val serviceImpl: ConfigurationServiceImpl,
) : BaseDeviceFeatureImpl(
    feature = MOFeature.AUTO_ON,
    service = serviceImpl,
    devicesMOFeaturesState = serviceImpl.devicesFeaturesState,
), AutoOnDeviceFeature, AutoOnStateChangeListener {
    private val delegate = serviceImpl.monitoringDelegate

    /**
     * Keys are the devices known at construction; updateStates and clearAll only remap existing
     * keys, while a successful read can add a device that is not yet present.
     */
    override val states: Observable<Map<PairedDevice, AutoOnState>> = Observable(
        serviceImpl.devices.value.associateWith { AutoOnState.NOT_STARTED },
        handler,
    )

    /**
     * Both tokens are kept so dispose can unregister them, and they are set to null afterwards.
     */
    private var featureStatesObserverToken: ObserverToken? = null
    private var serviceStatesObserverToken: ObserverToken? = null

    init {
        PrivacyLoggerImpl.warning(TAG, Public("Initialize deprecated AutoOnDeviceFeature."))
        featureStatesObserverToken = serviceImpl.devicesFeaturesState.register { updateStates(it) }
        serviceStatesObserverToken = serviceImpl.serviceState.register { handleServiceStateEvents(it) }
        // When delegate.get() returns null at construction, no listener is set, so onAutoOnChanged
        // is not driven by the delegate.
        delegate.get()?.setAutoOnStateChangeListener(this)
    }

    @Throws(SMException::class)
    override fun enable(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        updateAutoOnState(result, newState = ConfigState.ENABLE)
    }

    @Throws(SMException::class)
    override fun disable(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        updateAutoOnState(result, newState = ConfigState.DISABLE)
    }

    /**
     * The notification carries no value, so each change triggers a fresh read of every device.
     */
    override fun onAutoOnChanged() {
        readAutoOnEnabled()
    }

    override fun dispose() {
        super.dispose()
        PrivacyLoggerImpl.warning(TAG, Public("Dispose deprecated AutoOnDeviceFeature."))
        serviceStatesObserverToken?.unregister()
        serviceStatesObserverToken = null
        featureStatesObserverToken?.unregister()
        featureStatesObserverToken = null
    }

    /**
     * A device whose feature list includes AUTO_ON keeps its state, except NOT_AVAILABLE, which
     * resets to NOT_STARTED and requests a read; a device without AUTO_ON, or missing from the
     * map, becomes NOT_AVAILABLE. For example, {A: NOT_AVAILABLE, B: ENABLED} with features {A:
     * [AUTO_ON], B: []} gives {A: NOT_STARTED, B: NOT_AVAILABLE} and one read.
     */
    fun updateStates(deviceFeatures: Map<PairedDevice, List<MOFeature>>) {
        var shouldReadAutoOnForAnyDevice = false
        states.value = states.value.map { (device, currentState) ->
            if (deviceFeatures[device]?.contains(MOFeature.AUTO_ON) == true) {
                if (currentState == AutoOnState.NOT_AVAILABLE) {
                    shouldReadAutoOnForAnyDevice = true
                    device to AutoOnState.NOT_STARTED
                } else {
                    device to currentState
                }
            } else {
                device to AutoOnState.NOT_AVAILABLE
            }
        }.toMap()

        // The read starts after the new map is assigned, so readAutoOnEnabled sees NOT_STARTED and
        // can move it to READING; several reset devices still produce a single read.
        if (shouldReadAutoOnForAnyDevice) {
            readAutoOnEnabled()
        }
    }

    /**
     * Any other service state leaves the map unchanged.
     */
    fun handleServiceStateEvents(serviceState: ServiceState) {
        when (serviceState) {
            ServiceState.RUNNING -> readAutoOnEnabled()
            ServiceState.STOPPED -> clearAll()
            else -> {}
        }
    }

    /**
     * This returns early when the service cannot take the request, with no caller callback to
     * notify, or when a read is already in progress, so overlapping triggers collapse into one
     * read.
     */
    private fun readAutoOnEnabled() {
        serviceImpl.asyncCondCheckDisposed(TAG, "readAutoOnEnabled()") {
            if (serviceImpl.checkIfServiceCannotPerformRequest<Unit>(
                    requestTag = "readAutoOnEnabled",
                    result = null,
                    feature = MOFeature.AUTO_ON,
                )
            ) {
                return@asyncCondCheckDisposed
            }

            if (delegate.get()?.isReadingAutoOn() == true) {
                PrivacyLoggerImpl.debug(TAG, Public("Ignoring request to read AutoOn, reason: a reading is already in progress"))
                return@asyncCondCheckDisposed
            }

            // Only NOT_STARTED entries become READING; ENABLED, DISABLED and NOT_AVAILABLE keep
            // their values while the read runs.
            states.value = states.value.map { (device, state) ->
                device to if (state == AutoOnState.NOT_STARTED) AutoOnState.READING else state
            }.toMap()

            // The result callback is registered with the delegate before the read is issued; if
            // delegate.get() is null, the read still goes out and its result is not merged.
            delegate.get()?.addReadAutoOnEnableStateCallback { result ->
                handleAutoOnEnabledReadResults(result)
            }
            configuring.readAutoOnState()
        }
    }

    /**
     * Every available device returns to NOT_STARTED while NOT_AVAILABLE is kept, so the read on
     * the next RUNNING state refills them.
     */
    private fun clearAll() {
        states.value = states.value.map { (device, state) ->
            device to if (state == AutoOnState.NOT_AVAILABLE) state else AutoOnState.NOT_STARTED
        }.toMap()
    }

    /**
     * The guards run in order: whether the service can take the request, whether the binaural
     * groups in devicesToUse are complete, whether a write is in progress, and whether the devices
     * are already in the target state. Each failing guard answers through callback and stops.
     */
    @Throws(SMException::class)
    private fun updateAutoOnState(callback: ((AsyncResult<Unit, SMError>) -> Unit)?, newState: ConfigState) {
        serviceImpl.asyncCondCheckDisposed(TAG, "updateAutoOnState()") {
            if (serviceImpl.checkIfServiceCannotPerformRequest(
                    requestTag = "updateAutoOnState: $newState",
                    result = callback,
                    feature = MOFeature.AUTO_ON,
                )
            ) {
                return@asyncCondCheckDisposed
            }

            if (!DeviceUtils.validateBinauralDevices(serviceImpl.devicesToUse)) {
                PrivacyLoggerImpl.debug(
                    TAG,
                    Public(
                        "could not $newState autoOn, reason: One or more devices belong to a binaural group. " +
                            "Select both devices to be able to change autoOn",
                    ),
                )
                callback?.invoke(AsyncResult.Failure(SMError.InvalidArgument(InvalidArgumentReason.InvalidDeviceSet (
                    InvalidDeviceSetReason.MissingBinauralGroupDevice(
                        description = "One or more devices belong to a binaural group. Select both devices to be able to change autoOn",
                    ),
                ))))
                return@asyncCondCheckDisposed
            }

            if (delegate.get()?.isWritingAutoOn() == true) {
                PrivacyLoggerImpl.debug(
                    TAG,
                    Public(
                        "could not $newState autoOn, reason: An existing AutoOn state update is in progress, " +
                            "please try again later",
                    ),
                )
                callback?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidRequest(
                            InvalidRequestReason.InvalidState(
                                "An existing AutoOn state update is in progress, please try again later",
                            ),
                        ),
                    ),
                )
                return@asyncCondCheckDisposed
            }

            if (isSameAsCurrentState(newState)) {
                PrivacyLoggerImpl.debug(TAG, Public("Ignoring request to update AutoOn to $newState, reason: state already is $newState"))
                // A request for the state already held reports success without writing.
                callback?.invoke(AsyncResult.Success(Unit))
                return@asyncCondCheckDisposed
            }

            // With a null callback the write is still sent and nothing is reported back.
            callback?.let { delegate.get()?.addToggleAutoOnEnableStateCallback(it) }
            configuring.writeAutoOnState(newState == ConfigState.ENABLE)
        }
    }

    /**
     * Every entry counts, including NOT_AVAILABLE and READING devices; {A: ENABLED, B:
     * NOT_AVAILABLE} with ENABLE gives false, so the write proceeds. An empty map gives true, so
     * the request succeeds without writing.
     */
    private fun isSameAsCurrentState(newState: ConfigState) =
        states.value.values.all { state ->
            if (newState == ConfigState.ENABLE) state == AutoOnState.ENABLED else state == AutoOnState.DISABLED
        }

    private fun handleAutoOnEnabledReadResults(result: AsyncResult<Map<PairedDevice, AutoOnState>, SMError>) {
        // The merge is posted to handler, the same handler that was passed to the states
        // Observable.
        asyncCond(handler) {
            when (result) {
                is AsyncResult.Success -> {
                    val mutableList = states.value.toMutableMap()
                    // Devices in the result overwrite their entries and the others keep their
                    // values, so a device absent from the result can stay READING.
                    result.result.forEach { (device, autoOnState) ->
                        mutableList[device] = autoOnState
                    }
                    this.states.value = mutableList
                }
                is AsyncResult.Failure -> {
                    // A failure is only logged; entries that were set to READING stay READING
                    // until another read or clearAll.
                    PrivacyLoggerImpl.error(
                        TAG,
                        Public("Error reading autoOnEnabledState, reason: ${result.error.description}"),
                    )
                }
            }
        }
    }
}
