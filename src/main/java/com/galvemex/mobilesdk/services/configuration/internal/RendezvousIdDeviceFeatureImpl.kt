/*
 * Reads the rendezvous ID of each paired device, returned as a map from PairedDevice to String.
 * serviceImpl first checks whether MOFeature.RENDEZVOUS_ID can be served. Then result goes to the
 * monitoring delegate and configuring starts the read, so the answer arrives through that
 * delegate.
 */
package com.galvemex.mobilesdk.services.configuration.internal

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.BaseDeviceFeatureImpl
import com.galvemex.mobilesdk.services.configuration.RendezvousIdDeviceFeature
import com.galvemex.monitoring.MOFeature

internal class RendezvousIdDeviceFeatureImpl(
    private val configuring: Configuring,
    private val serviceImpl: ConfigurationServiceImpl
) : BaseDeviceFeatureImpl(
    MOFeature.RENDEZVOUS_ID,
    serviceImpl,
    serviceImpl.devicesFeaturesState
), RendezvousIdDeviceFeature {

    init {
        PrivacyLoggerImpl.warning(TAG, Public("Initialize deprecated RendezvousIdDeviceFeature."))
    }

    @Throws(SMException::class)
    override fun read(
        result: (AsyncResult<Map<PairedDevice, String>, SMError>) -> Unit
    ) = serviceImpl.asyncCondCheckDisposed(TAG, "read()") {
        val errorMessage = "readRendezvousId"

        if (serviceImpl.checkIfServiceCannotPerformRequest(
                requestTag = errorMessage,
                result = result,
                MOFeature.RENDEZVOUS_ID
            )
        ) return@asyncCondCheckDisposed

        // There is no in-progress check here, so each call adds its own callback. If the delegate
        // is gone, the read still starts but result is registered nowhere.
        serviceImpl.monitoringDelegate.get()?.addReadRendezvousIdResultCallback(result)
        configuring.readRendezvousId()
    }
}
