package com.galvemex.mobilesdk.services.remotecontrol

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.UnitronDevices
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.Feature
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * Interface for a wind noise canceller feature.
 */
@UnitronDevices
public interface WindNoiseCancellerFeature : Feature {

    /**
     * Enable wind noise canceller in the device.
     *
     * @param device The device to update.
     * @param result closure to call with the result of the operation.
     */
    public fun enable(device: PairedDevice, result: (AsyncResult<Unit, SMError>) -> Unit)

    /**
     * Disable wind noise canceller in the device.
     *
     * @param device The device to update.
     * @param result closure to call with the result of the operation.
     */
    public fun disable(device: PairedDevice, result: (AsyncResult<Unit, SMError>) -> Unit)

    /** The values of wind noise canceller. */
    public val values: Observable<Map<PairedDevice, Boolean>>
}
