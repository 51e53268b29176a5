/*
 * Reads and writes double-tap settings for the devices the service uses and publishes two
 * per-device maps: the double-tap action and the accept-end-call-or-accept-stream state. Non-CROS
 * and CROS RX devices go through doubleTapControl. The CROS TX device goes through
 * crosDoubleTapControl, which reads and writes its values via the CROS RX device. A RUNNING
 * service state starts a read and STOPPED resets the published state. Both update entry points
 * share one doubleTapUpdateJob, so a second request made while one is active fails instead of
 * waiting. Read results are merged into doubleTapControls and then published through
 * updateTapActionAndStreamStates.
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
import com.galvemex.mobilesdk.common.internal.anyDeviceSupportsFeature
import com.galvemex.mobilesdk.common.internal.filterNotNullValues
import com.galvemex.mobilesdk.common.internal.isCrosRxDevice
import com.galvemex.mobilesdk.common.internal.isCrosTxDevice
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.CrosIdentification
import com.galvemex.mobilesdk.services.common.DeviceFeatureState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.BaseDeviceFeatureImpl
import com.galvemex.mobilesdk.services.configuration.AcceptEndCallOrAcceptStreamState
import com.galvemex.mobilesdk.services.configuration.DoubleTapAction
import com.galvemex.monitoring.MOFeature
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own coroutine scope and as the DOUBLE_TAP_CONTROL feature for the service. Public
 * update methods return at once and report through the optional result callback from a coroutine
 * on the given dispatcher.
 */
