/*
 * Keeps an HFP wide-band state for each device in use and lets callers enable or disable the
 * setting. At construction every device starts as NOT_STARTED, and the object subscribes to the
 * service's device-feature map and service state and registers itself as the delegate's change
 * listener. Feature updates mark devices that lack the feature NOT_AVAILABLE. A RUNNING service, a
 * change notice or a newly available feature starts a read: that read moves NOT_STARTED devices to
 * READING, and handleHfpWideBandEnabledReadResults later merges the delegate's results into
 * states. A write passes the caller's callback to the delegate before asking configuring to write,
 * and dispose drops both observer tokens.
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
import com.galvemex.mobilesdk.services.configuration.HfpWideBandDeviceFeature
import com.galvemex.mobilesdk.services.configuration.HfpWideBandState
import com.galvemex.monitoring.MOFeature

internal class HfpWideBandDeviceFeatureImpl(
    private val configuring: Configuring,
    private val serviceImpl: ConfigurationServiceImpl,
) : BaseDeviceFeatureImpl(MOFeature.HFP_WIDE_BAND, serviceImpl, serviceImpl.devicesFeaturesState), HfpWideBandDeviceFeature,
    HfpWideBandStateChangeListener {

    /**
     * The delegate is resolved with get() at each use and may be null, and every call on it is
     * skipped in that case.
     */
    private val delegate = serviceImpl.monitoringDelegate

    override val states: Observable<Map<PairedDevice, HfpWideBandState>>

    private var featureStatesObserverToken: ObserverToken? = null
    private var serviceStatesObserverToken: ObserverToken? = null

    init {
        // The device set is fixed here, because later updates only map over these keys, so a
        // device missing at construction never appears in states.
        states = Observable(serviceImpl.devicesToUse.associateWith { HfpWideBandState.NOT_STARTED }, handler)
        PrivacyLoggerImpl.warning(TAG, Public("Initialize deprecated HfpWideBandDeviceFeature."))

        featureStatesObserverToken = serviceImpl.devicesFeaturesState.register(
            { updateStates(it) }
        )

        serviceStatesObserverToken = serviceImpl.serviceState.register(
            { handleServiceStateEvents(it) }
        )
        // If the delegate is null, no change listener is registered.
        delegate.get()?.setHfpWideBandStateChangeListener(this)
    }

    @Throws(SMException::class)
    override fun enable(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        updateHfpWideBandState(result, ConfigState.ENABLE)
    }

    @Throws(SMException::class)
    override fun disable(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        updateHfpWideBandState(result, ConfigState.DISABLE)
    }

    // region HfpWideBandStateChangeListener
    override fun onHfpWideBandChanged() {
        // A change notice does not carry values, so the current setting is read again.
        readHfpWideBandEnabled()
    }
    // endregion

    override fun dispose() {
        super.dispose()
        serviceStatesObserverToken?.unregister()
        serviceStatesObserverToken = null

        featureStatesObserverToken?.unregister()
        featureStatesObserverToken = null
    }

    internal fun updateStates(devicesFeatures: Map<PairedDevice, List<MOFeature>>) {
        var requestRead = false
        // Example: device A is NOT_AVAILABLE and now lists HFP_WIDE_BAND, so it becomes
        // NOT_STARTED and a read is requested. Device B is ENABLED but its feature list is missing
        // or lacks the feature, so it becomes NOT_AVAILABLE.
        val newStates = states.value.map { (dev, state) ->
            dev to if (devicesFeatures[dev]?.contains(MOFeature.HFP_WIDE_BAND) == true) {
                if (state == HfpWideBandState.NOT_AVAILABLE) {
                    requestRead = true
                    HfpWideBandState.NOT_STARTED
                } else {
                    state
                }
            } else {
                HfpWideBandState.NOT_AVAILABLE
            }
        }.toMap()
        // States are published before the read so that the read's NOT_STARTED to READING step sees
        // the devices that were just reset.
        states.value = newStates

        if (requestRead) {
            readHfpWideBandEnabled()
        }
    }

    internal fun handleServiceStateEvents(serviceState: ServiceState) {
        // Any service state other than RUNNING and STOPPED is ignored.
        when (serviceState) {
            ServiceState.RUNNING -> {
                readHfpWideBandEnabled()
            }

            ServiceState.STOPPED -> {
                clearAll()
            }

            else -> {}
        }
    }

    private fun readHfpWideBandEnabled() {
        serviceImpl.asyncCondCheckDisposed(TAG, "readHfpWideBandEnabled()") {
            if (serviceImpl.checkIfServiceCannotPerformRequest<Unit>(
                    "readHfpWideBandEnabled",
                    null,
                    MOFeature.HFP_WIDE_BAND
                )
            ) return@asyncCondCheckDisposed

            val delegateRef = delegate.get()

            // Only one read runs at a time. While a read is in progress, states stay unchanged and
            // no extra callback is added.
            if (delegateRef?.isReadingHfpWideBand() == true) {
                PrivacyLoggerImpl.debug(
                    TAG,
                    Public("Ignoring request to read HFP wide band, reason: a reading is already in progress")
                )
                return@asyncCondCheckDisposed
            }

            // Only NOT_STARTED devices become READING, and NOT_AVAILABLE or already-read states
            // are kept.
            states.value = states.value.map { (dev, state) ->
                dev to if (state == HfpWideBandState.NOT_STARTED) {
                    HfpWideBandState.READING
                } else {
                    state
                }
            }.toMap()

            // The result callback is added before the read is requested, and it is skipped if the
            // delegate has become null.
            delegate.get()
                ?.addReadHfpWideBandEnableStateCallback { handleHfpWideBandEnabledReadResults(it) }

            configuring.readHfpSupportWideBandSpeech()
        }
    }

    private fun clearAll() {
        // Every device except NOT_AVAILABLE goes back to NOT_STARTED, so the next RUNNING read
        // fetches it again.
        states.value = states.value.map { (dev, state) ->
            dev to if (state == HfpWideBandState.NOT_AVAILABLE) {
                state
            } else {
                HfpWideBandState.NOT_STARTED
            }
        }.toMap()
    }

    @Throws(SMException::class)
    private fun updateHfpWideBandState(
        result: ((AsyncResult<Unit, SMError>) -> Unit)?,
        newState: ConfigState
    ) {
        serviceImpl.asyncCondCheckDisposed(TAG, "updateHfpWideBandState()") {
            if (serviceImpl.checkIfServiceCannotPerformRequest(
                    "updateHfpWideBandState: $newState",
                    result,
                    MOFeature.HFP_WIDE_BAND
                )
            ) return@asyncCondCheckDisposed

            // The checks run in order: service check, binaural device set, write in progress, same
            // state. The first one that fails ends the request.
            val validateBinauralDevices =
                DeviceUtils.validateBinauralDevices(serviceImpl.devicesToUse)

            if (!validateBinauralDevices) {
                PrivacyLoggerImpl.debug(
                    TAG,
                    Public("could not $newState HFP wide band, reason: One or more devices belong to a binaural group. Select both devices to be able to change HfpWideBand")
                )

                result?.let {
                    it(
                        AsyncResult.Failure(
                            error = SMError.InvalidArgument(
                                InvalidArgumentReason.InvalidDeviceSet(
                                    InvalidDeviceSetReason.MissingBinauralGroupDevice(
                                        description = "One or more devices belong to a binaural group. Select both devices to be able to change HfpWideBand"
                                    )
                                )
                            )
                        )
                    )
                }

                return@asyncCondCheckDisposed
            }

            val delegateRef = delegate.get()

            // Only one write runs at a time, and an overlapping request fails with InvalidState.
            if (delegateRef?.isWritingHfpWideBand() == true) {
                PrivacyLoggerImpl.debug(
                    TAG,
                    Public("could not $newState HFP wide band, reason: An existing HFP wide band state update is in progress, please try again later")
                )

                result?.let {
                    it(
                        AsyncResult.Failure(
                            SMError.InvalidRequest(
                                InvalidRequestReason.InvalidState(
                                    description = "An existing HFP wide band state update is in progress, please try again later"
                                )
                            )
                        )
                    )
                }

                return@asyncCondCheckDisposed
            }

            // Success is reported without writing anything to the devices.
            if (newState.isSameAsCurrentState()) {
                PrivacyLoggerImpl.debug(
                    TAG,
                    Public("Ignoring request to update HFP wide band to $newState, reason: state already is $newState")
                )
                result?.let { it(AsyncResult.Success(Unit)) }
                return@asyncCondCheckDisposed
            }

            // Hand the result callback to the delegate, then request the write
            result?.let { delegate.get()?.addToggleHfpWideBandEnableStateCallback(it) }

            // true is written only for ENABLE. When result is null, no callback is registered for
            // the outcome.
            configuring.writeHfpSupportWideBandSpeech(newState == ConfigState.ENABLE)
        }
    }

    private fun ConfigState.isSameAsCurrentState(): Boolean {
        // Every device must already hold the target state. For ENABLE, states {ENABLED, READING}
        // or any NOT_AVAILABLE device give false, so the write goes ahead. An empty states map
        // gives true.
        return states.value.values.all {
            it == if (this == ConfigState.ENABLE) HfpWideBandState.ENABLED else HfpWideBandState.DISABLED
        }
    }

    internal fun handleHfpWideBandEnabledReadResults(result: AsyncResult<Map<PairedDevice, HfpWideBandState>, SMError>) {
        // The merge runs through asyncCond on handler, the same handler that states was created
        // with.
        asyncCond(handler) {
            when (result) {
                is AsyncResult.Success -> {
                    // loop through the current states, if the result has a state update
                    // for the device then use it, if not keep the current state
                    states.value = states.value.map { (key, value) ->
                        val newStateForDevice = result.result[key] ?: value
                        key to newStateForDevice
                    }.toMap()
                }

                is AsyncResult.Failure -> {
                    // A failure is only logged, so devices left as READING stay that way until a
                    // later update changes them.
                    PrivacyLoggerImpl.error(TAG, Public("Error reading HFP wide band enabled state, reason: ${result.error.description}"))
                }
            }
        }
    }
}
