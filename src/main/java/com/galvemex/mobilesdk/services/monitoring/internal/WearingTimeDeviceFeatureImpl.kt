/*
 * Provides the read of wearing time for paired devices. It mirrors the Roger license feature but
 * uses the WEARING_TIME feature with the same service feature-state map. read runs inside the
 * service's asyncCondCheckDisposed wrapper. It first asks the service whether the request can be
 * performed, then stores the result callback on the delegate and only then triggers the read on
 * Monitoring. That order lets the response find its callback.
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
import com.galvemex.mobilesdk.services.monitoring.WearingTime
import com.galvemex.mobilesdk.services.monitoring.WearingTimeDeviceFeature
import com.galvemex.monitoring.MOFeature
import java.lang.ref.WeakReference

internal class WearingTimeDeviceFeatureImpl(
    private val monitoringDelegate: WeakReference<MonitoringDelegateImpl>,
    private val monitoring: Monitoring,
    private val service: MonitoringServiceImpl,
) : BaseDeviceFeatureImpl(
    feature = MOFeature.WEARING_TIME,
    service = service,
    devicesMOFeaturesState = service.devicesFeaturesState
), WearingTimeDeviceFeature {
    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize WearingTimeDeviceFeature."))
    }

    /**
     * Declares SMException for Java callers. The work itself is done inside the service wrapper.
     */
    @Throws(SMException::class)
    override fun read(result: (AsyncResult<Map<PairedDevice, WearingTime>, SMError>) -> Unit) =
        service.asyncCondCheckDisposed(TAG, "read()") {
            // A true result means the request cannot go ahead, and the body returns. The callback
            // is passed in together with the feature.
            if (service.checkIfServiceCannotPerformRequest(
                    "readWearingTime",
                    result,
                    MOFeature.WEARING_TIME
                )
            ) {
                return@asyncCondCheckDisposed
            }

            // The callback is kept by the delegate, which delivers the per-device WearingTime map
            // when the bridge answers. This must happen before readWearingTime.
            monitoringDelegate.get()?.addReadWearingTimeResultCallback(result)

            monitoring.readWearingTime()
        }
}
