package com.galvemex.mobilesdk.services.selffitting.aassignallevel

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.UnitronDevices
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * This feature allows to read signal level measurements of the audio environment of the hearing device.
 */
@UnitronDevices
public interface AasSignalLevelFeature : MonitoringSideDependentFeature {

    /**
     * Retrieves the signal level measured at the given device.
     *
     * @param device The device.
     * @param result A callback invoked with the result of the operation.
     */
    public fun read(
        device: PairedDevice,
        result: (AsyncResult<AasSignalLevel, SMError>) -> Unit
    )
}
