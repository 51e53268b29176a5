/*
 * Declares a device feature with one asynchronous read that yields license info for each paired
 * device, or an SMError. The value is not observable, so it is fetched again on every call.
 */
package com.galvemex.mobilesdk.services.monitoring

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * Roger license of each device.
 */
interface RogerLicenseInfoDeviceFeature : DeviceFeature {
    fun read(result: (AsyncResult<Map<PairedDevice, RogerLicenseInfo>, SMError>) -> Unit)
}
