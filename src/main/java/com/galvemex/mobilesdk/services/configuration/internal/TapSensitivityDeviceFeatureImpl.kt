/*
 * Keeps each paired device's tap sensitivity in the observable states and lets callers change it.
 * The init block subscribes to service state and installs this object as the delegate's change
 * listener. RUNNING or a change notice starts readTapSensitivity, which registers
 * handleTapSensitivityReadResults and asks configuring to read; the results then replace states on
 * handler. STOPPED empties states. update rejects unsupported devices, unknown devices, a busy
 * delegate and unchanged values before writing through configuring. dispose must run to drop the
 * service state subscription.
 */
package com.galvemex.mobilesdk.services.configuration.internal

import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.ObserverToken
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.anyDeviceSupportsFeature
import com.galvemex.mobilesdk.common.internal.deviceSupportsFeature
import com.galvemex.mobilesdk.common.internal.isCrosTxDevice
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceFeatureState
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.BaseDeviceFeatureImpl
import com.galvemex.mobilesdk.services.configuration.TapSensitivity
import com.galvemex.mobilesdk.services.configuration.TapSensitivityDeviceFeature
import com.galvemex.mobilesdk.services.monitoring.internal.MonitoringDelegateImpl
import com.galvemex.monitoring.MOFeature
import java.lang.ref.WeakReference

