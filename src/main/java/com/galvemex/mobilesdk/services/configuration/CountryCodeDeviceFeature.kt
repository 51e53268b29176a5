/*
 * One read returns every device's code in a single map, whereas CountryCodeFeature reads one
 * device per call.
 */
package com.galvemex.mobilesdk.services.configuration

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * Country code stored in the devices.
 */
interface CountryCodeDeviceFeature : DeviceFeature {
    /**
     * The callback is required.
     */
    fun read(result: (AsyncResult<Map<PairedDevice, String>, SMError>) -> Unit)
}
