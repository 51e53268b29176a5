package com.galvemex.mobilesdk.services.configuration.boottimestamp

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * Provides access to the boot timestamp feature.
 *
 */
public interface BootTimestampFeature : MonitoringSideDependentFeature {

    /**
     * Writes the boot timestamp for the corresponding device.
     *
     * @param device Device
     * @param result Success or failure
     */
    public fun write(device: PairedDevice, result: (AsyncResult<Unit, SMError>) -> Unit)
}
