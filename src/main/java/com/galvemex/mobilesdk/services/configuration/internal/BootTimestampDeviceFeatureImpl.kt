/*
 * Writes a boot timestamp to devices through configuring and allows only one write at a time.
 * write runs inside asyncCondCheckDisposed and rejects the request when the service cannot perform
 * it or when the delegate reports a write in progress. It then hands the caller's callback to the
 * delegate before calling configuring.writeBootTimestamp, so the outcome reaches the caller
 * through the delegate rather than through this class.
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
import com.galvemex.mobilesdk.services.configuration.BootTimestampDeviceFeature
import com.galvemex.monitoring.MOFeature

internal class BootTimestampDeviceFeatureImpl(
    private val configuring: Configuring,
    private val serviceImpl: ConfigurationServiceImpl,
) : BaseDeviceFeatureImpl(
    feature = MOFeature.BOOT_TIMESTAMP,
    service = serviceImpl,
    devicesMOFeaturesState = serviceImpl.devicesFeaturesState,
), BootTimestampDeviceFeature {
    /**
     * If get() returns null, the in-progress check passes and no callback is registered, but the
     * write is still issued.
     */
    private val delegate = serviceImpl.monitoringDelegate

    init {
        PrivacyLoggerImpl.warning(TAG, Public("Initialize deprecated BootTimestampDeviceFeature."))
    }

    @Throws(SMException::class)
    override fun write(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        serviceImpl.asyncCondCheckDisposed(TAG, "write()") {
            PrivacyLoggerImpl.debug(TAG, Public("Write boot timestamp"))
            if (serviceImpl.checkIfServiceCannotPerformRequest(
                    requestTag = "writeBootTimestamp",
                    result = result,
                    feature = MOFeature.BOOT_TIMESTAMP,
                )
            ) {
                return@asyncCondCheckDisposed
            }

            // A write already in progress is rejected with an InvalidState failure instead of
            // being queued; with a null result the caller is not told.
            if (delegate.get()?.isWritingBootTimestamp() == true) {
                PrivacyLoggerImpl.debug(
                    TAG,
                    Public(
                        "could not write boot timestamp, reason: An existing boot timestamp write is in progress, " +
                            "please try again later",
                    ),
                )
                result?.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidRequest(
                            InvalidRequestReason.InvalidState(
                                "An existing boot timestamp write is in progress, please try again later",
                            ),
                        ),
                    ),
                )
                return@asyncCondCheckDisposed
            }

            // The callback is registered before the write is issued; with a null result the write
            // is sent and nothing is reported back.
            result?.let { delegate.get()?.addWriteBootTimestampCallback(it) }
            configuring.writeBootTimestamp()
        }
    }
}
