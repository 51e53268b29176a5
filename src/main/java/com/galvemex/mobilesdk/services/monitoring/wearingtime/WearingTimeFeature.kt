package com.galvemex.mobilesdk.services.monitoring.wearingtime

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.monitoring.WearingTime

/**
 * Wearing time feature.
 */
interface WearingTimeFeature : MonitoringSideDependentFeature {

    /**
     * Read the wearing time of a hearing instrument.
     *
     * @param device The paired device.
     * @param result Callback on read completion. The completion block will pass either a WearingTime object
     * or a SMError indicating the reason why the wearing time could not be retrieved.
     */
    fun read(device: PairedDevice, result: (AsyncResult<WearingTime, SMError>) -> Unit)
}
