package com.galvemex.mobilesdk.services.asyncremotesupport

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.UnitronDevices
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceService

/**
 * Service for asynchronous remote support.
 */
@UnitronDevices
public interface AsynchronousRemoteSupportService : DeviceService {


    /**
     * Applies a fitting to the hearing devices.
     *
     * @param fittingInfos The fitting info objects that contain the fittings for the left and
     *  right hearing devices.
     * @param result Callback that receives the outcome of the operation.
     * @throws SMException if initiating the operation is not possible.
     */
    @Throws(SMException::class)
    public fun applyFitting(
        fittingInfos: FittingInfos,
        result: ((AsyncResult<Unit, SMError>) -> Unit)?
    )
}
