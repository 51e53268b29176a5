/*
 * Checks requests to measure implant impedances on a set of paired devices, or to cancel such a
 * measurement, and passes the accepted ones to monitoring. Rejections are reported through the
 * optional result callback. Both operations run inside the service's disposal-checked asynchronous
 * block. Each first asks the service whether the feature can run, then asks the weakly held
 * delegate whether the same operation is already running. An accepted request registers the
 * caller's callback with the delegate before calling monitoring. The delegate and the service's
 * feature state are shared with other code and are not owned here.
 */
package com.galvemex.mobilesdk.services.monitoring.internal

import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.serialNumbers
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.BaseDeviceFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.ImplantImpedancesMeasurementDeviceFeature
import com.galvemex.monitoring.MOFeature

import java.lang.ref.WeakReference

/**
 * The base feature is bound to IMPLANT_IMPEDANCES_MEASUREMENT and to the service's
 * devicesFeaturesState. The delegate is held weakly, so each use reads it again and may find it
 * gone.
 */
internal class ImplantImpedancesMeasurementDeviceFeatureImpl(
    private val monitoringDelegate: WeakReference<MonitoringDelegateImpl>,
    private val monitoring: Monitoring,
    private val service: MonitoringServiceImpl,
) : BaseDeviceFeatureImpl(
    MOFeature.IMPLANT_IMPEDANCES_MEASUREMENT,
    service,
    service.devicesFeaturesState
), ImplantImpedancesMeasurementDeviceFeature {

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize ImplantImpedancesMeasurementDeviceFeature."))
    }

    @Throws(SMException::class)
    override fun measure(
        devices: Set<PairedDevice>,
        result: ((AsyncResult<Map<PairedDevice, Array<IntArray>>, SMError>) -> Unit)?
    ) {
        // Each rejection below returns from this block only, so no later check runs and monitoring
        // is never called for that request.
        service.asyncCondCheckDisposed(TAG, "measure()") {
            PrivacyLoggerImpl.info(TAG, Public("Received request to measure implant impedances."))

            // The service decides from the feature id whether it can take the request, and the
            // result callback is handed to it. A true answer ends the request here.
            if (service.checkIfServiceCannotPerformRequest(
                    "measureImplantImpedances",
                    result,
                    MOFeature.IMPLANT_IMPEDANCES_MEASUREMENT
                )
            ) {
                return@asyncCondCheckDisposed
            }
            // An empty set is rejected as InvalidArgument instead of being sent on as a
            // measurement of nothing.
            if (devices.isEmpty()) {
                PrivacyLoggerImpl.verbose(
                    TAG,
                    Public("Cannot measure implant impedances, reason: passed devices collection is empty")
                )
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidArgument(
                            InvalidArgumentReason.InvalidArgument(
                                "Cannot measure implant impedances, reason: passed devices collection is empty"
                            )
                        )
                    )
                )
                return@asyncCondCheckDisposed
            }
            // If the delegate has already been collected, the in-progress check is skipped and the
            // request continues.
            val delegate = monitoringDelegate.get()
            if (delegate != null) {
                // Only one measurement may run at a time. A second request while one is running
                // fails with InvalidState.
                if (delegate.isMeasuringImplantImpedances()) {
                    PrivacyLoggerImpl.verbose(
                        TAG,
                        Public("Cannot measure implant impedances, reason: a measurement is already in progress")
                    )
                    result?.invoke(
                        AsyncResult.Failure(
                            SMError.InvalidRequest(
                                InvalidRequestReason.InvalidState(
                                    "Cannot measure implant impedances, reason: a measurement is already in progress"
                                )
                            )
                        )
                    )
                    return@asyncCondCheckDisposed
                }
            }
            // Every requested device must be in devicesToUse, and the first one that is not fails
            // the whole request. For example, passing {A, B} while only A is monitored measures
            // neither device.
            devices.forEach { device ->
                if (!service.devicesToUse.contains(device)) {
                    PrivacyLoggerImpl.verbose(
                        TAG,
                        Public("Cannot measure implant impedances, reason: passed device is not currently being monitored:"),
                        Private(device.bluetoothName)
                    )
                    result?.invoke(
                        AsyncResult.Failure(
                            SMError.InvalidRequest(
                                InvalidRequestReason.InvalidState(
                                    "Cannot measure implant impedances, reason: passed device is not currently being monitored"
                                )
                            )
                        )
                    )
                    return@asyncCondCheckDisposed
                }
            }
            // The callback is attached before the measurement is started, so it is in place from
            // the start. With a null result or a collected delegate, no callback is kept.
            result?.let { monitoringDelegate.get()?.addMeasureImplantImpedancesCallback(it) }
            // Monitoring receives the devices as serial numbers, not as PairedDevice objects.
            monitoring.measureImplantImpedances(devices.serialNumbers())
        }
    }

    @Throws(SMException::class)
    override fun cancel(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        service.asyncCondCheckDisposed(TAG, "cancel()") {
            PrivacyLoggerImpl.info(
                TAG,
                Public("Received request to cancel implant impedances measurement.")
            )
            // Cancelling is gated by IMPLANT_CANCEL_OPERATION rather than by the measurement
            // feature. A cancel can therefore be refused on grounds separate from those that
            // allowed the measurement.
            if (service.checkIfServiceCannotPerformRequest(
                    "cancelImplantOperation",
                    result,
                    MOFeature.IMPLANT_CANCEL_OPERATION
                )
            ) {
                return@asyncCondCheckDisposed
            }
            val delegate = monitoringDelegate.get()
            if (delegate != null) {
                // A cancel already pending causes a second cancel to be rejected with
                // InvalidState.
                if (delegate.isCancellingImplantOperation()) {
                    PrivacyLoggerImpl.verbose(
                        TAG,
                        Public("Cannot cancel implant operation, reason: a cancellation is already in progress")
                    )
                    result?.invoke(
                        AsyncResult.Failure(
                            SMError.InvalidRequest(
                                InvalidRequestReason.InvalidState(
                                    "Cannot cancel implant operation, reason: a cancellation is already in progress"
                                )
                            )
                        )
                    )
                    return@asyncCondCheckDisposed
                }
            }
            // Cancel proceeds only while the delegate reports a measurement in progress. If the
            // delegate is gone, the comparison with true fails and the request is rejected below
            // as not in progress.
            if (monitoringDelegate.get()?.isMeasuringImplantImpedances() == true) {
                result?.let { monitoringDelegate.get()?.addCancelImplantOperationCallback(it) }
                // The callback is attached first, then the implant operation cancel is issued to
                // monitoring.
                monitoring.cancelImplantOperation()
                return@asyncCondCheckDisposed
            }
            PrivacyLoggerImpl.verbose(
                TAG,
                Public("Cannot cancel implant impedances measurement, reason: a measurement is not in progress")
            )
            result?.invoke(
                AsyncResult.Failure(
                    SMError.InvalidRequest(
                        InvalidRequestReason.InvalidState(
                            "Cannot cancel implant impedances measurement, reason: a measurement is not in progress"
                        )
                    )
                )
            )
        }
    }
}
