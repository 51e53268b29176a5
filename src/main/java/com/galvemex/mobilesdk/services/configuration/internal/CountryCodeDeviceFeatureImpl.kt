/*
 * Reads the country code of the paired devices on request, and logs itself as deprecated when
 * created. A read runs inside serviceImpl.asyncCondCheckDisposed, first lets the service reject
 * the request, then fails with InvalidState while another country code read is pending, and
 * otherwise registers the caller's callback with the monitoring delegate before asking Configuring
 * to read. The result therefore arrives later through the delegate, not from this call.
 */
package com.galvemex.mobilesdk.services.configuration.internal

import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.BaseDeviceFeatureImpl
import com.galvemex.mobilesdk.services.configuration.CountryCodeDeviceFeature
import com.galvemex.monitoring.MOFeature

internal class CountryCodeDeviceFeatureImpl(
    private val configuring: Configuring,
    private val serviceImpl: ConfigurationServiceImpl
) : BaseDeviceFeatureImpl(MOFeature.COUNTRY_CODE, serviceImpl, serviceImpl.devicesFeaturesState), CountryCodeDeviceFeature {

    private val delegate = serviceImpl.monitoringDelegate

    init {
        PrivacyLoggerImpl.warning(getTAG(), Public("Initialize deprecated CountryCodeDeviceFeature."))
    }

    @Throws(SMException::class)
    override fun read(result: (AsyncResult<Map<PairedDevice, String>, SMError>) -> Unit) {
        serviceImpl.asyncCondCheckDisposed(getTAG(), "read()") {

            if (this@CountryCodeDeviceFeatureImpl.serviceImpl.checkIfServiceCannotPerformRequest("readCountryCode", result, MOFeature.COUNTRY_CODE)) {
                return@asyncCondCheckDisposed
            }

            // If already reading, report an invalid state error
            if (delegate.get()?.isReadingCountryCode() == true) {
                PrivacyLoggerImpl.debug(getTAG(), Public("Could not read country code, reason: An existing read country code is in progress, please try again later"))
                // Only one read at a time: a second caller gets an InvalidRequest failure at once
                // rather than being queued.
                result.invoke(
                    AsyncResult.Failure(
                        SMError.InvalidRequest(
                            InvalidRequestReason.InvalidState("An existing read country code is in progress, please try again later")
                        )
                    )
                )
            } else {
                // The callback is registered before readCountryCode is triggered so the response
                // has a listener; if the delegate reference is empty, nothing is registered but
                // the read is still sent.
                delegate.get()?.addReadCountryCodeCallback {
                    result.invoke(it)
                }

                configuring.readCountryCode()
            }
        }
    }
}
