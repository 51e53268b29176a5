package com.galvemex.mobilesdk.services.configuration.rendezvousid

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * The rendezvous id of each device; null when the device has none.
 */
interface RendezvousIdFeature : MonitoringSideDependentFeature {
    fun read(device: PairedDevice, result: (AsyncResult<String, SMError>) -> Unit)
}
