/*
 * Provides the read of Roger license information for paired devices. The base class is set up with
 * the ROGER_LICENSE_INFO feature and the service's shared feature-state map. read runs its body
 * through the service's asyncCondCheckDisposed wrapper, which stops it early if the service's
 * request check fails. Otherwise it stores the caller's callback on the delegate and then starts
 * the read through Monitoring. The answer therefore reaches the caller through the delegate, not
 * as a return value.
 */
package com.galvemex.mobilesdk.services.monitoring.internal

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.BaseDeviceFeatureImpl
import com.galvemex.mobilesdk.services.monitoring.RogerLicenseInfo
import com.galvemex.mobilesdk.services.monitoring.RogerLicenseInfoDeviceFeature
import com.galvemex.monitoring.MOFeature
import java.lang.ref.WeakReference

internal class RogerLicenseInfoDeviceFeatureImpl(
    private val monitoringDelegate: WeakReference<MonitoringDelegateImpl>,
    private val monitoring: Monitoring,
    private val service: MonitoringServiceImpl
) : BaseDeviceFeatureImpl(
    feature = MOFeature.ROGER_LICENSE_INFO,
    service = service,
    devicesMOFeaturesState = service.devicesFeaturesState
), RogerLicenseInfoDeviceFeature {
    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize RogerLicenseInfoDeviceFeature."))
    }

    /**
     * The annotation declares SMException so that Java callers can catch it from this method.
     */
    @Throws(SMException::class)
    override fun read(result: (AsyncResult<Map<PairedDevice, RogerLicenseInfo>, SMError>) -> Unit) =
        service.asyncCondCheckDisposed(TAG, "read()") {
            // The check is given the caller's callback and the feature. When it returns true, the
            // body ends here, so no callback is registered and no read is started.
            if (service.checkIfServiceCannotPerformRequest(
                    "readRogerLicenseInformation",
                    result,
                    MOFeature.ROGER_LICENSE_INFO
                )
            ) {
                return@asyncCondCheckDisposed
            }

            // Registered before the read is started, so that a response arriving through the
            // delegate already has a callback to deliver to.
            monitoringDelegate.get()?.addReadRogerLicenseInfoCallback(result)

            monitoring.readRogerLicenseInfo()
        }
}
