/*
 * Turns off iBeacon on the paired devices until they next reboot. The request runs inside the
 * block passed to serviceImpl.asyncCondCheckDisposed. It is refused if serviceImpl reports that it
 * cannot serve MOFeature.I_BEACON, or if the monitoring delegate says a disable is already
 * running. Otherwise the caller's callback is handed to the delegate and configuring is told to
 * act. The outcome comes back later through that delegate, not from this class.
 */
package com.galvemex.mobilesdk.services.configuration.internal

import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.internal.BaseDeviceFeatureImpl
import com.galvemex.mobilesdk.services.configuration.IBeaconDeviceFeature
import com.galvemex.mobilesdk.services.monitoring.internal.MonitoringDelegateImpl
import com.galvemex.monitoring.MOFeature
import java.lang.ref.WeakReference

internal class IBeaconDeviceFeatureImpl(
    private val configuring: Configuring,
    private val serviceImpl: ConfigurationServiceImpl
) : BaseDeviceFeatureImpl(
    MOFeature.I_BEACON,
    serviceImpl,
    serviceImpl.devicesFeaturesState
), IBeaconDeviceFeature {

    /**
     * Held weakly. When get() returns null, the busy check below reads as false and no callback is
     * registered, but the configuring call still runs.
     */
    private val delegate: WeakReference<MonitoringDelegateImpl> = serviceImpl.monitoringDelegate

    init {
        PrivacyLoggerImpl.warning(TAG, Public("Initialize deprecated IBeaconDeviceFeature."))
    }

    @Throws(SMException::class)
    override fun disableUntilNextReboot(result: ((AsyncResult<Unit, SMError>) -> Unit)?) =
        serviceImpl.asyncCondCheckDisposed(TAG, "disableUntilNextReboot()") {

            PrivacyLoggerImpl.debug(
                TAG,
                Public("Received request to disable iBeacon until next reboot.")
            )
            // Used only as the request tag for the service check below.
            val errorMessage = "disableIBeaconUntilNextReboot"

            // result is passed into the check, so reporting a refusal is left to it; this block
            // only returns.
            if (serviceImpl.checkIfServiceCannotPerformRequest(
                    requestTag = errorMessage,
                    result = result,
                    MOFeature.I_BEACON
                )
            ) return@asyncCondCheckDisposed

            // Only one disable may run at a time. Comparing with true makes a null delegate count
            // as not busy.
            if (delegate.get()?.isDisablingIBeaconUntilNextReboot() == true) {
                val reason =
                    "An existing disableUntilNextReboot is in progress, please try again later"
                PrivacyLoggerImpl.debug(
                    TAG,
                    Public("could not disable iBeacon until next reboot, reason: $reason")
                )
                // Reported as InvalidState rather than Unsupported, matching the message's advice
                // to retry later.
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

            // Registered before the configuring call so the delegate already holds the callback
            // when a response can arrive. A null result registers nothing.
            result?.let { delegate.get()?.addDisableIBeaconUntilNextRebootCallback(it) }
            configuring.disableIBeaconUntilNextReboot()
        }
}
