package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.UnitronDevices
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * This feature allows to read the current HI state from paired devices. It does not provide any notifications or
 * mechanisms to be informed about changes.
 */
@UnitronDevices
interface HiStateFeature : MonitoringSideDependentFeature {
    /**
     * Reads the current hearing instrument state from all paired devices. To identify the devices, the result contains
     * a map of [PairedDevice] and the corresponding hearing instrument state.
     *
     * @param result receives the current hearing instrument state for each paired device
     */
    @Throws(SMException::class)
    fun read(result: ((AsyncResult<Map<PairedDevice, HiState?>, SMError>) -> Unit)?)
}