internal class TapSensitivityDeviceFeatureImpl(
    private val configuring: Configuring,
    private val serviceImpl: ConfigurationServiceImpl
) : BaseDeviceFeatureImpl(
    MOFeature.TAP_SENSITIVITY,
    serviceImpl,
    serviceImpl.devicesFeaturesState
), TapSensitivityDeviceFeature,
    TapSensitivityChangeListener {

    /**
     * Taken from serviceImpl. A null get() makes the busy checks read false and skips callback
     * registration.
     */
    private val delegate: WeakReference<MonitoringDelegateImpl> = serviceImpl.monitoringDelegate

    /**
     * Starts empty and is only ever replaced whole, either by a successful read or by clearAll.
     */
    override val states: Observable<Map<PairedDevice, TapSensitivity>> =
        Observable(emptyMap(), handler)
    /**
     * Kept so dispose can unregister the observer.
     */
    private var serviceStatesObserverToken: ObserverToken? = null

    init {
        PrivacyLoggerImpl.warning(TAG, Public("Initialize deprecated TapSensitivityDeviceFeature."))

        serviceStatesObserverToken = serviceImpl.serviceState.register(
            ::handleServiceStateEvents
        )

        // Lets the delegate call onTapSensitivityChanged, which triggers a fresh read.
        delegate.get()?.setTapSensitivityChangeListener(this)
    }

    override fun dispose() {
        super.dispose()

        // After this, service state changes no longer start reads or clear states.
        serviceStatesObserverToken?.unregister()
        serviceStatesObserverToken = null
    }

    /**
     * Tap sensitivity depends on double tap control. A CROS transmitter is NOT_SUPPORTED unless
     * any device in deviceFeatures has CROS_DOUBLE_TAP_CONTROL. Any other device needs
     * DOUBLE_TAP_CONTROL itself. For example, a CROS transmitter with no features, paired with a
     * device that has CROS_DOUBLE_TAP_CONTROL, passes both cases and is decided by the base class.
     */
    override fun getDeviceFeatureState(
        device: PairedDevice,
        deviceFeatures: Map<PairedDevice, List<MOFeature>>
    ): DeviceFeatureState {
        return when {
            (device.isCrosTxDevice && deviceFeatures.anyDeviceSupportsFeature(
                MOFeature.CROS_DOUBLE_TAP_CONTROL
            ).not()) -> {
                DeviceFeatureState.NOT_SUPPORTED
            }
            (device.isCrosTxDevice.not() && deviceFeatures.deviceSupportsFeature(
                device,
                MOFeature.DOUBLE_TAP_CONTROL
            ).not()) -> {
                DeviceFeatureState.NOT_SUPPORTED
            }
            else -> {
                super.getDeviceFeatureState(device, deviceFeatures)
            }
        }
    }

    @Throws(SMException::class)
    override fun update(
        device: PairedDevice,
        sensitivity: TapSensitivity,
        result: ((AsyncResult<Unit, SMError>) -> Unit)?
    ) = serviceImpl.asyncCondCheckDisposed(TAG, "update()") {
        val errorMessage = "updateTapSensitivity: $sensitivity"
        if (serviceImpl.checkIfServiceCannotPerformRequest(
                requestTag = errorMessage,
                result = result,
                MOFeature.TAP_SENSITIVITY
            )
        ) return@asyncCondCheckDisposed

        // Reads the cached featureStates. A device missing from that map yields null and passes
        // this check.
        if (featureStates.value[device] == DeviceFeatureState.NOT_SUPPORTED) {
            val reason =
                "Cannot update doubleTapAction, reason: feature is not supported on the selected hearing device."
            PrivacyLoggerImpl.debug(TAG, Public(reason))
            result?.invoke(
                AsyncResult.Failure(
                    SMError.InvalidRequest(
                        InvalidRequestReason.Unsupported(
                            reason
                        )
                    )
                )
            )
            return@asyncCondCheckDisposed
        }

        // devicesToUse is compared with true, so a null result from contains also counts as not
        // present.
        if (serviceImpl.devicesToUse.contains(device) != true) {
            val reason =
                "Cannot update doubleTapAction, reason: passed device is not in the list of current devices"
            PrivacyLoggerImpl.debug(TAG, Public(reason))
            result?.invoke(
                AsyncResult.Failure(
                    SMError.InvalidRequest(
                        InvalidRequestReason.InvalidState(
                            reason
                        )
                    )
                )
            )
            return@asyncCondCheckDisposed
        }

        // Only one tap sensitivity write may run at a time.
        if (delegate.get()?.isUpdatingTapSensitivity() == true) {
            val reason =
                "An existing tap sensitivity update is in progress, please try again later"
            PrivacyLoggerImpl.debug(TAG, Public("could not update tapSensitivity, reason: $reason"))
            result?.invoke(
                AsyncResult.Failure(
                    SMError.InvalidRequest(
                        InvalidRequestReason.InvalidState(
                            reason
                        )
                    )
                )
            )
            return@asyncCondCheckDisposed
        }

        // Compared with the last value read. While states is empty, before the first read or after
        // STOPPED, the write always proceeds.
        if (states.value[device] == sensitivity) {
            PrivacyLoggerImpl.debug(
                TAG,
                Public("Ignoring request to update sensitivity, reason: sensitivity already is $sensitivity")
            )
            result?.invoke(AsyncResult.Success(Unit))
            return@asyncCondCheckDisposed
        }

        // The write map holds only this one device. The callback is registered first so the
        // delegate can answer it.
        result?.let { delegate.get()?.addUpdateTapSensitivityCallback(it) }
        configuring.writeTapSensitivity(mutableMapOf(device to sensitivity))
    }

    /**
     * Rereads every device rather than trusting a pushed value.
     */
    override fun onTapSensitivityChanged() {
        readTapSensitivity()
    }

    /**
     * Service states other than RUNNING and STOPPED leave states unchanged.
     */
    internal fun handleServiceStateEvents(serviceState: ServiceState) {
        when (serviceState) {
            ServiceState.RUNNING -> readTapSensitivity()
            ServiceState.STOPPED -> clearAll()
            else -> {}
        }
    }

    private fun clearAll() {
        states.value = emptyMap()
    }

    /**
     * Passes a null result, so refusals here are silent. A read that is already running is left to
     * finish, since its result updates states anyway.
     */
    private fun readTapSensitivity() =
        serviceImpl.asyncCondCheckDisposed(TAG, "readTapSensitivity()") {
            if (serviceImpl.checkIfServiceCannotPerformRequest<Unit>(
                    requestTag = "readTapSensitivity",
                    result = null,
                    MOFeature.TAP_SENSITIVITY
                )
            ) return@asyncCondCheckDisposed

            if (delegate.get()?.isReadingTapSensitivity() == true) {
                PrivacyLoggerImpl.debug(
                    TAG,
                    Public("Ignoring request to read tapSensitivity, reason: a reading is already in progress")
                )
                return@asyncCondCheckDisposed
            }

            // The same bound handler is registered for every read this object starts.
            delegate.get()?.addReadTapSensitivityCallback(this::handleTapSensitivityReadResults)
            configuring.readTapSensitivity()
        }

    internal fun handleTapSensitivityReadResults(result: AsyncResult<Map<PairedDevice, TapSensitivity>, SMError>) {
        // Posted to handler, the same handler states was created with.
        handler.asyncCond {
            when (result) {
                is AsyncResult.Success -> {
                    // toMap copies the map, so later changes to the delegate's map do not alter
                    // states.
                    states.value = result.result.toMap()
                }
                is AsyncResult.Failure -> {
                    // On failure states keeps its previous value.
                    PrivacyLoggerImpl.error(
                        TAG,
                        Public("Error reading tapSensitivity, reason: ${result.error.description}")
                    )
                }
            }
        }
    }
}
