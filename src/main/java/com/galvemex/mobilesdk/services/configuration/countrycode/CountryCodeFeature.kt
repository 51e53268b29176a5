/*
 * Per-device availability comes from the inherited state map, and each read covers one device.
 */
package com.galvemex.mobilesdk.services.configuration.countrycode

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * The country code stored in each device.
 */
interface CountryCodeFeature : MonitoringSideDependentFeature {
    /**
     * Yields that one device's code, not a map as CountryCodeDeviceFeature does.
     */
    fun read(device: PairedDevice, result: (AsyncResult<String, SMError>) -> Unit)
}