internal class DoubleTapCoordinator(
    private val configuring: Configuring,
    private val serviceImpl: ConfigurationServiceImpl,
    dispatcher: CoroutineDispatcher
) : CoroutineScope,
    BaseDeviceFeatureImpl(MOFeature.DOUBLE_TAP_CONTROL, serviceImpl, serviceImpl.devicesFeaturesState) {
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings. dispose()
     * cancels this job, and with it every read and update launched here.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()
    /**
     * lazy evaluates devicesToUse once, on first access, and keeps that value for the life of this
     * object.
     */
    private val crosTxDevice by lazy { serviceImpl.devicesToUse.firstOrNull { it.isCrosTxDevice } }
    private val crosRxDevice by lazy { serviceImpl.devicesToUse.firstOrNull { it.isCrosRxDevice } }
    private val crosDoubleTapControl by lazy { CrosDoubleTapControl(configuring, serviceImpl) }
    private val doubleTapControl by lazy { DoubleTapControl(configuring, serviceImpl) }
    /**
     * Merged cache of the last successful reads, keyed by device. A later read replaces an entry
     * but does not remove one.
     */
    private var doubleTapControls: MutableMap<PairedDevice, DoubleTapControlModel> = mutableMapOf()

    /**
     * Starts with NOT_STARTED for every device present at construction. Most later updates map
     * over these same keys, but updateTapActionAndStreamStates replaces the whole map with the
     * keys found in doubleTapControls.
     */
    internal val acceptEndCallOrAcceptStreamStates =
        Observable<Map<PairedDevice, AcceptEndCallOrAcceptStreamState>>(
            serviceImpl.devicesToUse.associateWith { AcceptEndCallOrAcceptStreamState.NOT_STARTED },
            handler
        )

    /**
     * Stays empty until a read returns at least one non-null action.
     */
    internal val doubleTapActionStates = Observable<Map<PairedDevice, DoubleTapAction>>(
        mapOf(),
        handler
    )

    /**
     * The single in-flight enable, disable or action update. Both update paths check isActive
     * before launching a new one.
     */
    private var doubleTapUpdateJob: Job? = null
    private var featureStateObserverToken: ObserverToken? = null
    private var serviceStateObserverToken: ObserverToken? = null

    init {
        // Feature-support changes move devices into and out of NOT_AVAILABLE.
        featureStateObserverToken = featureStates.register(::updateAcceptEndCallOrStreamStates)
        serviceStateObserverToken = serviceImpl.serviceState.register(::handleServiceStateEvents)
    }

    /**
     * Observers are unregistered first, so no new read is launched from a service-state event.
     * Then the update job and the whole scope are cancelled, and only after that are the controls
     * disposed.
     */
    override fun dispose() {
        super.dispose()
        serviceStateObserverToken?.unregister()
        serviceStateObserverToken = null
        featureStateObserverToken?.unregister()
        featureStateObserverToken = null
        doubleTapUpdateJob?.cancel()
        cancel()
        doubleTapControl.dispose()
        crosDoubleTapControl.dispose()
    }

    /**
     * Returns the feature state of the given device
     */
    override fun getDeviceFeatureState(
        device: PairedDevice,
        deviceFeatures: Map<PairedDevice, List<MOFeature>>
    ): DeviceFeatureState =
        if (device.isCrosTxDevice && deviceFeatures.anyDeviceSupportsFeature(
                MOFeature.CROS_DOUBLE_TAP_CONTROL
            )
        ) {
            // A CROS TX device counts as supported when any device in the map supports
            // CROS_DOUBLE_TAP_CONTROL, even if the TX device itself does not list that feature.
            DeviceFeatureState.SUPPORTED
        } else {
            super.getDeviceFeatureState(device, deviceFeatures)
        }

    @Throws(SMException::class)
    fun enableAcceptEndCallOrAcceptStream(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        updateAcceptEndCallOrAcceptStreamState(ConfigState.ENABLE, result)
    }

    @Throws(SMException::class)
    fun disableAcceptEndCallOrAcceptStream(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        updateAcceptEndCallOrAcceptStreamState(ConfigState.DISABLE, result)
    }

    /**
     * Update tapAction state
     * @param device the device whose double tap action is updated
     * @param action the new double tap action
     * @param result result that will be called in response after completion, either a successful Unit or an SMError
     */
    @Throws(SMException::class)
    fun updateDoubleTapAction(
        device: PairedDevice,
        action: DoubleTapAction,
        result: ((AsyncResult<Unit, SMError>) -> Unit)?
    ) {
        // This is the only failure thrown synchronously; all later failures arrive through result.
        serviceImpl.throwIfDisposed(TAG, "updateDoubleTapAction()")
        PrivacyLoggerImpl.debug(
            TAG,
            Public("Updating doubleTapAction for"),
            Private(device.bluetoothName),
            Public("to $action")
        )
        // Concurrent updates are rejected rather than queued, and the caller is told to retry.
        if (doubleTapUpdateJob?.isActive == true) {
            PrivacyLoggerImpl.debug(
                TAG,
                Public("updateDoubleTapAction, reason: An existing doubleTapControl update is in progress, please try again later")
            )
            result?.invoke(
                AsyncResult.Failure(
                    SMError.InvalidRequest(
                        InvalidRequestReason.InvalidState(
                            "An existing doubleTapControl update is in progress, please try again later"
                        )
                    )
                )
            )
            return
        }

        // The method returns here, and result is invoked later from the launched coroutine.
        doubleTapUpdateJob = launch {
            when (device.crosIdentification.value) {
                CrosIdentification.NO_CROS, CrosIdentification.CROS_RX -> {
                    // The result is delivered before the re-read. A caller therefore hears back
                    // before doubleTapActionStates changes. The re-read runs whether the update
                    // succeeded or failed.
                    val asyncTapActionUpdate = async { doubleTapControl.updateDoubleTapAction(device, action) }
                    result?.invoke(asyncTapActionUpdate.await())
                    readDoubleTapControl()
                }
                // A CROS TX device has no direct path of its own. The action is written to the
                // CROS RX device, and the next read copies the RX value back to the TX key.
                CrosIdentification.CROS_TX -> {
                    // The CROS TX device is updated through its CROS RX counterpart
                    crosRxDevice?.let { crosRxDevice ->
                        val asyncTapActionUpdate =
                            async { crosDoubleTapControl.updateCrosDoubleTapAction(crosRxDevice, action) }

                        result?.invoke(asyncTapActionUpdate.await())
                        readDoubleTapControl()
                    } ?: run {
                        PrivacyLoggerImpl.debug(
                            TAG,
                            Public("Could not update doubleTapAction $action for"),
                            Private("${device.bluetoothName} ,"),
                            Public("reason: feature is not supported on the selected hearing device.")
                        )
                        result?.invoke(
                            AsyncResult.Failure(
                                SMError.InvalidRequest(
                                    InvalidRequestReason.Unsupported(
                                        "Could not update doubleTapAction $action for " +
                                            "${device.bluetoothName}, reason: feature is not supported on the selected hearing device."
                                    )
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Only keys already in the map are touched. For example, A is READING and B is NOT_AVAILABLE,
     * with features A to NOT_SUPPORTED and B to SUPPORTED. The result is A as NOT_AVAILABLE and B
     * as NOT_STARTED. A device missing from deviceFeatures keeps its value unless that value is
     * NOT_AVAILABLE.
     */
    private fun updateAcceptEndCallOrStreamStates(deviceFeatures: Map<PairedDevice, DeviceFeatureState>) {
        acceptEndCallOrAcceptStreamStates.value = acceptEndCallOrAcceptStreamStates.value.mapValues {
            when {
                deviceFeatures[it.key] == DeviceFeatureState.NOT_SUPPORTED -> AcceptEndCallOrAcceptStreamState.NOT_AVAILABLE
                (it.value == AcceptEndCallOrAcceptStreamState.NOT_AVAILABLE) -> AcceptEndCallOrAcceptStreamState.NOT_STARTED
                else -> it.value
            }
        }.toMap()
    }

    private fun handleServiceStateEvents(serviceState: ServiceState) {
        when (serviceState) {
            // This read is not stored in doubleTapUpdateJob, so it can run at the same time as an
            // update.
            ServiceState.RUNNING -> launch {
                readDoubleTapControl()
            }

            ServiceState.STOPPED -> {
                clearAll()
            }

            else -> {}
        }
    }

    /**
     * NOT_AVAILABLE entries are kept. Every other entry goes back to NOT_STARTED, so the next
     * readDoubleTapControl marks it READING again.
     */
    private fun clearAll() {
        acceptEndCallOrAcceptStreamStates.value = acceptEndCallOrAcceptStreamStates.value.mapValues {
            if (it.value == AcceptEndCallOrAcceptStreamState.NOT_AVAILABLE) {
                it.value
            } else {
                AcceptEndCallOrAcceptStreamState.NOT_STARTED
            }
        }
        doubleTapActionStates.value = mapOf()
        doubleTapControl.clearAll()
        crosDoubleTapControl.clearAll()
    }

    /**
     * coroutineScope suspends until both reads finish. If one throws, the other is cancelled and
     * the exception propagates. A read that returns Failure is ignored, and earlier entries in
     * doubleTapControls stay in place.
     */
    private suspend fun readDoubleTapControl() = coroutineScope {
        PrivacyLoggerImpl.info(TAG, Public("DoubleTapCoordinator readDoubleTapControl()"))
        // Only NOT_STARTED moves to READING. NOT_AVAILABLE and MISMATCH, along with any other
        // value, are left as they are.
        acceptEndCallOrAcceptStreamStates.value = acceptEndCallOrAcceptStreamStates.value.mapValues {
            if (it.value == AcceptEndCallOrAcceptStreamState.NOT_STARTED) {
                AcceptEndCallOrAcceptStreamState.READING
            } else {
                it.value
            }
        }
        // The two reads run concurrently. Their results are then merged one after the other.
        val asyncDoubleTapControlValue = async { doubleTapControl.readDoubleTapControl() }
        val asyncCrosDoubleTapControlValue = async { crosDoubleTapControl.readCrosDoubleTapControl() }

        when (val doubleTapControlValue = asyncDoubleTapControlValue.await()) {
            is AsyncResult.Success -> {
                // These two merges write disjoint keys: the first skips CROS TX devices and the
                // second writes only the CROS TX key. Their order therefore does not change the
                // result.
                updateDoubleTapControls(doubleTapControlValue.result.toMutableMap())
            }
            is AsyncResult.Failure -> {}
        }

        when (val crosDoubleTapControlValue = asyncCrosDoubleTapControlValue.await()) {
            is AsyncResult.Success -> {
                updateCrosDoubleTapControls(crosDoubleTapControlValue.result.toMutableMap())
            }
            is AsyncResult.Failure -> {}
        }

        // Publishing happens even if both reads failed, using whatever doubleTapControls already
        // holds.
        updateTapActionAndStreamStates()
    }

    private fun updateDoubleTapControls(controls: Map<PairedDevice, DoubleTapControlModel>) {
        PrivacyLoggerImpl.info(TAG, Public("updateDoubleTapControls "), Private(controls.toString()))
        // A model with a null action is skipped, so it leaves any older entry for that device in
        // place. CROS TX entries are skipped because that key belongs to
        // updateCrosDoubleTapControls.
        controls.filter { (_, doubleTapControlModel) -> doubleTapControlModel.doubleTapAction != null }
            .filterNot { (device, _) -> device.isCrosTxDevice }
            .forEach { (device, model) ->
                doubleTapControls[device] = model
            }
    }

    private fun updateCrosDoubleTapControls(controls: Map<PairedDevice, DoubleTapControlModel>) {
        PrivacyLoggerImpl.info(TAG, Public("updateCrosDoubleTapControls "), Public(controls.toString()))
        // Copies the CROS RX device's model to the CROS TX key. For example, {RX to model(action
        // X)} sets doubleTapControls[TX] to that model. Nothing changes if either device is absent
        // or the RX action is null.
        crosRxDevice?.let { crosRxDevice ->
            controls.filter { (_, doubleTapControlModel) -> doubleTapControlModel.doubleTapAction != null }
                .filter { (device, _) -> device == crosRxDevice }
                .map { (_, model) -> model }
                .firstOrNull()?.let { doubleTapControlModel ->
                    crosTxDevice?.let { crosTxDevice -> doubleTapControls[crosTxDevice] = doubleTapControlModel }
                }
        }
    }

    private fun updateTapActionAndStreamStates() {
        PrivacyLoggerImpl.info(
            TAG,
            Public("updateTapActionAndStreamStates doubleTapControls "),
            Private(doubleTapControls.toString())
        )
        // Both observables are replaced as whole maps, so their keys become exactly those in
        // doubleTapControls. For the actions map, devices with null actions are dropped.
        doubleTapActionStates.value = getNotNullDoubleTapActions(doubleTapControls)
        acceptEndCallOrAcceptStreamStates.value =
            findMismatchesAndUpdateStates(getAcceptEndCallStates(doubleTapControls))
    }

    @Throws(SMException::class)
    private fun updateAcceptEndCallOrAcceptStreamState(
        state: ConfigState,
        result: ((AsyncResult<Unit, SMError>) -> Unit)?
    ) {
        PrivacyLoggerImpl.info(TAG, Public("updateAcceptEndCallOrAcceptStreamState $state"))
        serviceImpl.throwIfDisposed(TAG, "updateAcceptEndCallOrAcceptStreamState()")
        if (doubleTapUpdateJob?.isActive == true) {
            PrivacyLoggerImpl.debug(
                TAG,
                Public("updateAcceptEndCallOrAcceptStreamState, reason: An existing doubleTapControl update is in progress, please try again later")
            )
            result?.invoke(
                AsyncResult.Failure(
                    SMError.InvalidRequest(
                        InvalidRequestReason.InvalidState(
                            "An existing doubleTapControl update is in progress, please try again later"
                        )
                    )
                )
            )
            return
        }

        doubleTapUpdateJob = launch {
            // If every selected device is CROS TX, there is no device through which to write the
            // setting, and the call fails as a missing binaural group device.
            if (serviceImpl.allDevicesAreCrosTx()) {
                PrivacyLoggerImpl.debug(
                    TAG,
                    Public(
                        "could not $state acceptEndCallOrAcceptStream, reason: Select both devices to be able to change " +
                            "acceptEndCallOrAcceptStream state"
                    )
                )
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidArgument(
                            InvalidArgumentReason.InvalidDeviceSet(
                                InvalidDeviceSetReason.MissingBinauralGroupDevice(
                                    "Select both devices to be able to change acceptEndCallOrAcceptStream state"
                                )
                            )
                        )
                    )
                )
            } else {
                // Each async is awaited at once, so the two updates run one after the other. The
                // CROS update runs even when the first one failed.
                val asyncDoubleTapUpdate = async { doubleTapControl.updateAcceptEndCallOrAcceptStreamState(state) }
                val doubleTapUpdate = asyncDoubleTapUpdate.await()
                val asyncCrosDoubleTapUpdate = async { crosDoubleTapControl.updateAcceptEndCallOrAcceptStreamState(state) }
                val crosDoubleTapUpdate = asyncCrosDoubleTapUpdate.await()
                // A failure from the first update takes precedence. Otherwise the CROS result
                // decides. For example, Success followed by Failure(e) yields Failure(e).
                val updateResults = when (doubleTapUpdate) {
                    is AsyncResult.Success -> {
                        crosDoubleTapUpdate
                    }
                    is AsyncResult.Failure -> {
                        doubleTapUpdate
                    }
                }

                result?.invoke(updateResults)

                // A re-read happens only after a successful update, so a failure leaves the
                // published states untouched.
                when (updateResults) {
                    is AsyncResult.Success -> {
                        readDoubleTapControl()
                    }
                    is AsyncResult.Failure -> {}
                }
            }
        }
    }

    /**
     * For example, {A to action X, B to null} becomes {A to X}.
     */
    private fun getNotNullDoubleTapActions(
        controls: MutableMap<PairedDevice, DoubleTapControlModel>
    ): Map<PairedDevice, DoubleTapAction> = controls.mapValues { (_, doubleTapModel) -> doubleTapModel.doubleTapAction }
        .filterNotNullValues()

    private fun getAcceptEndCallStates(
        controls: MutableMap<PairedDevice, DoubleTapControlModel>
    ): Map<PairedDevice, AcceptEndCallOrAcceptStreamState> =
        controls.mapValues { it.value.acceptEndCallOrAcceptStreamState }.toMutableMap()

    /**
     * If the devices disagree, every entry becomes MISMATCH. For example, {A to NOT_STARTED, B to
     * READING} becomes {A to MISMATCH, B to MISMATCH}. An empty map, a single entry, or entries
     * that all match are returned unchanged.
     */
    private fun findMismatchesAndUpdateStates(states: Map<PairedDevice, AcceptEndCallOrAcceptStreamState>): Map<PairedDevice, AcceptEndCallOrAcceptStreamState> {
        if (states.values.distinct().size > 1)
            return states.mapValues { AcceptEndCallOrAcceptStreamState.MISMATCH }
        return states
    }
}
