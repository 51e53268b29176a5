/*
 * Declares a device feature that starts an impedance measurement on a chosen set of paired devices
 * and can cancel it. Both calls report asynchronously through optional callbacks.
 */
package com.galvemex.mobilesdk.services.monitoring

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * Measures the impedances of the implants' electrodes.
 */
interface ImplantImpedancesMeasurementDeviceFeature : DeviceFeature {
    /**
     * The result maps each device to a two-dimensional array of integers. The callback may be left
     * out when the outcome is not needed.
     */
    fun measure(devices: Set<PairedDevice>, result: ((AsyncResult<Map<PairedDevice, Array<IntArray>>, SMError>) -> Unit)? = null)

    /**
     * Takes no device set, so it applies to the running operation as a whole.
     */
    fun cancel(result: ((AsyncResult<Unit, SMError>) -> Unit)? = null)
}
