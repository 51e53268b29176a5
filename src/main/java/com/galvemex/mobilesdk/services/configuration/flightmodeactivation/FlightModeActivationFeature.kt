package com.galvemex.mobilesdk.services.configuration.flightmodeactivation

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * This feature allows activating flight mode.
 */
interface FlightModeActivationFeature : MonitoringSideDependentFeature {
    /**
     * Activate the flight mode in the given device.
     * @param device The device where the flight mode should be activated.
     * @param result Result of the operation.
     */
    fun activate(device: PairedDevice, result: (AsyncResult<Unit, SMError>) -> Unit)
}
