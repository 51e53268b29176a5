/*
 * Declares the ability to read a paired device's FittingId, delivered through a callback as either
 * a success or an SMError.
 */
package com.galvemex.mobilesdk.services.remotecontrol

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.UnitronDevices
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.Feature
import com.galvemex.mobilesdk.services.common.PairedDevice

@UnitronDevices
interface FittingIdFeature : Feature {
    fun read(device: PairedDevice, result: (AsyncResult<FittingId, SMError>) -> Unit)
}
