package com.galvemex.mobilesdk.services.configuration.hearsystemidfeature

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * This feature allows reading the hear system ID (HSId).
 */
interface HearingSystemIdFeature : MonitoringSideDependentFeature {
    /**
     * Read the HSId of the given device.
     * @param device PairedDevice.
     * @param result Result of the operation.
     */
    fun read(device: PairedDevice, result: (AsyncResult<String, SMError>) -> Unit)
}
